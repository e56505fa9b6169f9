/*
 * Abstract stub base built with a null descriptor; its version code is zero.
 */
package ads.core;

public abstract class AbstractStub
        extends StubBase
        implements AdInterface {
    protected AbstractStub() {
        super(null);
    }

    public static final int VERSION_CODE;

    static {
        VERSION_CODE = 0;
    }
}
