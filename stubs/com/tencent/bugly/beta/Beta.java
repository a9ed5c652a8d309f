// Stand-in for Tencent Bugly's upgrade SDK (com.tencent.bugly:crashreport_upgrade, class Beta). The served
// SDK checks only after Bugly.init with an app id, against Tencent's upgrade server, which cannot be had;
// so a check here ends as the SDK's does when that server cannot be reached.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {

    public static void checkUpgrade() {
        Toast.makeText(application(), "检查新版本失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
