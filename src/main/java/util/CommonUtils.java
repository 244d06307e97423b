package util;

import java.util.HashMap;

/** Small helpers: string concatenations, one-entry event maps, a lerp, closing a resource. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A per-to-do name: the id followed by the suffix (transition names like "12itemBg"). */
    public static String idName(long id, String suffix) {
        // For example id 12 and suffix "itemBg" give "12itemBg"; the finish screen's shared
        // element names are built the same way.
        return id + suffix;
    }

    /** A one-entry map, the attributes of an analytics event. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Linear interpolation: (from - to) * fraction + base. */
    public static float lerp(float from, float to, float fraction, float base) {
        // Example: from 10, to 4, fraction 0.5 and base 1 give (10 - 4) * 0.5 + 1 = 4.
        return (from - to) * fraction + base;
    }

    /** Closes a stored resource, rethrowing a checked failure as a RuntimeException. */
    public static void closeIfCloseable(Object value) {
        // A null or non-closeable value fails this check and is left alone.
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (RuntimeException e) {
                // Unchecked failures pass through unwrapped; only checked ones get the
                // RuntimeException wrapper.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
