/*
 * Shows the user's care list in an indexable list, and lets the user open a chat with an entry or
 * cancel caring for it. initView wires the list and adapter. initData fetches the list and
 * switches between the list and the empty-data layout. Row actions arrive as tagged messages in
 * handleMessage: tag 22 reloads, 23 opens a chat session and 24 cancels through cancelCare.
 * dataList, the last fetched list, is shared by the load, the cancel lookup and the local removal.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.CareListAdapter;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.CareListResponseBean;
import com.talnevia.lizhichuxing.bean.CareListResponseBean.DataBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * "关心"列表
 *
 */
public class CareListActivity extends BaseActivity {

    private CareListAdapter adapter;
    /**
     * Null until a successful load carries data; cancelCare indexes it by the position carried in
     * a tag-24 message.
     */
    private List<DataBean> dataList;

    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;


    @Override
    protected boolean showBackButton() {

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v ->

        onNavigationClick(v));
        return super.showBackButton();
    }

    private void onNavigationClick(View v) {

        onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CareListAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        // The adapter is attached before any data arrives, so the list starts empty and fills when
        // initData's reply calls setDatas.
        mIndexableLayout.setOverlayStyle_Center();
        mIndexableLayout.setCompareMode(IndexableLayout.MODE_FAST);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        addSubscription(ApiClient.getInstance().requestCares(new SwipeRefreshSubscriber(new ResultCallback<CareListResponseBean>() {
            @Override
            public void onResult(CareListResponseBean result) {


                // A reply counts only with both the success flag and code 200; any other reply
                // just shows its message as a toast and leaves the current list and views as they
                // were.
                if (result.isSuccess() && result.getCode() == 200) {

                    // When data is null, dataList keeps whatever an earlier load stored, so the
                    // visibility choice below follows that earlier list.
                    if (result.getData() != null) {

                        dataList = result.getData();
                        adapter.setDatas(dataList);
                    }

                    // An empty list hides the indexable list and shows the empty-data layout; a
                    // reload after the last care is cancelled ends up here.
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
    protected void handleMessage(TaggedValue message) {

        // getFirst holds the message tag; any other tag, such as the 20 that cancelCare posts,
        // falls to default and does nothing here.
        switch (message.getFirst()) {

            //关心
            case 22:

                initData(null);
                break;

            //对话
            case 23:

                DataBean dataBean = (DataBean) message.getValue();
                // The entry's user id, name, ham code and avatar go to the chat session; the
                // "TTILE" key is used as it stands and must match what the chat screen reads.
                ARouter.getInstance().build("/activity/HamChatSessionActivity")
                        .withString("FROMWHERE", "CareListActivity")
                        .withInt("ID", dataBean.getUserId())
                        .withString("TTILE", dataBean.getName())
                        .withString("HAM_CODE", dataBean.getHamCode())
                        .withString("USER_ICON", dataBean.getImgurl())
                        .withInt("ON_LINE_STATE", dataBean.isOnline() ? 0 : 1)  //0 在线  1 离线
                        .navigation();

                break;

            //取消关心
            case 24:

                DataBean bean = (DataBean) message.getValue();
                // The second field carries the row's position in dataList at the time of the tap.
                int position = message.getSecond();
                cancelCare(bean.getUserId(), position);

                break;

            default:
                break;

        }

    }

    /**
     * 取消关心
     *
     * @param userId
     * @param position
     */
    private void cancelCare(int userId, int position) {

        // The entry is taken now: another reply may remove a row before this one arrives.
        DataBean entry = dataList.get(position);
        addSubscription(ApiClient.getInstance().removeCare(new SwipeRefreshSubscriber(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean result) {


                if (result.isSuccess() && result.getCode() == 200) {

                    // With two or more rows the cancelled entry is removed locally, so 3 rows
                    // leave 2 with no new request. With exactly one row the list is reloaded
                    // instead, and if the reload returns no entries the screen switches to the
                    // empty-data layout.
                    if (dataList.size() != 1) {
                        dataList.remove(entry);
                        adapter.notifyDataSetChanged();
                    } else {

                        initData(null);
                    }

                    // Tell other screens that a care was cancelled
                    EventBus.getDefault().post(new TaggedValue<>(20));


                } else {

                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_care_list;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
