// A small stand-in for the Uyumao SDK (com.uyumao.sdk) that Umeng bundles, which no registry serves here:
// it only remembers which of its six collection switches the app turned on.
package com.uyumao.sdk;

import android.content.Context;

public class UYMManager {
    public static final boolean[] enabled = new boolean[7];

    public static void enableYm1(Context context, boolean on) { enabled[1] = on; }
    public static void enableYm2(Context context, boolean on) { enabled[2] = on; }
    public static void enableYm3(Context context, boolean on) { enabled[3] = on; }
    public static void enableYm4(Context context, boolean on) { enabled[4] = on; }
    public static void enableYm5(Context context, boolean on) { enabled[5] = on; }
    public static void enableYm6(Context context, boolean on) { enabled[6] = on; }
}
