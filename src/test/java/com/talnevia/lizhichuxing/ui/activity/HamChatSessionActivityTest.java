/*
 * Robolectric tests for one chat session opened from the home screen, with a local IM service
 * standing in as the peer's side. One long test follows and unfollows, sends text, records voice
 * by touch, and cancels a recording. It then receives text and voice, plays a voice row, fails a
 * send once the service is stopped, and checks the event that back posts. The counts of the IM
 * service's received messages and of the adapter's rows are checked after each step.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.shown;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.rowText;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.open;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.user;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.adapter.ChatAdapter;
import com.talnevia.lizhichuxing.bean.AudioMsgBody;
import com.talnevia.lizhichuxing.bean.MsgSendStatus;
import com.youme.imservice.ImService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HamChatSessionActivityTest {

    private ImService im;

    @Before
    public void startIm() throws Exception {
        im = ImService.start();
        // Every media source reports 1000 ms long with no preparation delay, so voice playback can
        // finish while the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stop() {
        ChatTests.destroyAll();
        im.stop();
    }

    @Test
    public void followsTalksBothWaysAndPlaysVoiceThenBackTellsTheChatHome() throws Exception {
        String peer = String.valueOf(user("13710000040").getId());
        // The user logged in last, 13710000041, is the app's user; 13710000040 is the peer.
        String me = String.valueOf(user("13710000041").getId());
        HamChatActivity home = open("/activity/HamChatActivity");
        ARouter.getInstance().build("/activity/HamChatSessionActivity").withString("FROMWHERE", "HamChatActivity")
                .withInt("ID", Integer.parseInt(peer)).withString("TTILE", "老李").withInt("ON_LINE_STATE", 0).navigation(home);
        HamChatSessionActivity chat = shown();
        assertEquals("老李(在线)", text(chat, R.id.tv_title));

        View follow = chat.findViewById(R.id.tv_concern);
        waitFor(() -> text(chat, R.id.tv_concern).equals("关注"));
        Ui.tap(follow);
        // Following from the chat also updates the home's counter, and unfollowing takes it back
        // to 0.
        waitFor(() -> text(chat, R.id.tv_concern).equals("已关注") && text(home, R.id.tv_attention).equals("关注：1"));
        Ui.tap(follow);
        waitFor(() -> text(chat, R.id.tv_concern).equals("关注") && text(home, R.id.tv_attention).equals("关注：0"));

        RecyclerView rows = chat.findViewById(R.id.rv_chat_list);
        ChatAdapter adapter = (ChatAdapter) rows.getAdapter();
        ((EditText) chat.findViewById(R.id.et_content)).setText("在吗");
        Ui.tap(chat.findViewById(R.id.rl_send));
        // The text reaches the peer's inbox in the IM service and shows as the first row.
        waitFor(() -> im.received(peer).size() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("在吗", im.received(peer).get(0).text);
        assertEquals("在吗", rowText(rows, 0, R.id.chat_item_content_text));

        // Switches the input to the hold-to-talk button.
        chat.findViewById(R.id.ivAudio).performClick();
        View talk = chat.findViewById(R.id.btnAudio);
        assertTrue(talk.isShown());
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        byte[] mine = "my voice".getBytes();
        // The recorder writes nothing, so the test fills the empty recording file itself. The
        // bytes sent should then be exactly these.
        Files.write(recording().toPath(), mine);
        // Two seconds pass on the main looper while the button is held, so the voice message lasts
        // 2 seconds and its row shows 2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(talk, MotionEvent.ACTION_UP, 10);
        waitFor(() -> im.received(peer).size() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        // The second message the peer receives is expected to be of type 5 and to carry the
        // recorded bytes.
        assertEquals(5, im.received(peer).get(1).type);
        assertEquals(2, im.received(peer).get(1).seconds);
        assertArrayEquals(mine, im.received(peer).get(1).audio);
        assertEquals("2\"", rowText(rows, 1, R.id.tvDuration));

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        // A press dragged off the button to x = -300 and released there sends nothing; the counts
        // of 2 below confirm it.
        touch(talk, MotionEvent.ACTION_MOVE, -300);
        touch(talk, MotionEvent.ACTION_UP, -300);
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        // A fresh press shows the recording dialog.
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        touch(talk, MotionEvent.ACTION_CANCEL, 10); // the list takes the gesture over
        assertFalse(recording.isShowing());
        assertEquals("按住说话", ((TextView) talk).getText().toString());
        // A second passes, so any late send would have added a row or a received message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, im.received(peer).size());

        byte[] theirs = "their voice".getBytes();
        im.sendText(peer, me, "在");
        im.sendVoice(peer, me, theirs, 3);
        // A text and a voice from the peer make rows 2 and 3.
        waitFor(() -> adapter.getItemCount() == 4 && rows.findViewHolderForAdapterPosition(3) != null);
        assertEquals("在", rowText(rows, 2, R.id.chat_item_content_text));
        assertEquals("3\"", rowText(rows, 3, R.id.tvDuration));
        // The received voice is downloaded to a local file holding the same bytes. The YOUMI log
        // shows it was then played.
        String downloaded = ((AudioMsgBody) adapter.getItem(3).getBody()).getLocalPath();
        assertArrayEquals(theirs, Files.readAllBytes(new File(downloaded).toPath()));
        waitFor(() -> ShadowLog.getLogsForTag("YOUMI").stream().anyMatch(l -> l.msg.equals("播放语音成功:" + downloaded)));

        View myVoice = rows.findViewHolderForAdapterPosition(1).itemView;
        ImageView wave = myVoice.findViewById(R.id.ivAudio);
        // Tapping my own voice row starts the wave animation. It stops once the 1000 ms playback
        // ends and the background is no longer an AnimationDrawable.
        myVoice.findViewById(R.id.rlAudio).performClick();
        assertTrue(((AnimationDrawable) wave.getBackground()).isRunning());
        waitFor(() -> !(wave.getBackground() instanceof AnimationDrawable));

        im.stop(); // the IM service can't be reached: the text is not shown as sent
        ((EditText) chat.findViewById(R.id.et_content)).setText("喂");
        Ui.tap(chat.findViewById(R.id.rl_send));
        waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failed text is still added as row 4, marked FAILED.
        assertEquals(MsgSendStatus.FAILED, adapter.getItem(4).getSentStatus());

        Ui.Events events = new Ui.Events();
        // The event catcher is registered only around back, so the tags it records come from
        // leaving. They must include 29.
        EventBus.getDefault().register(events);
        chat.onBackPressed();
        EventBus.getDefault().unregister(events);
        assertTrue(events.tags.contains(29));
        assertTrue(chat.isFinishing());
    }

    private static void touch(View view, int action, float x) {
        // One MotionEvent at (x, 10) with down and event time 0; y stays at 10 on every touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    /** The file the recording started by the button goes to (still empty: the recorder here writes nothing). */
    private static File recording() {
        // The recording is the only zero-length file in the app cache's yim_audio folder, because
        // the recorder writes nothing. If there is none, the test fails with "no recording".
        for (File f : new File(RuntimeEnvironment.getApplication().getCacheDir(), "yim_audio").listFiles()) {
            if (f.length() == 0) {
                return f;
            }
        }
        throw new AssertionError("no recording");
    }
}
