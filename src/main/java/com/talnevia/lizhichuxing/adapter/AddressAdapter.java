/*
 * Binds each string item into tv_address of item_address and gives it one of two rounded
 * backgrounds, chosen by comparing the item with a selection fixed at construction.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;

/**
 * Function:车牌省份简称适配器，当前选中的简称高亮
 */
public class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final String selected;

    public AddressAdapter(String selected) {
        super(R.layout.item_address);
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // TextUtils.equals is null-safe, so a null selection matches only a null item and
        // highlights nothing else.
        boolean isSelected = TextUtils.equals(item, selected);
        helper.setText(R.id.tv_address, item);
        helper.setBackgroundRes(R.id.tv_address, isSelected ? R.drawable.bg_1ad9c4_r_2 : R.drawable.bg_eeeeee_r_2);
    }
}
