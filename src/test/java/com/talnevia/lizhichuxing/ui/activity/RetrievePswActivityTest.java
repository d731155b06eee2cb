/*
 * Walks the password recovery screen. A code is sent to the logged-in user's phone, read back from
 * the stub server, typed and committed, which opens a six-key password pad. The new password must
 * reach both the local user store and the server; the server copy is checked by logging in again.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.server.LizhiServer;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePswActivityTest {
    private static final String PHONE = "13900000002";
    private LizhiServer server;
    private RetrievePswActivity screen;

    @Before
    public void open() {
        server = StubServer.server();
        StubServer.login(PHONE);
        screen = Ui.open("/activity/RetrievePswActivity");
    }

    /** Sends a code to the stored phone, types it and commits: the password pad opens. */
    private Dialog verifyCode() {
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        tap(getCode);
        // Waits until the server has recorded a code for the phone and the countdown reads 59s, so
        // a code exists before it is typed.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        waitFor(() -> "59s".equals(getCode.getText().toString()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastSmsCode(PHONE));
        tap(screen.findViewById(R.id.tv_commit));
        // The pad is recognised as the latest dialog holding the key grid; any earlier dialog is
        // waited past.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gl_pass_keys) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theRightCodeLetsTheUserSetANewPasswordThatTheServerKeeps() {
        assertEquals("手机号码：" + PHONE, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        tap(screen.findViewById(R.id.tv_commit));
        // Committing with no code typed is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ViewGroup keys = verifyCode().findViewById(R.id.gl_pass_keys);
        for (int i = 0; i < 6; i++) {
            tap(keys.getChildAt(i)); // 1 to 6
        }
        // After the sixth key, another dialog becomes the latest; its close button later finishes
        // the screen.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gl_pass_keys) == null);
        assertEquals("123456", UserManager.getInstance().getPrivacyPassword());
        assertEquals("123456", StubServer.login(PHONE).getData().getPrivacyPassword());

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePadsCloseButtonClosesIt() {
        Dialog pad = verifyCode();
        tap(pad.findViewById(R.id.tv_pass_close));
        assertFalse(pad.isShowing());
    }
}
