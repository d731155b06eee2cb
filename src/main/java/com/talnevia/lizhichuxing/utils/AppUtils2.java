package com.talnevia.lizhichuxing.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.muddzdev.styleabletoast.StyleableToast;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppUtils2 {
    static double CONSTANT_VALUE = 52.35987755982988;

    private static Executor SINGLE_THREAD_EXECUTOR;
    private static Handler MAIN_HANDLER;

    static {
        SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so runOnMainThread works from any thread. The runnable is
        // always queued, even when already called on the main thread.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void showToast(String text) {
        // Null or empty text shows nothing. The application context lets this run without an
        // Activity.
        if (!TextUtils.isEmpty(text))
            StyleableToast.makeText(MyApplicationLike.context, text, R.style.CornerRadius5Dp)
                .show();
    }

    /**
     * UNSPECIFIED with size 0 lets the view report its own preferred size. Read
     * getMeasuredWidth/Height afterwards, e.g. before it is laid out.
     */
    public static void measureView(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public static String getImageSavePath() {
        final String path = Environment.getExternalStorageDirectory() +
                "/Talnevia/image/";
        File file = new File(path);
        boolean b = file.mkdirs();

        // mkdirs also returns false when the folder already exists, so the path is returned either
        // way.
        if (!b) {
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
        // A null parent drops the root layout's XML layout params.
        return LayoutInflater.from(context).inflate(res, null);
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽, 像素数
     */
    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics2() {
        DisplayMetrics dm = new DisplayMetrics();
        Object temp = MyApplicationLike.context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager wm = (WindowManager) temp;

        // If the window service is missing, the metrics stay empty and the width is 0.
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);

        return dm;
    }

}
