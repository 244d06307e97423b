// Stand-in for Xiaomi's market self-update SDK (XiaomiUpdateAgent state, inlined by R8 into the
// app's caller), not served here. The fields are the ones the app sets before a check.
package update;

import android.content.Context;

import java.lang.ref.WeakReference;

public class UpdateAgent {
    public static final int UPDATE_AVAILABLE = 0;
    public static final int NO_UPDATE = 1;
    public static final int NO_WIFI = 2;
    public static final int NO_NET = 3;
    public static final int FAILED = 4;

    public static boolean initialized;
    public static boolean configured;
    public static boolean finished;
    public static boolean checkOnly;
    public static WeakReference<Context> contextRef;
    public static Object pendingInfo;
    public static Object pendingResult;
    public static UpdateListener listener;
}
