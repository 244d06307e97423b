package sort;

/** R8 outline of a string concatenation: {@code prefix + text + suffix}. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String quote(StringBuilder prefix, String text, String suffix) {
        return prefix.append(text).append(suffix).toString();
    }
}
