/*
 * At process start it stores the application in a static field and initialises ARouter and the
 * screen-adaptation tool. It then registers for push and saves the device token once registration
 * succeeds.
 */
package com.talnevia.lizhichuxing.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.umeng.message.PushAgent;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MyApplicationLike extends Application {
    /**
     * Set in onCreate and null before it runs.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ARouter.init(this);
        ScreenAdapterTools.init(this);
        // Login sends this device token with the user's credentials.
        PushAgent.getInstance(this).register(new PushAgent.RegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SpUtils.putString("deviceToken", "deviceToken", deviceToken);
            }

            // Failure is ignored and nothing is written, so any token saved earlier stays as it
            // was.
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
