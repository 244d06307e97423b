package text;

/** A string concatenation: the builder's text, then two more parts. */
public final class TextHelper {
    private TextHelper() {
    }

    /**
     * Appends to the builder that was passed in, so the caller's builder is changed too.
     */
    public static String concat(StringBuilder builder, String part, String separator) {
        return builder.append(part).append(separator).toString();
    }
}
