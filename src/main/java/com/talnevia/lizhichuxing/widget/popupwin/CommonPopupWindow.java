/*
 * Builder collects the layout, size, animation, dimming and touch options, and create hands them
 * to the private constructor. The constructor inflates the layout, sets up the window and calls
 * the ChildViewListener once with the content view, so callers can find and wire its children. The
 * show methods dim the activity's window to the builder's alpha, and dismiss puts it back to 1.
 * Dimming only happens when the context is an Activity and the alpha is below 1.
 */
package com.talnevia.lizhichuxing.widget.popupwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout; the builder hands the inflated view and its layout id to a
 * ChildViewListener before the window is returned. A background alpha below 1 dims the activity
 * while the popup shows.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ChildViewListener {
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    private final float backgroundAlpha;

    private CommonPopupWindow(Builder builder) {
        // The final true makes the window focusable. The view is inflated with no parent, so its
        // root layout params are not applied.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null), builder.width, builder.height, true);
        context = builder.context;
        backgroundAlpha = builder.backgroundAlpha;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(builder.outsideTouchable);
        // 0 means no style was chosen, so the window keeps its default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.listener != null) {
            builder.listener.getChildView(getContentView(), builder.layoutResId);
        }
    }

    /**
     * PopupWindow's shorter showAsDropDown overloads call this one, so they dim as well.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dim(backgroundAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dim(backgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sets alpha back to 1, not to whatever it was before.
        dim(1f);
    }

    private void dim(float alpha) {
        // Checks backgroundAlpha rather than alpha, so the restore in dismiss runs exactly when a
        // show method dimmed the window.
        if (backgroundAlpha < 1f && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Required: the constructor inflates this id.
         */
        private int layoutResId;
        /**
         * Width and height stay 0 unless setWidthAndHeight is called. They go straight to
         * PopupWindow, which also takes MATCH_PARENT or WRAP_CONTENT.
         */
        private int width;
        private int height;
        private int animationStyle;
        /**
         * 1 leaves the activity undimmed.
         */
        private float backgroundAlpha = 1f;
        private boolean outsideTouchable = true;
        private ChildViewListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * Sets the ChildViewListener, which the constructor calls once with the inflated content
         * view.
         */
        public Builder setViewOnClickListener(ChildViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
