/*
 * Tests the message list screen against the stub server: loading, marking one or all messages
 * read, deleting by swipe, reloading with a pull-down, and the event posted on back. Helpers read
 * the server's list through ApiClient and tell a row's read state from the drawable resource its
 * icon was built from. Waits step the clock 100 ms at a time so animations can finish.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.StubServer.fetch;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.MeMessageResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class MeMessageActivityTest extends MeScreens {

    private List<MeMessageResponseBean.DataBean> onServer() {
        // Asks the server for the logged-in user's messages, so checks compare with stored state
        // rather than with the screen.
        MeMessageResponseBean answer = fetch(s -> ApiClient.getInstance().requestMessages(s, user.getData().getId()));
        return answer.getData();
    }

    private static SwipeLayout row(RecyclerView list, int position) {
        // The holder is null until the row is laid out, so callers wait for the row count first.
        return (SwipeLayout) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(RecyclerView list, int position) {
        // The read state is taken from the drawable resource the row's photo background was
        // created from.
        return shadowOf(row(list, position).findViewById(R.id.iv_photo).getBackground()).getCreatedFromResId();
    }

    /** Lets time pass (animations run) until done holds. */
    private static void waitFor(BooleanSupplier done) {
        Ui.waitFor(Duration.ofMillis(100), done);
    }

    private static void pullDown(View view) {
        // A drag from y 100 down to 900 within 200 ms: moves come in 50-pixel steps, each timed
        // y/5 ms after the start (y 150 at 30 ms, y 900 at 180 ms), then the finger lifts at 200
        // ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 5, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void listLoadsAndRefreshesTapReadsSwipeDeletesAllReadAndBackPosts1() {
        MeMessageActivity messages = open("/activity/MeMessageActivity");
        RecyclerView list = messages.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 3);
        List<MeMessageResponseBean.DataBean> server = onServer();
        assertEquals(server.get(0).getName(), text(row(list, 0), R.id.tv_message_content));
        // A new message starts with the unread icon.
        assertEquals(R.drawable.ic_msg_no, icon(list, 0));

        tap(row(list, 0).getSurfaceView());
        waitFor(() -> icon(list, 0) == R.drawable.ic_msg_yes);
        // After the tap the server holds a read status of 0 for the first message.
        assertEquals(0, onServer().get(0).getReadStatus());

        tap(row(list, 1).findViewById(R.id.tv_delete));
        waitFor(() -> list.getChildCount() == 2);
        // After row 1 is deleted, the server's second message is the one that was third.
        assertEquals(server.get(2).getId(), onServer().get(1).getId());

        tap(messages, R.id.tv_more_read);
        waitFor(() -> icon(list, 1) == R.drawable.ic_msg_yes);
        assertEquals(0, onServer().get(1).getReadStatus());

        // Deleted through the API rather than the screen, so only a reload can show it gone.
        BaseBean deleted = fetch(s -> ApiClient.getInstance().requestDeleteMessage(s, server.get(0).getId()));
        assertEquals(200, deleted.getCode()); // elsewhere, e.g. on another phone
        pullDown(messages.findViewById(R.id.smart_view));
        waitFor(() -> list.getChildCount() == 1);

        messages.onBackPressed();
        assertTrue(messages.isFinishing());
        // The last value in events must be 1, the value that back posts.
        assertEquals(Integer.valueOf(1), events.get(events.size() - 1));
    }
}
