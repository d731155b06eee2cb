/*
 * Static helpers for the app: reports sent to the API through ApiClient, version lookup for this
 * package, clipboard and contact actions, toasts, view measuring, sp-to-pixel conversion and
 * screen width. A Handler on the main looper, made once in the static block, lets any thread post
 * work to the UI thread. Toasts and screen metrics read MyApplicationLike.context, so they take no
 * Context argument but need that context set before they run.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.muddzdev.styleabletoast.StyleableToast;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppUtils {
    /** The customer service line. */
    public static final String SERVICE_PHONE = "123456";

    /** Logs a visit to a page (point) and, where known, the time spent there, without telling the user. */
    public static void addLog(String point, String during) {
        ApiClient.getInstance().addLog(new ApiSubscriber<BaseBean>(null), point, during);
    }

    /** Reports the user's online status (1 online, 0 offline) without telling the user. */
    public static void updateStatus(int status) {
        ApiClient.getInstance().updateStatus(new ApiSubscriber<BaseBean>(null), status);
    }

    /**
     * Reads this package's versionCode from the PackageManager, and gives 0 when the lookup
     * throws.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Same lookup as getVersionCode, but gives "" on failure.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and it replaces whatever was on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Opens the system's new-contact screen filled with the customer service line. */
    public static void addEmergencyContact(Context context) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, context.getString(R.string.app_name));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, SERVICE_PHONE);
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
        // Activity.
        context.startActivity(intent);
    }

    static double CONSTANT_VALUE = 52.35987755982988;

    private static Executor SINGLE_THREAD_EXECUTOR;
    private static Handler MAIN_HANDLER;

    static {
        SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
        // Because it is bound to the main looper, anything posted through it runs on the UI
        // thread, whichever thread posts it.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always queues the runnable and returns at once, even when called on the main thread, so
        // it runs after the current work.
        MAIN_HANDLER.post(runnable);
    }

    public static void showToast(String text) {
        // Null or empty text shows no toast at all.
        if (!TextUtils.isEmpty(text))
            StyleableToast.makeText(MyApplicationLike.context, text, R.style.CornerRadius5Dp)
                .show();
    }

    public static void measureView(View view) {
        // An UNSPECIFIED spec with size 0 lets the view take the size it wants; afterwards
        // getMeasuredWidth and getMeasuredHeight hold that size, even before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to the nearest pixel: 14sp at a scaledDensity of 2.75 is 38.5, plus
        // 0.5 gives 39.0, so 39.
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * mkdirs also creates any missing parent folders; the path, ending in a slash, is returned
     * whether or not a folder was created.
     */
    public static String getImageSavePath() {
        final String path = Environment.getExternalStorageDirectory() +
                "/Talnevia/image/";
        File file = new File(path);
        boolean created = file.mkdirs();

        if (!created) {
            return path;
        }

        return path;
    }

    /**
     * inflate布局文件
     *
     * @param res 资源文件
     */
    public static View inflateView(Context context, int res) {
        // With a null root, the layout's own layout_ attributes get no parent to apply to until
        // the caller adds the view somewhere.
        return LayoutInflater.from(context).inflate(res, null);
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽, 像素数
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) MyApplicationLike.context.getSystemService(Context.WINDOW_SERVICE);

        // When there is no WindowManager, dm keeps its defaults, so getScreenWidth gives 0.
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);

        return dm;
    }

}
