package app.auth.proto;

/**
 * Builds a message in place; once built, the next change first copies the instance
 * (copyOnWrite), so a built message stays as it was.
 */
public class BaseBuilder {
    public final BaseMessage defaultInstance;
    public BaseMessage instance;
    public boolean isBuilt;

    public BaseBuilder(BaseMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (BaseMessage) defaultInstance.dynamicMethod(BaseMessage.NEW_MUTABLE_INSTANCE);
    }

    public void copyOnWrite() {
        BaseMessage copy = (BaseMessage) defaultInstance.dynamicMethod(BaseMessage.NEW_MUTABLE_INSTANCE);
        BaseMessage.mergeFields(copy, instance);
        instance = copy;
    }

    public BaseMessage buildPartial() {
        isBuilt = true;
        return instance;
    }

    public BaseMessage build() {
        return buildPartial();
    }

    public BaseBuilder mergeFrom(BaseMessage other) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        BaseMessage.mergeFields(instance, other);
        return this;
    }
}
