package com.talnevia.lizhichuxing;

import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.LizhiApi;
import com.talnevia.lizhichuxing.http.converter.GsonConverterFactory;
import com.talnevia.lizhichuxing.server.LizhiServer;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The API server stand-in for tests: started once, and the app pointed at it (lizhi.api.url).
 */
public final class StubServer {

    private static LizhiServer server;

    public static synchronized LizhiServer server() {
        if (server == null) {
            try {
                server = LizhiServer.start();
                System.setProperty("lizhi.api.url", server.baseUrl());
                Field instance = ApiClient.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null); // an ApiClient built earlier points elsewhere
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Logs the mobile in through the server's endpoints (mobileCode, the code from its log, login)
     * and stores the answer as the login screen does, so the app starts logged in.
     */
    public static LoginBean login(String mobile) {
        LizhiApi.ApiService api = new Retrofit.Builder().baseUrl(server().baseUrl())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(LizhiApi.ApiService.class);
        api.sendMobileCode(mobile).toBlocking().first();
        LoginBean bean = api.login(mobile, server.lastSmsCode(mobile), "").toBlocking().first().body();
        SpUtils.putString2("user", "user", JsonUtils.toJson(bean));
        return bean;
    }

    /**
     * Runs the main looper until done holds (answers come back on it from the network thread);
     * fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
