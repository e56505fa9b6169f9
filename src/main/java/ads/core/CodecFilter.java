package ads.core;

// Ranks a media codec; a higher score is preferred.
public interface CodecFilter {
    int score(Object codec);
}
