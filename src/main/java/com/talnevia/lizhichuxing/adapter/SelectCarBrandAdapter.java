/*
 * Supplies the indexed list with title rows and brand rows whose root views are TextViews. Titles
 * show the index letter and brand rows the DataBean name. Both kinds share one bare TextHolder,
 * since binding writes straight into itemView.
 */
package com.talnevia.lizhichuxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.SelectCarBrandResponseBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Function:选择品牌适配器（按拼音首字母分组，标题行为字母，内容行为品牌名）
 */
public class SelectCarBrandAdapter extends IndexableAdapter<SelectCarBrandResponseBean.DataBean> {

    private final LayoutInflater inflater;

    public SelectCarBrandAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // item_brand_title and item_brand must both have a TextView as their root, because both
        // bind methods cast itemView.
        return new TextHolder(inflater.inflate(R.layout.item_brand_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_brand, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SelectCarBrandResponseBean.DataBean entity) {
        ((TextView) holder.itemView).setText(entity.getName());
    }

    /**
     * Holds no view references; it exists only because RecyclerView.ViewHolder is abstract.
     */
    private static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }
}
