package ads.core;

// Shared instance holder of an ad SDK's internals; created once by its static owner.
public final class CodecRegistry {
}
