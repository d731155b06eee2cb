// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), a service that can't be had here:
// logs how long each screen stayed in front instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", context.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
