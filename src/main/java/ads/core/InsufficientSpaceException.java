package ads.core;

// A buffer write that needs more bytes than the destination has left.
public class InsufficientSpaceException extends Exception {
    public InsufficientSpaceException(String name, int size, int availableSpace) {
        super("Not enough free space to write " + name + " of " + size + " bytes, available " + availableSpace + " bytes.");
    }
}
