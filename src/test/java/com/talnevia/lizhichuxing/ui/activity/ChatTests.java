package com.talnevia.lizhichuxing.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.LoginBean;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the chat screens' tests share: users on the stub server, screens, and waiting for the app. */
final class ChatTests {

    static final List<ActivityController<?>> started = new ArrayList<>();

    /** Logs the mobile in; the last one logged in is the app's user. */
    static LoginBean.DataBean user(String mobile) {
        return StubServer.login(mobile).getData();
    }

    /** Calls the stub API server as the user with this token (GET, or POST with a form or JSON); returns the reply. */
    static JsonObject api(String token, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.server().baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a screen through its ARouter route, as the app does. */
    static <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation();
        return shown();
    }

    /** Shows the screen the app asked for last; the tests' screens are destroyed after each test. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T shown() {
        Intent intent = Ui.next();
        try {
            ActivityController<T> c = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void destroyAll() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Runs the main thread, its clock moving on 25 ms a round, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        Ui.waitFor(Duration.ofMillis(25), condition);
    }

    static String rowText(RecyclerView list, int position, int id) {
        return Ui.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
