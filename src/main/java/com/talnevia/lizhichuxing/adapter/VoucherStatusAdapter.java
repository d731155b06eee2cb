/*
 * Renders voucher rows whose look depends on their status. convert passes each
 * VoucherStatusResponseBean entry to bindVoucherStatus, which writes the fixed price text and the
 * labelled coupon number and end date. It then sets the status text, colors and row background
 * from getStatus.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;

/**
 * Function:代金券状态适配器
 */
public class VoucherStatusAdapter extends BaseQuickAdapter<VoucherStatusResponseBean.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VoucherStatusResponseBean.DataBean item) {
        bindVoucherStatus(helper, item);
    }

    public VoucherStatusAdapter() {
        super(R.layout.item_voucher_status);
    }

    /**
     * 填充代金券状态数据
     */
    protected void bindVoucherStatus(BaseViewHolder holder, VoucherStatusResponseBean.DataBean bean) {
        ConstraintLayout cl = holder.getView(R.id.cl);
        TextView price = holder.getView(R.id.tv_voucher_data);
        TextView number = holder.getView(R.id.tv_voucher_number);
        TextView date = holder.getView(R.id.tv_voucher_date);
        TextView status = holder.getView(R.id.tv_voucher_status);

        // The price text is the same R.string.one resource for every row, not a value from the
        // bean.
        price.setText(mContext.getResources().getString(R.string.one));
        // A present value is prefixed with its label resource, for example the voucher_number text
        // followed by the coupon number. An empty one shows only no_data, without the label.
        number.setText(TextUtils.isEmpty(bean.getCouponNumber()) ? mContext.getResources().getString(R.string.no_data) : mContext.getResources().getString(R.string.voucher_number) + bean.getCouponNumber());
        date.setText(TextUtils.isEmpty(bean.getEffectiveEndDate()) ? mContext.getResources().getString(R.string.no_data) : mContext.getResources().getString(R.string.effective) + bean.getEffectiveEndDate());
        // Status 0 and status 2 differ only in their label (used versus expired): both color the
        // status and date text with c60333333 and use bg_voucher_expired. Status 1 uses c6393EF
        // for the status, ff333333 for the date, and vocher_status_bg.
        switch (bean.getStatus()) {
            case 0:
                status.setText(mContext.getResources().getString(R.string.used));
                status.setTextColor(mContext.getResources().getColor(R.color.c60333333));
                date.setTextColor(mContext.getResources().getColor(R.color.c60333333));
                // Each case sets both text colors and the background, so a row recycled from a
                // voucher with another status is fully restyled.
                cl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voucher_expired));
                break;
            case 1:
                status.setText(mContext.getResources().getString(R.string.no_used));
                status.setTextColor(mContext.getResources().getColor(R.color.c6393EF));
                date.setTextColor(mContext.getResources().getColor(R.color.ff333333));
                cl.setBackground(mContext.getResources().getDrawable(R.drawable.vocher_status_bg));
                break;
            case 2:
                status.setText(mContext.getResources().getString(R.string.expired));
                status.setTextColor(mContext.getResources().getColor(R.color.c60333333));
                date.setTextColor(mContext.getResources().getColor(R.color.c60333333));
                cl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voucher_expired));
                break;
        }
    }
}
