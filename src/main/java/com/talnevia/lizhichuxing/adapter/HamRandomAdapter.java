/*
 * Fills item_rendom_data rows from HamRandomResponseBean list entries. convert passes each entry
 * to bindRandom, which loads the avatar and sets the name and address, each with a fallback for
 * empty data.
 */
package com.talnevia.lizhichuxing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.HamRandomResponseBean;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Function:HAM随机列表适配器
 */
public class HamRandomAdapter extends BaseQuickAdapter<HamRandomResponseBean.DataBean.ListBean,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HamRandomResponseBean.DataBean.ListBean item) {
        bindRandom(helper, item);
    }

    public HamRandomAdapter() {
        super(R.layout.item_rendom_data);
    }

    /**
     * 填充列表数据
     */
    protected void bindRandom(BaseViewHolder holder, HamRandomResponseBean.DataBean.ListBean bean) {
        CircleImageView avatar = holder.getView(R.id.iv_avatar);
        TextView hamName = holder.getView(R.id.tv_name);
        TextView hamAddress = holder.getView(R.id.tv_address);

        if (!TextUtils.isEmpty(bean.getImgurl())) {
            // The image path is relative and is joined to UserManager's base URL; ic_lizhi is the
            // placeholder.
            ImageLoader.loadImage(mContext,UserManager.getInstance().getBaseUrl()+bean.getImgurl(), avatar, R.drawable.ic_lizhi);
        } else {
            ImageLoader.loadImage(mContext, "", avatar, R.drawable.ic_lizhi);
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            hamName.setText(bean.getName());
        } else {
            // With no name, the HAM code is shown instead, so the title is blank only when both
            // are empty.
            hamName.setText(bean.getHamCode());
        }
        // An empty address shows the shared no_data string.
        hamAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? mContext.getString(R.string.no_data) : bean.getAddress());
    }
}
