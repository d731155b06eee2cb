/*
 * Binds each car-model entry of SelectCarAudiResponseBean into an item_choose_audi row; the
 * library calls convert for every row it shows, and convert delegates to bindAudi.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.SelectCarAudiResponseBean;

/**
 * Function:选择车型适配器
 */
public class AudiAdapter extends BaseQuickAdapter<SelectCarAudiResponseBean.DataBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SelectCarAudiResponseBean.DataBean item) {
        bindAudi(helper, item);
    }

    public AudiAdapter() {
        super(R.layout.item_choose_audi);
    }

    /**
     * 填充车型数据
     */
    protected void bindAudi(BaseViewHolder holder, SelectCarAudiResponseBean.DataBean bean) {
        // An empty or null name shows "--", so a reused row never keeps the previous entry's text.
        holder.setText(R.id.tv_car_audi_name, TextUtils.isEmpty(bean.getName()) ? "--" : bean.getName());
    }
}
