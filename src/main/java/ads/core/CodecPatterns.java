package ads.core;

import java.util.regex.Pattern;

// Patterns for codec strings: a profile or level number, optionally led by one non-digit.
public final class CodecPatterns {
    public static final Pattern pattern = Pattern.compile("^\\D?(\\d+)$");
}
