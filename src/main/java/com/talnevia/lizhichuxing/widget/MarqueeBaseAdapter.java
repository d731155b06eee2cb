package com.talnevia.lizhichuxing.widget;

import android.view.View;

import java.util.List;

/**
 * Feeds an XMarqueeView: one item view per entry of data, made by makeView and filled by bindView.
 */
public abstract class MarqueeBaseAdapter<T> {

    protected List<T> data;
    private XMarqueeView marqueeView;

    public MarqueeBaseAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View makeView(XMarqueeView parent);

    public abstract void bindView(View parent, View layoutView, int position);

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
