/*
 * Drives the personal-info screen against the stub server as the user MeScreens logs in. Each edit
 * is made through the UI and then checked in three places: on the screen, in the bus events
 * recorded by MeScreens, and in the user read back from the server with onServer. awaitSaves
 * counts tag-10 events from the start of the test, so its argument must climb 1, 2, 3, 4 in the
 * order the edits happen.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.NavigationLog.lastPath;
import static com.talnevia.lizhichuxing.StubServer.fetch;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelectorActivity;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.MeNewsInfoResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MeNewsActivityTest extends MeScreens {

    /**
     * Reads the user's info fresh from the server through StubServer.fetch, so assertions compare
     * with what was stored rather than with what the screen shows.
     */
    private MeNewsInfoResponseBean.DataBean onServer() {
        MeNewsInfoResponseBean answer = fetch(s -> ApiClient.getInstance().requestNewsInfo(s, user.getData().getId()));
        return answer.getData();
    }

    /** Runs the steps with the app's server out of reach (the address of a closed port). */
    private static void offline(Runnable steps) {
        StubServer.pointAppAt("http://127.0.0.1:1/");
        try {
            steps.run();
        } finally {
            // In finally so a step that throws still points the app back at the stub server;
            // otherwise later requests in the run would go to the closed port.
            StubServer.pointAppAt(StubServer.server().baseUrl());
        }
    }

    private void awaitSaves(int count) {
        // The condition is equality, so a tag-10 count that overshoots the expected number never
        // satisfies it.
        Ui.waitFor(() -> Collections.frequency(events, 10) == count);
    }

    @Test
    public void rowsFillAndAvatarNameSexAndBirthdayAreSaved() throws Exception {
        String mobile = user.getData().getMobile();
        MeNewsActivity news = open("/activity/MeNewsActivity");
        // The phone row keeps characters 0-2 and 7 onward around " **** ", which hides the middle
        // four of an 11-digit number. The other rows are read only after this text has arrived
        // from the server.
        await(news, R.id.tv_phone, mobile.substring(0, 3) + " **** " + mobile.substring(7));
        assertEquals(user.getData().getName(), text(news, R.id.tv_name));
        assertEquals(onServer().getTotalPoint(), text(news, R.id.tv_point));

        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("picture.selector.file", photo.getPath());
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(news, R.id.rl_icon);
        tap(button("拍照"));
        // The screen starts the picker for a result, so the test builds the picker from that same
        // intent and passes its result code and data back to the screen, replacing the round trip
        // the system would make.
        ShadowActivity.IntentForResult pick = shadowOf(news).getNextStartedActivityForResult();
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        shadowOf(news).receiveResult(pick.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        awaitSaves(1);
        assertTrue(events.contains(12));
        // The saved avatar path begins with files/ and equals the image URL the server now holds.
        assertTrue(UserManager.getInstance().getAvatarPath().startsWith("files/"));
        assertEquals(UserManager.getInstance().getAvatarPath(), onServer().getImgurl());

        tap(news, R.id.rl_name);
        assertEquals("/activity/UpdateNameActivity", lastPath());
        UpdateNameActivity rename = next();
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals(user.getData().getName(), name.getText().toString());
        // An empty name disables save, yet the test still expects the prompt toast when save is
        // tapped anyway.
        name.setText("");
        assertFalse(rename.findViewById(R.id.tv_save).isEnabled());
        tap(rename, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        name.setText("小明");
        tap(rename, R.id.tv_save);
        assertTrue(rename.isFinishing());
        assertEquals("小明", text(news, R.id.tv_name));
        awaitSaves(2);
        assertEquals("小明", onServer().getName());
        assertEquals("小明", UserManager.getInstance().getNickname());

        tap(news, R.id.rl_sex);
        tap(button("女"));
        awaitSaves(3);
        assertEquals("女", text(news, R.id.tv_sex));
        // Picking the female option stores sex on the server as the string 2, while the row shows
        // the label.
        assertEquals("2", onServer().getSex());

        tap(news, R.id.rl_birthday);
        tap(button("确定"));
        awaitSaves(4);
        assertEquals("2021-03-28", text(news, R.id.tv_birthday));
        // Only the prefix is compared, since the server's birthday may hold more than the date.
        assertTrue(onServer().getBirthday().startsWith("2021-03-28"));
    }

    @Test
    public void aSaveThatFailsShowsWhyAndTheRowKeepsWhatTheServerStored() {
        String mobile = user.getData().getMobile();
        MeNewsActivity news = open("/activity/MeNewsActivity");
        await(news, R.id.tv_phone, mobile.substring(0, 3) + " **** " + mobile.substring(7));
        String sex = text(news, R.id.tv_sex);
        // Once the network error toast has appeared, the sex row must still show the value read
        // before going offline.
        offline(() -> {
            tap(news, R.id.rl_sex);
            tap(button("女"));
            Ui.waitFor(() -> "网络错误，请检查您的网络".equals(toast()));
        });
        EventBus.getDefault().unregister(news); // left, so the other test's rename reaches only its screen
        assertEquals(sex, text(news, R.id.tv_sex));
    }
}
