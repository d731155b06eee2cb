/*
 * Uses the same indexed two-row scheme as the care list, reusing CareListAdapter.UserHolder and
 * its bind for avatar, name, HAM code and online state. Rows come from item_fans and wire no
 * buttons, so nothing is posted to EventBus.
 */
package com.talnevia.lizhichuxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.FansListResponseBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The current user's fans under A-Z titles; a tap on a row goes to the content-click listener.
 */
public class FansListAdapter extends IndexableAdapter<FansListResponseBean.DataBean> {

    private final LayoutInflater inflater;

    public FansListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new CareListAdapter.UserHolder(inflater.inflate(R.layout.item_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new CareListAdapter.UserHolder(inflater.inflate(R.layout.item_fans, parent, false));
    }

    /**
     * Requires the root of item_index_title to be a TextView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    /**
     * Binding only sets the row's views; fansId is not read here, and the holder cast relies on
     * onCreateContentViewHolder always creating a UserHolder.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FansListResponseBean.DataBean entity) {
        ((CareListAdapter.UserHolder) holder).bind(entity.getImgurl(), entity.getName(), entity.getHamCode(), entity.isOnline());
    }
}

