/*
 * Launches the system package installer for an APK on external storage, resolving the given path
 * under the storage root and handing it over through FileProvider7 as a content URI.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

/**
 * 单例模式
 *
 * 安装apk工具
 */
public class ApkInstaller {

    private static final ApkInstaller INSTANCE = new ApkInstaller();

    private ApkInstaller() {
    }


    public static void installApk(Context context, String fullApkPath) {

        File file = new File(Environment.getExternalStorageDirectory(), fullApkPath);

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the installer screen.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context, installIntent, "application/vnd.android.package-archive", file, true);
        context.startActivity(installIntent);
    }
}
