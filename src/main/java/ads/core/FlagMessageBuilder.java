package ads.core;

// Builder of FlagMessage.
public final class FlagMessageBuilder extends ProtoBuilder {
    /**
     * The argument is ignored; each builder starts from FlagMessage's default instance.
     */
    public FlagMessageBuilder(int unused) {
        super(FlagMessage.getDefaultInstance());
    }
}
