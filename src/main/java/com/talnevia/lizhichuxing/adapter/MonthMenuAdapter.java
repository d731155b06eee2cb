/*
 * Binds each month string into tv_item_month and colours it by comparing it with selectedMonth,
 * which starts null and changes only through setSelectedMonth.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;

/**
 * Function:保养月份菜单适配器，当前选中的月份高亮
 */
public class MonthMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selectedMonth;

    public MonthMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the value; rows already on screen keep their colour until the adapter rebinds
     * them, e.g. after notifyDataSetChanged.
     */
    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView month = helper.getView(R.id.tv_item_month);
        month.setText(item);
        month.setTextColor(mContext.getResources().getColor(TextUtils.equals(item, selectedMonth) ? R.color.ff00d1ba : R.color.ff333333));
    }
}
