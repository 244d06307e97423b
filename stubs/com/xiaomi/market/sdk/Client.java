// A small stand-in for Xiaomi's market self-update SDK (com.xiaomi.market.sdk), which no registry serves
// here: it records the package and version the update check would report.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

public class Client {
    public static String packageName;
    public static long versionCode;

    public static void init(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.getLongVersionCode();
        } catch (Exception e) {
            versionCode = 0;
        }
    }
}
