/*
 * Shows system messages in swipeable rows and reports taps through the default EventBus. convert
 * hands each MeMessageResponseBean entry to bindMessage, which picks the read-state icon, fills in
 * the title, content and time, and attaches a surface click and a delete click. Both clicks post a
 * TaggedValue carrying the message ID and the row's current adapter position, with tag 13 for the
 * click and tag 14 for delete.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.MeMessageResponseBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:系统消息适配器
 */
public class MessageAdapter extends BaseQuickAdapter<MeMessageResponseBean.DataBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MeMessageResponseBean.DataBean item) {
        bindMessage(helper, item);
    }

    public MessageAdapter() {
        super(R.layout.item_me_message);
    }

    /**
     * 填充数据
     */
    protected void bindMessage(final BaseViewHolder holder, final MeMessageResponseBean.DataBean bean) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        ImageView photo = holder.getView(R.id.iv_photo);
        TextView title = holder.getView(R.id.tv_message_title);
        TextView content = holder.getView(R.id.tv_message_content);
        TextView time = holder.getView(R.id.tv_message_time);

        // readStatus 1 selects ic_msg_no and readStatus 0 selects ic_msg_yes.
        if (bean.getReadStatus() == 1) {
            photo.setBackgroundResource(R.drawable.ic_msg_no);
        } else if (bean.getReadStatus() == 0) {
            photo.setBackgroundResource(R.drawable.ic_msg_yes);
        }
        // The title is fixed; the message text comes from the bean's name.
        title.setText("系统消息");
        content.setText(TextUtils.isEmpty(bean.getName()) ? mContext.getString(R.string.no_data) : bean.getName());
        time.setText(TextUtils.isEmpty(bean.getTime()) ? mContext.getString(R.string.no_data) : bean.getTime());

        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a message whose readStatus is 1 posts on tap; tapping one with status 0
                // does nothing.
                if (bean.getReadStatus() == 1) {
                    EventBus.getDefault().post(new TaggedValue<>(
                            13,
                            bean.getId(),
                            holder.getAdapterPosition()));
                }
            }
        });
        swipeLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted for any read state, so deletion does not depend on readStatus.
                EventBus.getDefault().post(new TaggedValue<>(
                        14,
                        bean.getId(),
                        holder.getAdapterPosition()));
            }
        });
    }
}
