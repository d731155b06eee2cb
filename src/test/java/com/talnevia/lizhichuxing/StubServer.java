package com.talnevia.lizhichuxing;

import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.LizhiApi;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.converter.GsonConverterFactory;
import com.talnevia.lizhichuxing.server.LizhiServer;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscription;

/**
 * The API server stand-in for tests: started once, and the app pointed at it (lizhi.api.url, and
 * lizhi.download.url at the package it serves).
 */
public final class StubServer {

    private static LizhiServer server;

    public static synchronized LizhiServer server() {
        if (server == null) {
            try {
                server = LizhiServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lizhi.download.url", server.baseUrl() + "download/lztrip.apk");
            pointAppAt(server.baseUrl());
        }
        return server;
    }

    /** Points the app's API client at url (lizhi.api.url); an ApiClient built earlier points elsewhere, so it goes. */
    public static void pointAppAt(String url) {
        System.setProperty("lizhi.api.url", url);
        try {
            Field instance = ApiClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the mobile in through the server's endpoints (mobileCode, the code from its log, login)
     * and stores the answer as the login screen does, so the app starts logged in.
     */
    public static LoginBean login(String mobile) {
        LizhiApi.ApiService api = api(null);
        api.sendMobileCode(mobile).toBlocking().first();
        LoginBean bean = api.login(mobile, server.lastSmsCode(mobile), "").toBlocking().first().body();
        SpUtils.putString("user", "user", JsonUtils.toJson(bean));
        return bean;
    }

    /** The server's API as the user with this token (none: as nobody), to set up and read back what it stores. */
    public static LizhiApi.ApiService api(String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", token).build()));
        }
        return new Retrofit.Builder().baseUrl(server().baseUrl()).client(client.build())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(LizhiApi.ApiService.class);
    }

    /** Asks the server through the app's client (the user's token) and waits for the answer. */
    public static <T> T fetch(Function<ApiSubscriber<T>, Subscription> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        request.apply(new ApiSubscriber<>(new ResultCallback<T>() {
            @Override
            public void onResult(T result) {
                answer.set(result);
            }

            @Override
            public void onFailure(Throwable e) {
                throw new AssertionError(e);
            }
        }));
        Ui.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
