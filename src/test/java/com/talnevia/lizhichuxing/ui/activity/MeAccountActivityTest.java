/*
 * Tests the account screen's privacy password with MeScreens' logged-in user: setting it, changing
 * it with the old one and removing it through the forget link. Each step types digits on the
 * latest dialog's pad, reads its hint and waits for the password UserManager stores, and the
 * server's copy is checked by logging in again.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.dialog;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static org.junit.Assert.assertEquals;

import android.widget.GridLayout;
import android.widget.TextView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import org.junit.Test;

public class MeAccountActivityTest extends MeScreens {

    /** Types the digits on the latest password dialog's pad. */
    private static void enter(String digits) {
        // Keys are found by position: digits 1 to 9 are children 0 to 8 and 0 is child 10, e.g.
        // '5' taps child 4.
        GridLayout pad = dialog().findViewById(R.id.gl_pass_keys);
        for (char c : digits.toCharArray()) {
            tap(pad.getChildAt(c == '0' ? 10 : c - '1'));
        }
    }

    private static String hint() {
        return ((TextView) dialog().findViewById(R.id.tv_pass_hint)).getText().toString();
    }

    private String serverPassword() {
        // Logs in again to read the password the server holds.
        return StubServer.login(user.getData().getMobile()).getData().getPrivacyPassword();
    }

    @Test
    public void setsChangesAndRemovesThePrivacyPasswordRefusingAWrongOldOne() {
        MeAccountActivity account = open("/activity/MeAccountActivity");
        assertEquals(user.getData().getMobile(), text(account, R.id.tv_phone));
        assertEquals("隐私密码", text(account, R.id.tv_title));

        tap(account, R.id.rl_psw);
        assertEquals("请设置隐私管理二级密码", hint());
        enter("123456");
        assertEquals("再次输入新密码", hint());
        enter("123456");
        Ui.waitFor(() -> "123456".equals(UserManager.getInstance().getPrivacyPassword()));
        assertEquals("重置隐私密码", text(account, R.id.tv_title));

        tap(account, R.id.rl_psw);
        assertEquals("请输入旧密码", hint());
        // A wrong old password keeps the dialog open and shows the error hint.
        enter("000000");
        assertEquals("原密码输入有误", hint());
        enter("123456");
        assertEquals("请输入新密码", hint());
        enter("654321");
        enter("654321");
        Ui.waitFor(() -> "654321".equals(UserManager.getInstance().getPrivacyPassword()));

        tap(account, R.id.rl_psw);
        // The forget link switches the dialog to removal, where typing the current password clears
        // it.
        tap(dialog().findViewById(R.id.tv_pass_forget));
        enter("654321");
        Ui.waitFor(() -> UserManager.getInstance().getPrivacyPassword().isEmpty());
        assertEquals("隐私密码", text(account, R.id.tv_title));
        assertEquals("", serverPassword());
    }

    @Test
    public void closingTheDialogAfterCancelPasswordStartsTheNextOpenAsAChange() {
        // A password stored before the screen opens makes it start in change mode.
        UserManager.getInstance().setPrivacyPassword("123456");
        MeAccountActivity account = open("/activity/MeAccountActivity");
        tap(account, R.id.rl_psw);
        tap(dialog().findViewById(R.id.tv_pass_forget));
        tap(dialog().findViewById(R.id.tv_pass_close));

        tap(account, R.id.rl_psw);
        // The hint view is taken before typing, so the same dialog is read afterwards.
        TextView hint = dialog().findViewById(R.id.tv_pass_hint);
        enter("123456");
        assertEquals("请输入新密码", hint.getText().toString());
    }
}
