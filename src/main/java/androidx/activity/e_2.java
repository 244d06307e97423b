package androidx.activity;

import java.util.HashMap;

/** R8 outlines of the app (string concatenations, one-entry event maps, a lerp), kept under the name its callers use. */
public final class e_2 {
    private e_2() {
    }

    /** A per-to-do name: the id followed by the suffix (transition names like "12itemBg"). */
    public static String g(long id, String suffix) {
        return id + suffix;
    }

    /** A one-entry map, the attributes of an analytics event. */
    public static HashMap<String, Object> p(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String k(String text, Object value) {
        return text + value;
    }

    public static StringBuilder o(String text) {
        return new StringBuilder(text);
    }

    /** Linear interpolation: (from - to) * fraction + to. */
    public static float f(float from, float to, float fraction, float base) {
        return (from - to) * fraction + base;
    }

    /** Closes a stored resource, rethrowing a checked failure as a RuntimeException. */
    public static void s(Object value) {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
