/*
 * Robolectric tests for the login screen against the stub server. Each test opens a fresh login
 * screen by route and keeps its phone and code fields and its two buttons. The tests check the
 * field-dependent button state and delete icons, and the order of the guards before a code request
 * or a login. They also check the SMS round trip that stores the user and opens the main screen, a
 * failed login, and the agreement and policy links.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.server.LizhiServer;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LizhiServer server;
    private LoginActivity login;
    private EditText phone, code;
    private TextView getCode, loginButton;

    @Before
    public void open() {
        server = StubServer.server();
        // Each test starts from a new login screen, so no field text or countdown carries over.
        login = Ui.open("/activity/LoginActivity");
        phone = login.findViewById(R.id.et_phone);
        code = login.findViewById(R.id.et_code);
        getCode = login.findViewById(R.id.tv_get_code);
        loginButton = login.findViewById(R.id.tv_login);
    }

    private void expectToast(String text) {
        // Only the latest toast is compared, so each call must come right after the tap that shows
        // it.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteIconsShowWithTextAndLoginNeedsBothFields() {
        // Login stays disabled until both fields have text. Each delete icon appears once its
        // field has text.
        assertFalse(loginButton.isEnabled());
        phone.setText("13800000001");
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_phone_delete).getVisibility());
        assertFalse(loginButton.isEnabled());
        code.setText("1");
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_psw_delete).getVisibility());
        assertTrue(loginButton.isEnabled());
        // Clearing the phone hides its icon and disables login again.
        tap(login.findViewById(R.id.iv_phone_delete));
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.iv_phone_delete).getVisibility());
        assertFalse(loginButton.isEnabled());
    }

    @Test
    public void getCodeChecksThePhoneThenAsksTheServerAndCountsDown() {
        tap(getCode);
        expectToast("请输入手机号码");
        phone.setText("12345");
        // "12345" is not a usable number, so no SMS code is recorded for it.
        tap(getCode);
        expectToast("手机号码不可用");
        assertNull(server.lastSmsCode("12345"));

        phone.setText("13800000002");
        tap(getCode);
        waitFor(() -> server.lastSmsCode("13800000002") != null);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request the button is disabled and counting down from "59s".
        assertFalse(getCode.isEnabled());
        assertEquals("59s", getCode.getText().toString());
    }

    @Test
    public void loginGuardsRunInOrder() {
        tap(loginButton);
        expectToast("请输入手机号码");
        phone.setText("12345");
        // With "12345" and no code, the code message wins. The empty-code check therefore runs
        // before the phone number is validated.
        tap(loginButton);
        expectToast("请输入验证码");
        code.setText("1");
        tap(loginButton);
        expectToast("手机号码不可用");
        phone.setText("13800000003");
        // A valid number and a code reach the last guard: with the stored deviceToken cleared,
        // login stops there.
        SpUtils.clearPreferences("deviceToken");
        tap(loginButton);
        expectToast("deviceToken为空");
    }

    @Test
    public void theServersCodeLogsInStoresTheUserAndOpensHome() {
        Ui.Events events = new Ui.Events();
        // Registered only around login. The test expects exactly one event, tagged 1.
        EventBus.getDefault().register(events);
        phone.setText("13800000004");
        tap(getCode);
        waitFor(() -> server.lastSmsCode("13800000004") != null);
        // The code is read from the stub server, so the login uses the code the server sent.
        code.setText(server.lastSmsCode("13800000004"));
        tap(loginButton);
        waitFor(() -> "/activity/MainActivity".equals(NavigationLog.lastPath()));
        EventBus.getDefault().unregister(events);

        UserManager user = UserManager.getInstance();
        assertEquals("13800000004", user.getPhone());
        assertFalse(user.getToken().isEmpty());
        assertTrue(user.getUserId() > 0);
        // The default nickname ends with the phone's last four digits: 13800000004 gives 用户0004.
        assertEquals("用户0004", user.getNickName());
        assertTrue(server.log().contains("LOGIN " + user.getUserId() + " 13800000004"));
        assertEquals(List.of(1), events.tags);
        assertTrue(login.isFinishing());
        // After login, the server log also gets "LOG <user id> 0-0 null".
        waitFor(() -> server.log().contains("LOG " + user.getUserId() + " 0-0 null"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() {
        phone.setText("13800000005");
        tap(getCode);
        waitFor(() -> server.lastSmsCode("13800000005") != null);
        // Picks whichever of two codes differs from the one the server sent, so the login always
        // fails.
        code.setText("000000".equals(server.lastSmsCode("13800000005")) ? "111111" : "000000");
        tap(loginButton);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is saved under the user key, and the last navigation is still to the login
        // screen.
        assertEquals("", SpUtils.getString("user", "user", ""));
        assertEquals("/activity/LoginActivity", NavigationLog.lastPath());
    }

    @Test
    public void theAgreementAndPolicyLinksOpenTheirScreens() {
        tap(login.findViewById(R.id.tv_user_agree));
        assertEquals("/activity/UserAgreementActivity", NavigationLog.lastPath());
        // Starts the screen from the last intent the app asked for.
        UserAgreementActivity agreement = Ui.started(Ui.next());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.toolbar_text)).getText().toString());
        Toolbar bar = agreement.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation icon. Tapping it finishes the
        // agreement screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) tap(bar.getChildAt(i)); // the back arrow
        }
        assertTrue(agreement.isFinishing());
        tap(login.findViewById(R.id.tv_hide_policy));
        HidePolicyActivity policy = Ui.started(Ui.next());
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.toolbar_text)).getText().toString());
    }
}
