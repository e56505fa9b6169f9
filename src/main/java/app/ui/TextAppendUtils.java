/*
 * Two StringBuilder helpers. appendTimeAndChar appends a timestamp's text and one character, then
 * returns the builder's whole text. appendBlogId appends a State's blog id and a separator in
 * place and returns nothing.
 */
package app.ui;

import com.zenlabex.blogvlog.State;

import org.threeten.bp.OffsetDateTime;

public final class TextAppendUtils {

    public static String appendTimeAndChar(StringBuilder builder,
                                           OffsetDateTime now,
                                           char ch) {
        builder.append(now);
        builder.append(ch);
        return builder.toString();
    }

    public static void appendBlogId(State state,
                                    StringBuilder sb,
                                    String seperator) {
        sb.append(state.getBlogId());
        sb.append(seperator);
    }
}
