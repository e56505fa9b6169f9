package ads.core;

// A media codec as the codec list gives it.
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
