package ads.core;

// Marks where a supplied value came from.
public interface Token {
}
