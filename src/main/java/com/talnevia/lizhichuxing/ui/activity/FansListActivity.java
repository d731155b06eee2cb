/*
 * Shows the user's fans in an indexable list and opens a chat session when a row is tapped.
 * initView wires the list and makes this activity the row click listener. initData fetches the
 * fans and switches between the list and the empty-data layout. A tagged message with tag 21
 * repeats the fetch.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.FansListAdapter;
import com.talnevia.lizhichuxing.bean.FansListResponseBean;
import com.talnevia.lizhichuxing.bean.FansListResponseBean.DataBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * "粉"列表
 *
 */
public class FansListActivity extends BaseActivity implements IndexableAdapter.OnItemContentClickListener<DataBean> {

    private FansListAdapter adapter;
    /**
     * Last fetched fans list; it decides only whether the empty-data layout or the list is shown.
     */
    private List<DataBean> dataList;

    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    @Override
    protected boolean showBackButton() {

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        return super.showBackButton();
    }

    private void onNavigationClick(View v) {

        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansListAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_Center();
        mIndexableLayout.setCompareMode(IndexableLayout.MODE_FAST);

        // Without this listener, taps on rows would not open a chat.
        adapter.setOnItemContentClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        addSubscription(ApiClient.getInstance().requestFans(new SwipeRefreshSubscriber(new ResultCallback<FansListResponseBean> () {
            @Override
            public void onResult(FansListResponseBean result) {

                // A reply counts only with the success flag and code 200; otherwise its message is
                // shown as a toast and the views stay as they were.
                if (result.isSuccess() && result.getCode() == 200) {

                    // A null data field leaves dataList at its earlier value, so the visibility
                    // check below then reflects the previous load.
                    if (result.getData() != null) {

                        dataList = result.getData();
                        adapter.setDatas(result.getData());
                    }

                    // Zero fans shows the empty-data layout and hides the list.
                    if (dataList != null && dataList.size() > 0) { //说明有数据

                        mLlEmptyData.setVisibility(View.GONE);
                        mIndexableLayout.setVisibility(View.VISIBLE);

                    } else {

                        mLlEmptyData.setVisibility(View.VISIBLE);
                        mIndexableLayout.setVisibility(View.GONE);
                    }

                } else {

                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this)));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, DataBean bean) {

        // Both positions are ignored. The tapped bean alone supplies the fans id, name, avatar,
        // ham code and online state for the chat session, under the same keys CareListActivity
        // uses, with FROMWHERE set to this class name.
        ARouter.getInstance().build("/activity/HamChatSessionActivity")
                            .withString("FROMWHERE", "FansListActivity")
                            .withInt("ID", bean.getFansId())
                            .withString("TTILE", bean.getName())
                            .withString("USER_ICON", bean.getImgurl())
                            .withString("HAM_CODE", bean.getHamCode())
                            .withInt("ON_LINE_STATE", bean.isOnline() ? 0 : 1)  //0 在线  1 离线
                            .navigation();
    }

    @Override
    protected void handleMessage(TaggedValue message) {

        // Only tag 21 triggers a reload; every other tag is ignored.
        switch (message.getFirst()) {

            case 21:
                initData(null);
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
