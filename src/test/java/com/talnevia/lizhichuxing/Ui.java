package com.talnevia.lizhichuxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user's hand and eyes for tests. */
public final class Ui {
    /** Opens a screen through its ARouter route, as the app does, and returns it shown. */
    public static <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation();
        return started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the app as the launcher does: the package's launch intent, its activity shown. */
    public static Activity launch() {
        return started(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Shows the activity that an intent started (e.g. shadowOf(activity).getNextStartedActivity()). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a person does, some seconds after their last tap (Throttle forgets it). */
    public static void tap(View view) {
        for (int i = 0; i < 20; i++) {
            Throttle.shouldThrottle(new Object());
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (answers from the server come back on it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("waited 10 s in vain");
    }
}
