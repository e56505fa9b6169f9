package app.auth.proto;

/** Owner of MapNode entries; once made immutable, no entry may change. */
public class SortedEntryMap {
    private boolean immutable;

    public void makeImmutable() {
        immutable = true;
    }

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
