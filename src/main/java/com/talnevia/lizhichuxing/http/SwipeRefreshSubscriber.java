/*
 * Connects an RxJava request to a screen that shows a loading indicator and may have a
 * SwipeRefreshLayout: values go to a ResultCallback, errors become toast messages, and the
 * layout's refreshing state is cleared when the request settles. Each instance builds its own
 * LoadingHandler and messages it when the request starts and once when it ends. onNext first reads
 * any response as BaseBean, and a code of 401 clears the stored user data and opens the login
 * screen instead of reaching the callback; a TokenInvalidException does the same after a toast.
 * Layout changes are posted through AppUtils.runOnMainThread, and onLogout unsubscribes the
 * request.
 */
package com.talnevia.lizhichuxing.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.exception.ErrorResponseException;
import com.talnevia.lizhichuxing.http.exception.TokenInvalidException;
import com.talnevia.lizhichuxing.ui.activity.LoginActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;

import rx.Subscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SwipeRefreshSubscriber<T> extends Subscriber<T> implements LogoutListener {

    /**
     * May be null; then onNext passes nothing on, and onError shows no toast and leaves the layout
     * untouched.
     */
    private ResultCallback<T> callback;

    private Context context;

    /**
     * Created in the constructor and set to null by hideLoading, so it receives at most one hide
     * message.
     */
    private LoadingHandler progressHandler;

    /**
     * Null when the two-argument constructor is used; every use checks for null first.
     */
    private SwipeRefreshLayout refreshLayout;

    public SwipeRefreshSubscriber(ResultCallback<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
        // Each subscriber gets its own handler, built from the given context with this subscriber
        // passed in.
        progressHandler = new LoadingHandler(context, this, true);
    }

    public SwipeRefreshSubscriber(ResultCallback<T> callback, Context context, SwipeRefreshLayout refreshLayout) {
        // Delegating to the two-argument constructor makes sure the handler is created before the
        // layout is attached.
        this(callback, context);
        this.refreshLayout = refreshLayout;
    }


    @Override
    public void onStart() {
        super.onStart();
        // RxJava calls onStart on the subscribing thread before the request begins, so the show
        // message is sent before any result can arrive.
        showLoading();
    }

    @Override
    public void onCompleted() {
        // Sends the hide message and drops the handler. Only one of onCompleted and onError ends a
        // stream, so the message goes once either way.
        hideLoading();
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the layout if it was disabled, so the user can pull to refresh again.
                if (refreshLayout != null && !refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(true);
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    // setRefreshing(false) stops the spinner at once, without the delay
                    // SmartRefreshSubscriber uses.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            // The callback is told first, on the thread that delivers the error; the toast and the
            // layout reset are then posted to the main thread.
            callback.onFailure(throwable);
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    // Checks run in order and the first match wins; an error matching none of them
                    // shows its own message.
                    if (throwable instanceof SocketTimeoutException) {
                        AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    } else if (throwable instanceof ConnectException) {
                        AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    } else if (throwable instanceof ErrorResponseException) {
                        AppUtils.showToast("token\u4e22\u5931");
                    } else if (throwable instanceof TokenInvalidException) {
                        AppUtils.showToast("\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                        // The toast is shown before the stored user data is cleared and the login
                        // screen opened.
                        navigateToLogin();
                    } else if (throwable instanceof NoRouteToHostException) {
                        AppUtils.showToast("\u68c0\u6d4b\u5b58\u5728\u6293\u5305\u884c\u4e3a");
                    } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                        AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
                        // For a 500 the error body is read as a string. If reading throws, the
                        // body is empty or it does not parse as BaseBean, no toast is shown. If
                        // the parsed message is empty, a fixed fallback text is shown instead.
                        String errorSource = null;
                        try {
                            errorSource = ((HttpException) throwable).response().errorBody().string();
                        } catch (IOException e) {
                        }
                        if (!TextUtils.isEmpty(errorSource)) {
                            BaseBean responseBean = JsonUtils.fromJson(errorSource, BaseBean.class);
                            if (responseBean != null) {
                                AppUtils.showToast(TextUtils.isEmpty(responseBean.getMessage()) ? "\u7f51\u7edc500" : responseBean.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showToast(throwable.getMessage());
                    }
                    // The layout is reset after every branch, whichever toast was shown.
                    if (refreshLayout != null && !refreshLayout.isEnabled()) {
                        refreshLayout.setEnabled(true);
                    }
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });

        }
        // Runs even when callback is null, so the loading state is cleared on every error.
        hideLoading();
    }

    @Override
    public void onNext(T t) {

        if (callback != null && t != null) {
            // Converting to JSON and back reads the shared code field from any response type. For
            // example, a body parsed from {"code":401} goes to navigateToLogin, the callback is
            // not called and the spinner keeps running.
            BaseBean responseBean = JsonUtils.fromJson(JsonUtils.toJson(t), BaseBean.class);
            if (responseBean != null && responseBean.getCode() == 401) {
                navigateToLogin();
            } else {
                // The callback runs on the thread that delivers the value, which is the main
                // thread for requests made through ApiClient.
                callback.onResult(t);
                AppUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLogout() {
        // The check avoids unsubscribing twice.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void showLoading() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void hideLoading() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(2).sendToTarget();
            // Nulling the handler makes later calls do nothing, so the hide message is sent only
            // once.
            progressHandler = null;
        }
    }

    private void navigateToLogin() {
        //清除本地用户数据
        SpUtils.clearPreferences("user");
        // Stored user preferences are cleared first. NEW_TASK is needed to start an activity from
        // the application context, and CLEAR_TASK removes every activity in that task, so the
        // login screen is the only one left.
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }


}
