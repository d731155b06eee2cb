/*
 * Opens the points screen from the me screen and checks its rows, its gain and pay filters, and a
 * pull-to-refresh, reading rows with VoucherScreensTest.rows.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.ui.activity.VoucherScreensTest.fromMe;
import static com.talnevia.lizhichuxing.ui.activity.VoucherScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MePointActivityTest {
    @Test
    public void pointsOfEachTypeAndTheTotalShowAndAPullReloads() {
        MePointActivity screen = fromMe("13700000911", R.id.tv_me_point);
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals("-50;+20;+100;", rows(list, 3, R.id.tv_point));
        TextView total = screen.findViewById(R.id.tv_point);
        // The total is the sum over all rows, 100 + 20 - 50 = 70, and it stays 70 while a filter
        // narrows the list.
        assertEquals("70", total.getText().toString());

        Ui.tap(screen.findViewById(R.id.tv_point_gain));
        assertEquals("+20;+100;", rows(list, 2, R.id.tv_point));
        Ui.tap(screen.findViewById(R.id.tv_point_pay));
        assertEquals("-50;", rows(list, 1, R.id.tv_point));
        assertEquals("70", total.getText().toString());

        ((SmartRefreshLayout) screen.findViewById(R.id.smart_view)).autoRefresh();
        // autoRefresh only starts the pull; the looper has to run a second before the reloaded
        // rows show their three titles.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull's animation
        assertEquals("兑换精致洗车;完善资料;注册奖励;", rows(list, 3, R.id.tv_title));
    }
}
