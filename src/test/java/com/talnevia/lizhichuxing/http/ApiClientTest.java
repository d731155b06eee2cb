/*
 * Drives ApiClient requests through ApiSubscriber against the stub server and checks what each
 * call hands back. Every request gets a new subscriber whose callback puts either the result or
 * the failure into one shared AtomicReference, and the test then runs the main looper until that
 * reference is filled. Requests must therefore be made one at a time, each with its own
 * subscriber() call. One test logs in by SMS code, stores the login and reads the user's info
 * back. The other checks that a superseded token is answered by the login screen and no callback.
 */
package com.talnevia.lizhichuxing.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.bean.MeNewsInfoResponseBean;
import com.talnevia.lizhichuxing.server.LizhiServer;
import com.talnevia.lizhichuxing.ui.activity.LoginActivity;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Holds the latest result or Throwable from whichever callback ran; null means no answer has
     * come yet.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    /**
     * Clears the previous answer before handing out the subscriber, so answer() can't return the
     * reply to an earlier request; call it once per request rather than reusing one.
     */
    private <T> ApiSubscriber<T> subscriber() {
        answer.set(null);
        return new ApiSubscriber<>(new ResultCallback<T>() {
            @Override
            public void onFailure(Throwable e) {
                answer.set(e);
            }

            @Override
            public void onResult(T result) {
                answer.set(result);
            }
        });
    }

    private Object answer() {
        // Answers arrive on the main thread, so the looper has to be run while polling; Ui.waitFor
        // fails the test after ten seconds.
        Ui.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loginRoundTripStoresTheUserThatLaterCallsSendAndRead() {
        LizhiServer server = StubServer.server();
        String mobile = "13700000001";
        ApiClient.getInstance().sendMobileCode(subscriber(), mobile);
        // The code-sending answer is only awaited, not checked: it must arrive before lastSmsCode
        // can return the code for this number.
        answer();
        ApiClient.getInstance().requestLogin(subscriber(), mobile, server.lastSmsCode(mobile), "device");
        // requestLogin hands the callback the retrofit Response itself, so the body is unwrapped
        // here, while requestNewsInfo below hands over the bean directly.
        LoginBean login = ((Response<LoginBean>) answer()).body();
        assertEquals(200, login.getCode());
        // stored as the login screen stores it
        SpUtils.putString("user", "user", JsonUtils.toJson(login));

        assertEquals(login.getData().getId(), UserManager.getInstance().getUserId());
        assertEquals(mobile, UserManager.getInstance().getPhone());
        ApiClient.getInstance().requestNewsInfo(subscriber(), UserManager.getInstance().getUserId());
        MeNewsInfoResponseBean detail = (MeNewsInfoResponseBean) answer();
        assertEquals(mobile, detail.getData().getMobile());
    }

    @Test
    public void aStaleTokenIsAnswered401AndLogsOut() {
        String mobile = "13700000002";
        // Logging the same number in twice leaves the first token outdated at the server; putting
        // it back makes the next request carry a stale token.
        String first = StubServer.login(mobile).getData().getToken();
        StubServer.login(mobile);
        UserManager.getInstance().setToken(first);

        ApiClient.getInstance().requestNewsInfo(subscriber(), UserManager.getInstance().getUserId());
        Application app = RuntimeEnvironment.getApplication();
        // Waits for an activity start rather than an answer, because on this path the callback is
        // never called, as the last assertion checks.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserManager.getInstance().getToken());
        assertNull(answer.get());
    }
}
