/*
 * The builder keeps what was appended before, so calling join twice with one builder repeats the
 * earlier text in the second result.
 */
package text;

/**
 * String concatenation: appends both parts to the builder and returns its text.
 */
public final class PathUtils {
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
