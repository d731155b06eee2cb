/*
 * Renders contacts in swipeable rows and reports row actions through the default EventBus instead
 * of callbacks. convert hands each HamHistoryContactBean to bindContact, which fills in the
 * avatar, nickname, online state, relative time and HAM code. It then attaches the surface click
 * and the delete button again on every bind, so a recycled row always acts on its current item.
 * Subscribers for TaggedValue events receive tag 26 with the row position, or tag 27 with the
 * contact's user ID.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.HamHistoryContactBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.DateUtils;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:联系人列表Adapter
 */
public class HamContactAdapter extends BaseQuickAdapter<HamHistoryContactBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HamHistoryContactBean item) {
        bindContact(helper, item);
    }

    public HamContactAdapter() {
        super(R.layout.item_ham);
    }

    /**
     * 填充联系人数据
     */
    protected void bindContact(final BaseViewHolder holder, final HamHistoryContactBean bean) {
        final SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        CircleImageView icon = holder.getView(R.id.iv_icon);
        TextView nameTv = holder.getView(R.id.tv_name);
        TextView num = holder.getView(R.id.tv_ham_num);
        ImageView onlineIv = holder.getView(R.id.iv_online_status);
        TextView online = holder.getView(R.id.tv_online_status);
        TextView friendStatus = holder.getView(R.id.tv_friend_status);
        TextView time = holder.getView(R.id.tv_time);
        // 加载头像
        if (!TextUtils.isEmpty(bean.getPhotoUrl())) {
            // Photo paths are relative: each is appended to the base URL held by UserManager, with
            // ic_lizhi as the placeholder.
            ImageLoader.loadImage(mContext, UserManager.getInstance().getBaseUrl() + bean.getPhotoUrl(), icon, R.drawable.ic_lizhi);
        } else {
            // The load still runs when there is no path, so this row makes its own request with
            // the ic_lizhi placeholder rather than skipping the call.
            ImageLoader.loadImage(mContext, "", icon, R.drawable.ic_lizhi);
        }

        // 设置昵称
        if (!TextUtils.isEmpty(bean.getNickName())) {
            // A nickname equal to the user ID counts as unset. For example, nickName "1001" with
            // userID "1001" leaves the name blank.
            if (!TextUtils.equals(bean.getNickName(), bean.getUserID())) {
                nameTv.setText(bean.getNickName());
            } else {
                nameTv.setText("");
            }
        } else {
            nameTv.setText("");
        }
        // 设置在线状态
        if (bean.getOnlineState() == 0) {
            onlineIv.setBackgroundResource(R.drawable.ic_inline);
            online.setText("[在线]");
        } else if (bean.getOnlineState() == 1) {
            onlineIv.setBackgroundResource(R.drawable.ic_outline);
            online.setText("[离线]");
        }
        // 设置好友状态
        friendStatus.setText("");
        // 设置时间
        String createTime = bean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // createTime must parse as a long; a non-numeric value makes Long.parseLong throw
            // NumberFormatException during binding.
            time.setText(DateUtils.formatRelativeDate(Long.parseLong(createTime)));
        } else {
            time.setText("");
        }
        // 设置HAM号
        if (!TextUtils.isEmpty(bean.getHamCode())) {
            num.setText("(" + bean.getHamCode() + ")");
        } else {
            num.setText("");
        }

        // 点击事件
        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "position" + holder.getAdapterPosition());
                // The position is read when the click happens, not at bind time, so it follows
                // later inserts and removals. It can be RecyclerView.NO_POSITION while a layout is
                // pending.
                EventBus.getDefault().post(new TaggedValue<Object>(
                        26,
                        holder.getAdapterPosition()));
            }
        });
        // 删除事件
        swipeLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the user ID captured for this bind rather than a position.
                EventBus.getDefault().post(new TaggedValue<>(
                        27,
                        bean.getUserID()));
            }
        });
    }


}
