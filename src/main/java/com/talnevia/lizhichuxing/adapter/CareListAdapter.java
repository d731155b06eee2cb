/*
 * Feeds the indexed list widget with two row kinds, letter titles and user rows, both held by
 * UserHolder. Content rows are filled through UserHolder.bind and wire two buttons that post
 * TaggedValue events on the default EventBus, so the screen reacts by subscribing rather than
 * through a callback. The list of entities itself is held by the IndexableAdapter base and read
 * back with getItems.
 */
package com.talnevia.lizhichuxing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.CareListResponseBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The users the current user follows, under A-Z titles. A row's chat button posts 23 with the
 * user; its cancel button posts 24 with the user's index in the list given to setDatas.
 */
public class CareListAdapter extends IndexableAdapter<CareListResponseBean.DataBean> {

    /**
     * Created once from the constructor's context and reused by both create methods.
     */
    private final LayoutInflater inflater;

    public CareListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new UserHolder(inflater.inflate(R.layout.item_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new UserHolder(inflater.inflate(R.layout.item_care, parent, false));
    }

    /**
     * Requires the root of item_index_title to be a TextView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CareListResponseBean.DataBean entity) {
        ((UserHolder) holder).bind(entity.getImgurl(), entity.getName(), entity.getHamCode(), entity.isOnline());
        // The listener captures this entity, so when a recycled holder is bound to another user
        // the new listener replaces the old one.
        holder.itemView.findViewById(R.id.tv_chat).setOnClickListener(v ->
                EventBus.getDefault().post(new TaggedValue<>(23, entity)));
        // The index is found at click time; DataBean declares no equals, so indexOf matches this
        // very object and gives -1 once the list no longer holds it.
        holder.itemView.findViewById(R.id.tv_cancel_care).setOnClickListener(v ->
                EventBus.getDefault().post(new TaggedValue<>(24, getItems().indexOf(entity), entity)));
    }

    /** A title row (just the letter) or a user row: avatar, name, HAM code and online state. */
    static class UserHolder extends RecyclerView.ViewHolder {

        UserHolder(View itemView) {
            super(itemView);
        }

        /**
         * Also used by the fans list. An empty or null imgurl passes an empty string rather than
         * the bare base URL, with ic_lizhi as the fallback image; otherwise the path is appended
         * to the base URL.
         */
        void bind(String imgurl, String name, String hamCode, boolean online) {
            ImageLoader.loadImage(itemView.getContext(), TextUtils.isEmpty(imgurl) ? "" : UserManager.getInstance().getBaseUrl() + imgurl,
                    (ImageView) itemView.findViewById(R.id.iv_avatar), R.drawable.ic_lizhi);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(name);
            ((TextView) itemView.findViewById(R.id.tv_ham_num)).setText(TextUtils.isEmpty(hamCode) ? "" : "(" + hamCode + ")");
            ((TextView) itemView.findViewById(R.id.tv_online_status)).setText(online ? "[在线]" : "[离线]");
            // The one online flag drives both the status text and this icon, which is set as the
            // view's background.
            itemView.findViewById(R.id.iv_online_status).setBackgroundResource(online ? R.drawable.ic_inline : R.drawable.ic_outline);
        }
    }
}
