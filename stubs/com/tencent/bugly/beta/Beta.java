// Stand-in for Tencent Bugly's upgrade SDK (com.tencent.bugly:crashreport_upgrade, class Beta). The served
// SDK asks Tencent's upgrade server, which cannot be had, for the latest published version; here the
// setting (system property) bugly.upgrade.version names it. A check compares it with the app's own
// versionName and tells the user whether a newer version exists; with no setting, the app is up to date.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class Beta {

    public static final String LATEST_VERSION_SETTING = "bugly.upgrade.version";

    public static void checkUpgrade() {
        Context app = application();
        String latest = System.getProperty(LATEST_VERSION_SETTING);
        String message = latest != null && newer(latest, versionName(app)) ? "发现新版本 " + latest : "已是最新版本";
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the dotted version a is above b, part by part as numbers ("1.10" is above "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int compared = Long.compare(part(x, i), part(y, i));
            if (compared != 0) {
                return compared > 0;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static String versionName(Context app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running application, as the SDK would have it from its init. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
