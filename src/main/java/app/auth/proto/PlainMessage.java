/*
 * Answers dynamicMethod through subclass hooks: newInstance makes blank instances, builder makes
 * builders, and defaultInstance looks up what register stored.
 */
package app.auth.proto;

/**
 * Base of the messages added here: answers dynamicMethod from newInstance(), builder() and the
 * default instance registered for the class.
 */
abstract class PlainMessage extends BaseMessage implements MessageFactory {
    /**
     * Returns its argument, so a subclass can register in its static field initializer.
     */
    static <T extends BaseMessage> T register(T defaultInstance) {
        BaseMessage.registerDefaultInstance(defaultInstance.getClass(), defaultInstance);
        return defaultInstance;
    }

    abstract PlainMessage newInstance();

    BaseBuilder builder() {
        // The default builder starts from the registered default instance.
        return new BaseBuilder(defaultInstance());
    }

    final BaseMessage defaultInstance() {
        return BaseMessage.defaultInstanceOf(getClass());
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return newInstance();
            case NEW_BUILDER:
                return builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance();
            default:
                // Any other method number yields null.
                return null;
        }
    }
}
