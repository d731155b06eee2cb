/*
 * Runs one share session. show builds a PopupShareBoard around anchorView, and a tap on a grid
 * item asks the ShareHelperCallback for share parameters and passes them to the global BiliShare
 * manager. The manager's progress is then relayed back to the callback. The constructor configures
 * that process-wide manager, so each new helper replaces its configuration. release frees the
 * current board, while the helper keeps the activity and callback it was created with.
 */
package com.talnevia.lizhichuxing.share.helper;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.talnevia.lizhichuxing.share.ShareBoard;

/**
 * 管理和分享相关
 */
public  final class ShareHelper {
    private FragmentActivity activity;
    private ShareHelperCallback listener;
    private ShareBoard shareBoard;

    /**
     * Shares first and then closes the board; the board's dismiss listener then reports
     * onBoardClosed.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {         //分享框的每一项被点击时需要完成的事件
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid's adapter holds ShareItem objects, so the cast matches what
            // ShareBoard.createGridView supplies.
            ShareBoard.ShareItem item = (ShareBoard.ShareItem) parent.getItemAtPosition(position);
            shareToPlatform(item);          //将项目中数据分享出去
            dismiss();
        }
    };

    /**
     * 分享的回调
     */
    protected SocializeListeners.ShareListener shareCallback = new SocializeListeners.ShareListenerAdapter() {
        // The start of a share is reported to the callback as onShareSuccess, and onComplete
        // forwards its request code to onShareFailed.
        @Override
        public void onStart(SocializeMedia platform) {
            if (listener != null) {
                listener.onShareSuccess(ShareHelper.this);          //回调成功
            }
        }

        @Override
        protected void onComplete(SocializeMedia platform, int requestCode, Throwable throwable) {
            if (listener != null) {
                listener.onShareFailed(ShareHelper.this, requestCode);          //回调失败
            }
        }
    };

    public static ShareHelper create(FragmentActivity activity, ShareHelperCallback callback) {
        return new ShareHelper(activity, callback);
    }

    private ShareHelper(FragmentActivity activity, ShareHelperCallback callback) {
        this.activity = activity;
        this.listener = callback;
        // The activity is checked after assignment but before it is used to build the share
        // configuration.
        if (activity == null) throw new NullPointerException();
        BiliShareConfiguration config = new BiliShareConfiguration.Builder(activity)
                .qq("")
                .weixin("YOUR_WEIXIN_APP_ID")
                .sina("", null, null)
                .build();
        getShareManager().config(config);
    }

    /**
     * 刷新展示分享框视图
     */
    public void show(View anchorView) {
        // Each call builds a new board with the current anchor, and that board's dismissal is
        // routed to notifyShareBoardClosed.
        shareBoard = new com.talnevia.lizhichuxing.share.PopupShareBoard(activity, anchorView, new ShareBoard.ShareBoardListener() {
            @Override
            public void onShareBoardDismissed() {
                notifyShareBoardClosed();
            }
        }, itemClickListener);
        shareBoard.show();
    }

    /**
     * 通知分享框已关闭
     */
    void notifyShareBoardClosed() {
        // Called on every dismissal of the popup, and the callback must be non-null here.
        listener.onBoardClosed(this);
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        if (shareBoard != null) {
            shareBoard.dismiss();
        }
    }

    /**
     * 将项目中数据分享出去
     */
    public void shareToPlatform(ShareBoard.ShareItem item) {
        BaseShareParam param = listener.createShareParam(this, item.platform);         //创建分享参数
        // A null parameter from the callback cancels the share silently, with no callback fired.
        if (param == null) return;
        getShareManager().share(activity, item.platform, param, shareCallback);            //执行分享
    }

    /**
     * 资源释放
     */
    public void release() {
        // Releasing the board also dismisses it, which can trigger onBoardClosed before the
        // reference is dropped.
        if (shareBoard != null) {
            shareBoard.release();
            shareBoard = null;
        }
        itemClickListener = null;
    }

    public static BiliShare getShareManager() {
        return BiliShare.global();
    }


    /**
     * 分享相关的回调
     */
    public interface ShareHelperCallback {
        /**
         * Returning null skips sharing for that platform.
         */
        BaseShareParam createShareParam(ShareHelper shareHelper, SocializeMedia platform);
        void onShareSuccess(ShareHelper shareHelper);
        void onShareFailed(ShareHelper shareHelper, int requestCode);
        void onBoardClosed(ShareHelper shareHelper);
    }

}
