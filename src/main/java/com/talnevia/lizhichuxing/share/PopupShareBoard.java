/*
 * Shows the share grid in a full-screen PopupWindow placed at the bottom of anchorView's window.
 * The window and its views are built lazily on the first show and reused after that, and each show
 * replays the slide-in animation on the grid. A tap on the translucent backdrop dismisses the
 * popup, and any dismissal notifies the ShareBoardListener through the popup's dismiss listener.
 * release dismisses the popup and drops every view and window reference.
 */
package com.talnevia.lizhichuxing.share;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.fragment.app.FragmentActivity;

import com.talnevia.lizhichuxing.R;

/**
 * PopupWindow形式的分享框
 */
public class PopupShareBoard extends ShareBoard implements View.OnClickListener{

    protected PopupWindow popupWindow;      //分享窗口
    protected View anchorView;              //依附的view
    private GridView gridView;
    private Animation animation;
    protected RelativeLayout container;


    public PopupShareBoard(FragmentActivity activity, View anchorView, ShareBoardListener listener, AdapterView.OnItemClickListener clickListener) {
        super(activity, listener, clickListener);
        this.anchorView = anchorView;
    }

    /**
     * 初始化参数，显示分享框
     */
    @Override
    public void show() {
        initPopup();
        // Stops a second showAtLocation on a window that is already visible; the animation below
        // still replays.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
        showAnimation();
    }

    /**
     * 展示动画
     */
    private void showAnimation() {
        // Loaded once and cached until release clears it.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.socialize_shareboard_animation_in);
        }
        gridView.setAnimation(animation);
        animation.start();
    }

    /**
     * 取消分享框的显示
     */
    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        // Dismiss runs before super.release so that the popup's dismiss listener can still reach
        // the ShareBoardListener before it is cleared.
        dismiss();
        super.release();
        anchorView = null;
        popupWindow = null;
        gridView = null;
        animation = null;
    }

    /**
     * 初始化分享框视图
     */
    private void initPopup() {
        // Built only once per board, so later shows reuse this window.
        if (popupWindow != null) {
            return;
        }
        gridView = createGridView(getActivity(), getItemClickListener());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gridView.setLayoutParams(lp);
        // The container fills the whole window behind the grid, so touches outside the grid land
        // on it and onClick dismisses the popup.
        container = new RelativeLayout(getActivity());
        container.setBackgroundColor(getActivity().getResources().getColor(R.color.bili_socialize_black_trans));
        container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(gridView);
        container.setOnClickListener(this);
        // The final true makes the window focusable, so it receives key events such as Back.
        popupWindow = new PopupWindow(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        gridView.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(-1);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getListener() != null) {
                    getListener().onShareBoardDismissed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the backdrop dismisses here; grid cells are handled by the item click listener.
        if(v == container){
            dismiss();
        }
    }
}
