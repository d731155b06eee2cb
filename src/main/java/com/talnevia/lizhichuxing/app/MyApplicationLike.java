package com.talnevia.lizhichuxing.app;

import android.app.Application;
import android.content.Context;

public class MyApplicationLike extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
