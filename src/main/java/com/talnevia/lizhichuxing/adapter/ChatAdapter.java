/*
 * Shows Message items in four layouts chosen from two facts: whether the sender id is the string
 * "right" and whether the type is AUDIO. getDefItemViewType turns those facts into an index into
 * LAYOUTS, onCreateDefViewHolder inflates that layout, and convert fills the avatar, the body and,
 * for sent rows, the progress view.
 */
package com.talnevia.lizhichuxing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.AudioMsgBody;
import com.talnevia.lizhichuxing.bean.Message;
import com.talnevia.lizhichuxing.bean.MsgSendStatus;
import com.talnevia.lizhichuxing.bean.MsgType;
import com.talnevia.lizhichuxing.bean.TextMsgBody;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.util.List;

/**
 * The rows of a chat: sent ("right") and received ("left") text and voice messages. A voice row's
 * audio area (rlAudio, holding ivAudio) reports its clicks as item-child clicks.
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Order matters: index is 0 for sent or 2 for received, plus 1 for audio; e.g. a received
     * voice message gives 2 + 1 = 3, item_audio_receive.
     */
    private static final int[] LAYOUTS = {R.layout.item_text_send, R.layout.item_audio_send,
            R.layout.item_text_receive, R.layout.item_audio_receive};
    private String userIcon;

    public ChatAdapter(Context context, List<Message> data) {
        super(data);
        // convert reads mContext for image loading.
        mContext = context;
    }

    /** The other user's avatar path, shown on received rows. */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    private static boolean isSent(Message message) {
        return "right".equals(message.getSenderId());
    }

    @Override
    protected int getDefItemViewType(int position) {
        Message message = getItem(position);
        return (isSent(message) ? 0 : 2) + (message.getMsgType() == MsgType.AUDIO ? 1 : 0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, LAYOUTS[viewType]);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // Sent rows use the current user's avatar, received rows the path from setUserIcon, which
        // stays null until set and then yields an empty URL.
        String icon = isSent(item) ? UserManager.getInstance().getAvatarPath() : userIcon;
        ImageLoader.loadImage(mContext, TextUtils.isEmpty(icon) ? "" : UserManager.getInstance().getBaseUrl() + icon,
                helper.getView(R.id.chat_item_header), R.drawable.ic_lizhi);
        if (item.getMsgType() == MsgType.AUDIO) {
            // The body is cast by type, so an AUDIO message must carry an AudioMsgBody and any
            // other a TextMsgBody, or a ClassCastException follows; a duration of 5 shows as 5".
            helper.setText(R.id.tvDuration, ((AudioMsgBody) item.getBody()).getDuration() + "\"");
            helper.addOnClickListener(R.id.rlAudio);
        } else {
            helper.setText(R.id.chat_item_content_text, ((TextMsgBody) item.getBody()).getMessage());
        }
        if (isSent(item)) {
            // The second argument is visibility, so the progress view shows only while SENDING and
            // is gone for any other status; setting it on every bind keeps a recycled row from
            // showing an old state.
            helper.setGone(R.id.chat_item_progress, item.getSentStatus() == MsgSendStatus.SENDING);
        }
    }
}
