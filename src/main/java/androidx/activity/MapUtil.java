package androidx.activity;

import java.util.HashMap;

/** Readable name of the one-entry map outline (e_2.p), used for analytics event attributes. */
public final class MapUtil {
    private MapUtil() {
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        return e_2.p(key, value);
    }
}
