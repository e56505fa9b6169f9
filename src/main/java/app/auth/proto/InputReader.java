package app.auth.proto;

/** The source a CodedInput reads from. */
public interface InputReader {
}
