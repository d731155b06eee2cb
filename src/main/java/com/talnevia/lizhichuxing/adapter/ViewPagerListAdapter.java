/*
 * Serves a list of prebuilt views as ViewPager pages, adding a page's view in instantiateItem and
 * returning that same view as its key.
 */
package com.talnevia.lizhichuxing.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerListAdapter extends PagerAdapter {

    private List<View> views = null;

    public ViewPagerListAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself, a page matches its key only when they
        // are the same object.
        return view == object;
    }
}
