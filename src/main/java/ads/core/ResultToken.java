package ads.core;

// The token of a value that is a result.
public final class ResultToken implements Token {
}
