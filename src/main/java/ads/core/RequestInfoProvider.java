/*
 * Supplies the same RequestInfo it was built with on every call, typed through provide and untyped
 * through get for injection.
 */
package ads.core;

import javax.inject.Provider;

// Provides the request information it was given.
public final class RequestInfoProvider implements Provider {
    public final RequestInfo requestInfo;

    public RequestInfoProvider(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public RequestInfo provide() {
        return requestInfo;
    }

    @Override
    public Object get() {
        return provide();
    }
}
