package ads.core;

// Where a request's signals go.
public final class RequestTarget {
    public final String target;

    public RequestTarget(String target) {
        this.target = target;
    }
}
