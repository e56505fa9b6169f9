package ads.core;

// A protobuf-lite message or its builder.
public interface MessageOrBuilder {
}
