/*
 * Serves pages from a list that can be swapped out. setFragments replaces the whole list and tells
 * the pager, while getItem and getCount read it directly.
 */
package com.talnevia.lizhichuxing.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each, in list order.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Empty at first, so getCount is 0 until setFragments runs. The list passed in is kept by
     * reference.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
