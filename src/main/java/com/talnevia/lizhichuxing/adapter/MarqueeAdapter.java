/*
 * Supplies rows to an XMarqueeView. makeView inflates one marqueeview_item layout per call, and
 * bindView writes the name of the LatestMsgsBean at the given position into that layout's text
 * view.
 */
package com.talnevia.lizhichuxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.MainSelectBean;
import com.talnevia.lizhichuxing.widget.MarqueeBaseAdapter;
import com.talnevia.lizhichuxing.widget.XMarqueeView;

import java.util.List;

/**
 * @Description 滚动marqueeAdapter
 */
public class MarqueeAdapter extends MarqueeBaseAdapter<MainSelectBean.DataBean.LatestMsgsBean> {

    private Context context;

    public MarqueeAdapter(List<MainSelectBean.DataBean.LatestMsgsBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View makeView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void bindView(View parent, View layoutView, int position) {
        TextView textView =  layoutView.findViewById(R.id.marquee_tv_one);
        // data is the inherited list; when it is null, binding leaves the text as it was.
        if (data != null){
            textView.setText(data.get(position).getName());
        }
    }
}
