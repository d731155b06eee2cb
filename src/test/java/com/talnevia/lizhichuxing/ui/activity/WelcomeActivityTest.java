/*
 * Checks when the three-page welcome pager leaves for the home screen, driving it with synthetic
 * touches: a left swipe on the first page records no navigation, and neither does one a pixel
 * under a quarter of the screen width on the last page, while a full quarter on the last page
 * opens MainActivity and finishes this activity.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void aLeftSwipeOfAQuarterWidthOnTheLastPageOpensHome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // This is the swipe threshold in pixels; a display 1080 pixels wide would give 270.
        int quarter = screen.x / 4;

        swipeLeft(pager, quarter);
        pager.setCurrentItem(2, false);
        swipeLeft(pager, quarter - 1);
        // Null here covers both earlier swipes: the one on the first page and the short one on the
        // last page.
        assertNull(NavigationLog.lastPath());

        swipeLeft(pager, quarter);
        assertEquals("/activity/MainActivity", NavigationLog.lastPath());
        // The recorded request must carry the slide-in-left enter animation, not just the right
        // path.
        assertEquals(R.anim.slide_in_left, NavigationLog.asked.get(0).getEnterAnim());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses at distance + 5 and lifts at x = 5 on the same row 10 ms later, so the finger
     * travels exactly distance pixels to the left with no move events between.
     */
    private static void swipeLeft(View view, int distance) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, distance + 5, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 100, 0));
    }
}
