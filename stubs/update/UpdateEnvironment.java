// Stand-in for Xiaomi's market self-update SDK (its client environment), not served here:
// it records the package and version the update check would report.
package update;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UpdateEnvironment {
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
