/*
 * Adapts an RxJava 1 Subscriber to a ResultCallback and ties an optional SwipeRefreshLayout to the
 * life of a request. onNext re-reads each item as BaseBean and either passes it to onResult or, on
 * code 401, clears the stored user and opens LoginActivity. onError passes the throwable to
 * onFailure and then picks a toast by exception type. View changes go through
 * AppUtils.runOnMainThread.
 */
package com.talnevia.lizhichuxing.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnevia.lizhichuxing.BuildConfig;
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

public class ApiSubscriber<T> extends Subscriber<T> {
    /**
     * May be null, and then onNext and onError do nothing at all, with no toast, logout or refresh
     * reset.
     */
    private ResultCallback<T> callback;

    /**
     * Null when built with the one-argument constructor, and every use checks for that.
     */
    private SwipeRefreshLayout refreshLayout;

    public ApiSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public ApiSubscriber(ResultCallback<T> callback, SwipeRefreshLayout refreshLayout) {
        this.callback = callback;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unsubscribes first if still subscribed, then hands the refresh reset to the main thread,
     * because Android views must be touched from the UI thread.
     */
    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }

        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables a layout that was disabled during loading and then stops its spinner;
                // onError ends with the same pair of checks.
                if (refreshLayout != null && !refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(true);
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onError(final Throwable throwable) {
        if (callback != null) {
            // onFailure runs synchronously on the thread that delivered the error, before the
            // toast is queued.
            callback.onFailure(throwable);
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Branch order matters here: the specific exception types are tested first,
                    // and HttpException is looked at only when none of them match. Timeouts and
                    // refused connections share one message.
                    if (throwable instanceof SocketTimeoutException) {
                        AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    } else if (throwable instanceof ConnectException) {
                        AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                    } else if (throwable instanceof ErrorResponseException) {
                        AppUtils.showToast("token\u4e22\u5931");
                    } else if (throwable instanceof TokenInvalidException) {
                        // This is the one error branch that also logs out, after its toast.
                        AppUtils.showToast("\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                        logout();
                    } else if (throwable instanceof NoRouteToHostException) {
                        AppUtils.showToast("\u68c0\u6d4b\u5b58\u5728\u6293\u5305\u884c\u4e3a");
                    } else {
                        // HTTP 404 reuses the network-error toast, 500 reads the error body, and
                        // any other status falls through to the generic message branch.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                            AppUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
                            // The body's text is parsed as a BaseBean. No toast appears if the body
                            // can't be read, is empty or parsing yields null.
                            String errorSource = null;
                            try {
                                errorSource = ((HttpException) throwable).response().errorBody().string();
                            } catch (IOException e) {
                            }
                            if (!TextUtils.isEmpty(errorSource)) {
                                BaseBean baseBean = JsonUtils.fromJson(errorSource, BaseBean.class);
                                if (baseBean != null) {
                                    // If a 500 body's message is "Disk full", that text is shown;
                                    // an empty or missing message shows the fixed fallback literal
                                    // instead.
                                    AppUtils.showToast(TextUtils.isEmpty(baseBean.getMessage()) ? "\u7f51\u7edc500" : baseBean.getMessage());
                                }
                            }
                        } else {
                            // Covers every throwable not matched above, such as an HttpException
                            // with code 403, and shows its own getMessage text.
                            AppUtils.showToast(throwable.getMessage());
                        }
                    }
                    if (refreshLayout != null && !refreshLayout.isEnabled()) {
                        refreshLayout.setEnabled(true);
                    }
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onNext(T t) {
        // A null item or a null callback skips everything here, including the 401 check.
        if (callback != null && t != null) {
            // Responses may carry tokens, so they are only logged in debug builds
            if (BuildConfig.DEBUG) {
                Log.e("retrofit", JsonUtils.toJson(t));
            }
            // Round-trips the item through JSON so that any response type can be read as BaseBean;
            // for example, a MainCarHealthyResponseBean whose code is 401 gives a BaseBean whose
            // getCode() is 401.
            BaseBean baseBean = JsonUtils.fromJson(JsonUtils.toJson(t), BaseBean.class);
            if (!(baseBean != null && baseBean.getCode() == 401)) {
                // onResult runs on the delivering thread, and only the spinner stop is posted to
                // the main thread; the enabled state is left for onCompleted.
                callback.onResult(t);
                AppUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
            } else {
                // On 401 the callback never sees the item, and resetting the spinner is left to
                // onCompleted.
                logout();
            }

        }
    }

    private void logout() {
        SpUtils.clearPreferences("user");
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context, and
        // CLEAR_TASK removes the existing back stack so Back cannot return to the logged-out
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }
}
