package ads.core;

// Flags of the signal sources.
public final class Flags {
    // whether the impression-level signal is collected
    public static final Flag signalFlag = TypedFlag.ofBoolean("gads:impression_level_signal:enabled", false);
}
