package com.talnevia.lizhichuxing.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.exception.ErrorResponseException;
import com.talnevia.lizhichuxing.http.exception.TokenInvalidException;
import com.talnevia.lizhichuxing.ui.activity.LoginActivity;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Subscriber;

/**
 * Checks that the three subscriber kinds handle answers and errors alike. A body with code 401
 * must log the user out and start the login screen as a new, cleared task instead of reaching the
 * callback. Each error type must reach the callback exactly once and show its own toast. All three
 * subscribers share one callback that appends whatever it hears to heard, and heard is cleared
 * before each case.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> heard = new ArrayList<>();

    private List<Subscriber<BaseBean>> subscribers() {
        ResultCallback<BaseBean> callback = new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(Throwable e) {
                heard.add(e);
            }

            @Override
            public void onResult(BaseBean result) {
                heard.add(result);
            }
        };
        // The order matters: index 0 is ApiSubscriber, which the 401 test leaves out through
        // subList(1, 3). The SmartRefreshSubscriber is given null for its second argument.
        return Arrays.asList(new ApiSubscriber<>(callback), new SwipeRefreshSubscriber<>(callback, app),
                new SmartRefreshSubscriber<>(callback, null));
    }

    /**
     * Builds the HttpException that a failed retrofit call would carry, with the given status code
     * and a JSON error body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    // ApiSubscriber's 401 runs against the server in ApiClientTest.
    @Test
    public void code401LogsOutInsteadOfAnswering() {
        // Only the two refresh subscribers, indices 1 and 2, are run here.
        for (Subscriber<BaseBean> subscriber : subscribers().subList(1, 3)) {
            heard.clear();
            // Stores a logged-in user with token "t", so the null token asserted below shows that
            // the 401 cleared it.
            SpUtils.putString("user", "user", "{\"code\":200,\"data\":{\"token\":\"t\"}}");
            // The code-200 answer reaches the callback but the 401 one doesn't, so heard ends with
            // exactly one entry.
            subscriber.onNext(JsonUtils.fromJson("{\"code\":200}", BaseBean.class));
            subscriber.onNext(JsonUtils.fromJson("{\"code\":401}", BaseBean.class));

            assertEquals(1, heard.size());
            assertNull(UserManager.getInstance().getToken());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The flags must be exactly NEW_TASK | CLEAR_TASK, with no other bit set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
    }

    @Test
    public void eachErrorReachesTheCallbackAndShowsItsToast() {
        String network = "网络错误，请检查您的网络";
        // each subscriber its own errors: reading an error body uses it up
        for (Subscriber<BaseBean> subscriber : subscribers()) {
            // Pairs each error with the toast it should show. A 404 with an empty JSON body falls
            // back to the network message, while a 500 whose body has a message field shows that
            // message, with or without a data field. A plain exception shows its own message.
            Object[][] cases = {
                    {new SocketTimeoutException(), network},
                    {new ConnectException(), network},
                    {new ErrorResponseException(), "token丢失"},
                    {new TokenInvalidException(), "账号已在其他设备登录"},
                    {new NoRouteToHostException(), "检测存在抓包行为"},
                    {http(404, "{}"), network},
                    {http(500, "{\"success\":false,\"code\":500,\"message\":\"车辆不存在\"}"), "车辆不存在"},
                    {http(500, "{\"success\":false,\"code\":500,\"message\":\"车辆不存在，请先在我的车辆中添加\",\"data\":null}"), "车辆不存在，请先在我的车辆中添加"},
                    {new IllegalStateException("其他错误"), "其他错误"},
            };
            for (Object[] c : cases) {
                // Both the toast record and heard are reset, so the checks below see only this
                // case.
                ShadowToast.reset();
                heard.clear();
                subscriber.onError((Throwable) c[0]);
                // The toast may be posted to the main looper, so the looper is run before reading
                // the latest toast.
                shadowOf(Looper.getMainLooper()).idle();
                // The callback must receive the very same Throwable, and receive it only once.
                assertEquals(Arrays.asList(c[0]), heard);
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
