package com.talnevia.lizhichuxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** The last screen or intent the app asked for (the latest first). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a view as a person does, some seconds after their last tap (Throttle forgets it). */
    public static void tap(View view) {
        for (int i = 0; i < 20; i++) {
            Throttle.shouldThrottle(new Object());
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main thread run until the condition holds (answers from the server come back on it). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(Duration.ZERO, condition);
    }

    /**
     * Lets the main thread run, its clock moving on by step each round (timers and animations run), until the
     * condition holds; looks once more after a last round; fails after ten seconds.
     */
    public static void waitFor(Duration step, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 10 s in vain");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(step);
        if (!condition.getAsBoolean()) throw new AssertionError("waited 10 s in vain");
    }

    /** Records the tags posted on the event bus while registered. */
    public static class Events {
        public final List<Integer> tags = new ArrayList<>();

        @Subscribe
        public void on(TaggedValue<?> event) {
            tags.add(event.getFirst());
        }
    }
}
