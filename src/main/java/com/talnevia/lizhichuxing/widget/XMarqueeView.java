/*
 * Makes one child view per adapter item and lets ViewFlipper cycle through them with fades.
 * setAdapter links the adapter back to this view, so the adapter's setData rebuilds the children
 * through refresh.
 */
package com.talnevia.lizhichuxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * Message ticker: shows the adapter's items one at a time and flips to the next every 3 s.
 */
public class XMarqueeView extends ViewFlipper {

    private MarqueeBaseAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * The adapter must not be null, since attach and refresh both call it.
     */
    public void setAdapter(MarqueeBaseAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    /**
     * Stops flipping and drops every child before rebuilding, so old items never mix with new
     * ones. With 0 or 1 items the view stays still.
     */
    void refresh() {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.makeView(this);
            adapter.bindView(this, item, i);
            addView(item);
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }
}
