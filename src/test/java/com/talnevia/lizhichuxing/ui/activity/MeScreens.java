package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.dialog;
import static com.talnevia.lizhichuxing.Ui.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the me screens' tests share: a logged-in user on the server stand-in, the bus's events, screens by route. */
@RunWith(RobolectricTestRunner.class)
public abstract class MeScreens {
    private static int users;

    protected final Application app = RuntimeEnvironment.getApplication();
    /** The tags of the bus events posted during the test. */
    protected final List<Integer> events = new ArrayList<>();
    protected LoginBean user;

    @Before
    public void logIn() {
        user = StubServer.login("1350070" + String.format("%04d", ++users));
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TaggedValue event) {
        events.add(event.getFirst());
    }

    /** Navigates as the app does and starts the screen that navigation asked for. */
    protected <T extends Activity> T open(Postcard postcard) {
        postcard.navigation();
        return next();
    }

    protected <T extends Activity> T open(String path) {
        return open(ARouter.getInstance().build(path));
    }

    /** Starts the last screen asked for (by a route or an intent) and lets it load. */
    protected <T extends Activity> T next() {
        T activity = Ui.started(lastStarted());
        idle();
        return activity;
    }

    /** The last screen or intent asked for since the previous look. */
    protected Intent lastStarted() {
        Intent last = shadowOf(app).getNextStartedActivity(); // the latest first
        shadowOf(app).clearNextStartedActivities();
        return last;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the text of the view is the given one (answers come back from the server). */
    protected static void await(Activity activity, int id, String expected) {
        Ui.waitFor(() -> expected.equals(text(activity, id)));
    }

    /** The view of the latest dialog showing the text. */
    protected static View button(String text) {
        View found = find(dialog().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

}
