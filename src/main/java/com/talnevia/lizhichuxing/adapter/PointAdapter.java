/*
 * Lists point records. convert passes each LzUserPointDtoListBean to bindPoint, which shows its
 * name, creation date and signed point change.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.MePointResponseBean;

/**
 * Function:积分适配器
 */
public class PointAdapter extends BaseQuickAdapter<MePointResponseBean.DataBean.LzUserPointDtoListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MePointResponseBean.DataBean.LzUserPointDtoListBean item) {
        bindPoint(helper, item);
    }

    public PointAdapter() {
        super(R.layout.item_me_point);
    }

    /**
     * 填充积分列表数据
     */
    protected void bindPoint(BaseViewHolder holder, MePointResponseBean.DataBean.LzUserPointDtoListBean bean) {
        TextView title = holder.getView(R.id.tv_title);
        TextView time = holder.getView(R.id.tv_time);
        TextView number = holder.getView(R.id.tv_point);

        // An empty name or date falls back to the shared no_data string.
        title.setText(TextUtils.isEmpty(bean.getName()) ? mContext.getString(R.string.no_data) : bean.getName());
        time.setText(TextUtils.isEmpty(bean.getCreateDate()) ? mContext.getString(R.string.no_data) : bean.getCreateDate());
        // The sign is taken from the text form of the number. -20 prints unchanged as "-20", while
        // 20 gets the R.string.add text placed before it; 0 is treated like a gain.
        if (String.valueOf(bean.getNumber()).contains("-")) {
            number.setText(String.valueOf(bean.getNumber()));
        } else {
            number.setText(mContext.getString(R.string.add) + bean.getNumber());
        }
    }
}
