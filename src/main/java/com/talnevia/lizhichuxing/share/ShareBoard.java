/*
 * Base for share dialogs. It keeps the host activity, a dismissal listener and an item click
 * listener, and builds the grid of share targets that subclasses put on screen. The grid's entries
 * come from a static ShareItem table, in which each item maps a SocializeMedia platform to a label
 * and an icon resource. Subclasses implement show and dismiss, and release drops the three
 * references, after which the getters return null.
 */
package com.talnevia.lizhichuxing.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.talnevia.lizhichuxing.R;

/**
 * 分享内容框
 */
public abstract class ShareBoard {

    private ShareBoardListener listener;       //分享框的监听器
    private AdapterView.OnItemClickListener itemClickListener;      //分享框的每一项的点击监听器
    private FragmentActivity activity;

    public interface ShareBoardListener {
        /**
         * 分享框消失时调用
         */
        void onShareBoardDismissed();
    }

    /**
     * 数据保存Item(因布局里面的两种内容不一样)
     */
    public static class ShareItem {

        /**
         * Set by the constructor's platform switch and read by the grid adapter for each cell.
         */
        public int labelResId;
        public int iconResId;
        public SocializeMedia platform;

        public ShareItem(SocializeMedia platform) {
            this.platform = platform;
            // Any platform not listed here gets the generic label and icon under default.
            switch (platform) {
                case WEIXIN:
                    setLabelAndIcon(R.string.bili_socialize_text_weixin_key, R.drawable.ic_wechat);
                    break;
                case WEIXIN_MONMENT:
                    setLabelAndIcon(R.string.bili_socialize_text_weixin_circle_key, R.drawable.ic_wx_circle);
                    break;
                case SINA:
                    setLabelAndIcon(R.string.bili_socialize_text_sina_key, R.drawable.bili_socialize_sina_on);
                    break;
                case QQ:
                    setLabelAndIcon(R.string.bili_socialize_text_qq_key, R.drawable.bili_socialize_qq_on);
                    break;
                case QZONE:
                    setLabelAndIcon(R.string.bili_socialize_text_qq_zone_key, R.drawable.bili_socialize_qzone_on);
                    break;
                case COPY:
                    setLabelAndIcon(R.string.bili_socialize_text_copy_url, R.drawable.bili_socialize_copy_url);
                    break;
                default:
                    setLabelAndIcon(R.string.bili_share_sdk_others, R.drawable.bili_socialize_sms_on);
                    break;
            }
        }

        private void setLabelAndIcon(int labelId, int iconId) {
            labelResId = labelId;
            iconResId = iconId;
        }
    }

    //分享框内显示的数据项
    private static ShareItem[] sShareItems = new ShareItem[]{
            new ShareItem(SocializeMedia.WEIXIN), new ShareItem(SocializeMedia.WEIXIN_MONMENT)
    };

    /**
     * No argument is checked here; PopupShareBoard checks getListener for null before calling it.
     */
    public ShareBoard(FragmentActivity activity, ShareBoardListener listener, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.listener = listener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 显示框
     */
    public abstract void show();

    public abstract void dismiss();

    /**
     * Clears the references so a released board no longer holds the activity; PopupShareBoard
     * calls this after dismissing.
     */
    public void release() {
        activity = null;
        listener = null;
        itemClickListener = null;
    }

    /**
     * 根据ShareItem数据, 创建每一个分享item，存入gridView中
     */
    protected static GridView createGridView(Context context, AdapterView.OnItemClickListener clickListener) {
        GridView gridView = new GridView(context);          //存放item的视图
        // The layout resource 0 is never used, because getView is overridden and inflates its own
        // item layout.
        ArrayAdapter<ShareItem> dataAdapter = new ArrayAdapter<ShareItem>(context, 0, sShareItems) {
            @Override
            public View getView(final int position, View view, final ViewGroup parent) {
                // The parent is passed with attachToRoot false, so the layout params come from the
                // grid without the view being added twice.
                View rootView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bili_socialize_shareboard_item, parent, false);
                rootView.setBackgroundDrawable(null);       //清除根视图的背景
                ImageView imageView = rootView.findViewById(R.id.bili_socialize_shareboard_image);
                TextView textView = rootView.findViewById(R.id.bili_socialize_shareboard_pltform_name);
                // Positions follow the static table, so position 0 is the WEIXIN item and position
                // 1 the WEIXIN_MONMENT item.
                ShareItem item = getItem(position);
                imageView.setImageResource(item.iconResId);         //存入图片
                textView.setText(item.labelResId);                  //存入文字
                return rootView;
            }
        };
        // The column count follows from the grid width and the column
        // width set below.
        gridView.setNumColumns(GridView.AUTO_FIT);                          //自动适配列数
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);        //条目扩展列宽
        // Example: a grid 1080 pixels wide with a 200-pixel column width fits 5 columns, and
        // STRETCH_COLUMN_WIDTH spreads the spare 80 pixels so each column becomes 216 pixels wide.
        gridView.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.bili_socialize_shareboard_size));
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));//设置为填充父窗口的宽
        gridView.setSelector(R.drawable.bili_socialize_selector_item_background);   //设置条目选择器
        gridView.setAdapter(dataAdapter);
        // Clicks go to the caller's listener, which reads the ShareItem back from the adapter by
        // position.
        gridView.setOnItemClickListener(clickListener);
        return gridView;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Null after release, or if none was given.
     */
    public ShareBoardListener getListener() {
        return listener;
    }
}
