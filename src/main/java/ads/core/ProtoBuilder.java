package ads.core;

// Builder of a protobuf-lite message: starts from a new mutable instance of its type.
public class ProtoBuilder implements MessageOrBuilder {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public ProtoBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessage) defaultInstance.dispatch(4, null);
    }
}
