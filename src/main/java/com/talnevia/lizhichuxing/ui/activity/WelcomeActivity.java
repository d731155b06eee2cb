/*
 * Shows a three-page introduction in a ViewPager and moves to the main screen when the user swipes
 * left on the last page. initView builds the page list and adapter, registers this activity as the
 * page listener and installs the touch listener. onPageSelected keeps currentPage in step with the
 * pager, and the touch listener reads currentPage and pages on each finger release. The route to
 * the main screen goes through ARouter, and this screen closes itself only after the target has
 * been reached.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.ViewPagerListAdapter;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<View> pages;
    private ViewPagerListAdapter pagerAdapter;
    /**
     * Index of the page on screen. The default 0 matches the pager's first page until
     * onPageSelected reports another one.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order of these adds is the page order, and the last one added is the page the
        // swipe-out test checks.
        pages = new ArrayList<>();
        pages.add(AppUtils.inflateView(this, R.layout.viewpager_page_one));
        pages.add(AppUtils.inflateView(this, R.layout.viewpager_page_two));
        pages.add(AppUtils.inflateView(this, R.layout.viewpager_page_three));

        pagerAdapter =new ViewPagerListAdapter(pages);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        initSwipeToMain();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    @SuppressLint("ClickableViewAccessibility")
    private void initSwipeToMain() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {  //在最后一页向左滑动时进入主页
            // These coordinates live on the listener instance, so the press position saved on
            // ACTION_DOWN is still there on ACTION_UP.
            float downX;//手指按下时X坐标
            float downY;//手指按下时Y坐标
            float upX;//手指抬起时X坐标
            float upY;//手指抬起时Y坐标上
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();

                        WindowManager manager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        manager.getDefaultDisplay().getSize(point);
                        int screenWidth = point.x;

                        // Fires only on the last page, for a leftward drag of at least a quarter
                        // of the screen width (integer division). On a 1080-pixel-wide screen the
                        // threshold is 270, so a press at 900 released at 600 (a 300 drag)
                        // navigates, while one released at 700 (a 200 drag) does not. Rightward
                        // drags give a negative difference and never pass.
                        if (currentPage == pages.size()-1 && downX - upX > 0 && (downX - upX) >= (screenWidth / 4)) {
                            // 如果是从右往左滑动
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/MainActivity")
                                    .withTransition(R.anim.slide_in_left,R.anim.slide_in_right)
                                    .navigation(WelcomeActivity.this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                                        @Override
                                        public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                                            // Runs only once the route has arrived, so a failed
                                            // navigation leaves the welcome screen in place.
                                            onBackPressed();
                                        }
                                    });
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so paging still works on every
                // page.
                return false;
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("tag1",position+"----------"+positionOffset+"-----"+positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("tag2",position+"");
        currentPage=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("tag3",state+"");
    }


}
