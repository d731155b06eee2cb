/*
 * Shows the maintenance vouchers for one item as three swipeable pages (not used, used, expired)
 * under a tab strip. initView sets the toolbar title, builds the tab strip from the voucher_status
 * string array, then builds the pages, each given itemId. ViewPagerHelper ties the strip to the
 * pager, so a swipe moves the indicator and a tab tap moves the pager. initData does no work.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.ui.fragment.VoucherExpiredFragment;
import com.talnevia.lizhichuxing.ui.fragment.VoucherNoUsedFragment;
import com.talnevia.lizhichuxing.ui.fragment.VoucherUsedFragment;
import com.talnevia.lizhichuxing.widget.ColorFlipPagerTitleView;
import com.talnevia.lizhichuxing.widget.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 保养Activity
 *
 */
public class CuringActivity extends BaseActivity {

    /**
     * Page list handed to the pager adapter. initViewPager appends to it, so it must run only once
     * per activity, or the pages would repeat.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // Filled from the "ID" intent extra by the generated ARouter injector
    int itemId;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    @Override
    protected boolean showBackButton() {

        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        return super.showBackButton();
    }

    private void onNavigationClick(View v) {

        // The toolbar arrow and back both just finish, with no further handling.
        finish();
    }

    /**
     * Back goes straight to finish, replacing the base class's support-back handling for this
     * screen.
     */
    @Override
    public void onBackPressedSupport() {

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curing;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        mToolbarText.setText(getResources().getString(R.string.maintenance_times));

        // initViewPager reads itemId while it creates the fragments, so itemId must already hold
        // the "ID" extra when initView runs; later changes don't reach the pages.
        initMagicIndicator();
        initViewPager();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds the three voucher pages.
     */
    private void initViewPager() {


        //未使用
        VoucherNoUsedFragment voucherNoUsedFragment = new VoucherNoUsedFragment(itemId);

        //已使用
        VoucherUsedFragment voucherUsedFragment = new VoucherUsedFragment(itemId);

        //已过期
        VoucherExpiredFragment voucherExpiredFragment = new VoucherExpiredFragment(itemId);


        // List order is page order and must match the order of the voucher_status titles, since
        // tab i selects page i.
        fragments.add(voucherNoUsedFragment);
        fragments.add(voucherUsedFragment);
        fragments.add(voucherExpiredFragment);

        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        fragmentPageAdapter.setFragments(fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // A limit of 3 with three pages keeps every page alive, so switching tabs never destroys
        // and rebuilds a page.
        mViewPager.setOffscreenPageLimit(3);

    }

    private void initMagicIndicator() {

        // Each string labels the page at the same index; a count other than three leaves tabs
        // without pages or pages without tabs.
        final List<String> titles = Arrays.asList(getResources().getStringArray(R.array.voucher_status));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the titles share the strip's width equally rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.c0D0D0D));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.c4771e6));
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives a fixed-size line rather than one sized to the title: 30dp
                // wide and 6dp high, with a 3dp radius that fully rounds the ends. At a density of
                // 3 that is 90px by 18px with a 9px radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then catches up while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.c4771e6));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the strip; without it, swipes
        // would not move the indicator or the title colors.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }
}
