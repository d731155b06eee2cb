/*
 * Fills item_me_voucher rows. convert passes each MeVoucherResponseBean entry to bindVoucher,
 * which sets the product name as the title and the dealer name below it.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.MeVoucherResponseBean;

/**
 * Function:代金券适配器
 */
public class VoucherAdapter extends BaseQuickAdapter<MeVoucherResponseBean.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MeVoucherResponseBean.DataBean item) {
        bindVoucher(helper, item);
    }

    public VoucherAdapter() {
        super(R.layout.item_me_voucher);
    }

    /**
     * 填充代金券数据
     */
    protected void bindVoucher(BaseViewHolder holder, MeVoucherResponseBean.DataBean bean) {
        ImageView iv = holder.getView(R.id.iv);
        TextView title = holder.getView(R.id.tv_title);
        TextView company = holder.getView(R.id.tv_company);

        // Each field falls back to the shared no_data string when empty, so a reused row shows
        // that text rather than the previous voucher's values.
        title.setText(TextUtils.isEmpty(bean.getProdName()) ? mContext.getResources().getString(R.string.no_data) : bean.getProdName());
        company.setText(TextUtils.isEmpty(bean.getDealerName()) ? mContext.getResources().getString(R.string.no_data) : bean.getDealerName());
    }
}
