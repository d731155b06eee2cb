/*
 * Tests the me screen, opened through MeScreens with a logged-in user: its header, the route each
 * row opens, what it does on TaggedValue events, and the customer-service and share dialogs.
 * Results are checked through recorded routes, started intents, the clipboard and toasts.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.NavigationLog.lastPath;
import static com.talnevia.lizhichuxing.Ui.dialog;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MeActivityTest extends MeScreens {

    @Test
    public void showsTheUserAndTheBrandOpensEachRowRefreshesOn10AndClosesOn5() {
        // The brand is passed as a route extra and shown as the header message.
        MeActivity me = open(ARouter.getInstance().build("/activity/MeActivity").withString("brandSystem", "奥迪 A4L"));
        assertEquals(user.getData().getName(), text(me, R.id.tv_name));
        assertEquals("奥迪 A4L", text(me, R.id.tv_message));

        // The two arrays pair by index: row i must open the route built from screens[i], e.g.
        // tv_me_point opens /activity/MePointActivity.
        int[] rows = {R.id.iv_editor, R.id.tv_me_point, R.id.tv_me_msg, R.id.tv_me_car_msg, R.id.tv_me_car_manage,
                R.id.tv_me_setting, R.id.tv_me_voucher};
        String[] screens = {"MeNews", "MePoint", "MeMessage", "MeCarNoticeSet", "MeBindIntelligenHardware", "MeSetting",
                "MeVoucher"};
        for (int i = 0; i < rows.length; i++) {
            tap(me, rows[i]);
            assertEquals("/activity/" + screens[i] + "Activity", lastPath());
        }

        // The name is changed in UserManager, then event 10 makes the screen read it again; the
        // assertion follows the post with no wait.
        UserManager.getInstance().setUserName("新昵称");
        EventBus.getDefault().post(new TaggedValue<>(10));
        assertEquals("新昵称", text(me, R.id.tv_name));
        // Event 5 closes the screen.
        EventBus.getDefault().post(new TaggedValue<>(5));
        assertTrue(me.isFinishing());
    }

    @Test
    public void serviceDialogDialsCopiesAndAddsTheContactAndShareCopiesItsText() {
        MeActivity me = open("/activity/MeActivity");
        // Granting the call permissions before the tap keeps a permission request from being the
        // last started intent.
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        tap(me, R.id.tv_me_customer);
        tap(dialog().findViewById(R.id.tv_call));
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:123456", call.getDataString());

        tap(me, R.id.tv_me_customer);
        tap(dialog().findViewById(R.id.tv_copy));
        // The copy button puts the number on the clipboard and confirms it with a toast.
        assertEquals("123456", clipboard());
        assertEquals("已复制", toast());

        tap(me, R.id.tv_me_customer);
        tap(dialog().findViewById(R.id.tv_add_phone));
        Intent contact = lastStarted();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("123456", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // The share dialog uses the same copy button id, here for the share text.
        tap(me, R.id.tv_me_share);
        tap(dialog().findViewById(R.id.tv_copy));
        assertEquals(me.getString(R.string.share_content), clipboard());
    }
}
