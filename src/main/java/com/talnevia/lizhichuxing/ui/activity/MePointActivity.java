/*
 * Shows the user's point balance and a list of point records that can switch between spent, gained
 * and full-detail views. Every request goes through loadPointList, which sends the user id and a
 * type to ApiClient. Its callback fills PointAdapter and, for the detail type only, the total in
 * mTvPoint. initData, pull-to-refresh and the detail view all request type 2, while the spent and
 * gained views request 0 and 1 through onClick.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.PointAdapter;
import com.talnevia.lizhichuxing.bean.MePointResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SmartRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MePointActivity extends BaseActivity {
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the records of whichever type was loaded last; each successful response replaces the
     * whole list.
     */
    private PointAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new PointAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with no parent because the adapter hosts it; it takes the place of rows when
        // the list holds no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_me_point, null, false);
        mAdapter.setEmptyView(emptyView);

        mSmartRefreshLayout.setPrimaryColorsId(R.color.ff1ad9c4, R.color.white);
        // A pull always reloads type 2, even after the user picked spent or gained, so the list
        // returns to full detail and the total is refreshed.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadPointList(2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPointList(2);
    }

    @OnClick({R.id.iv_back, R.id.tv_point_detail, R.id.tv_point_gain, R.id.tv_point_pay})
    public void onClick(View v) {
        // Returns without acting when Throttle.shouldThrottle reports true for this view id.
        if (Throttle.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_point_pay:
                loadPointList(0);
                break;
            case R.id.tv_point_gain:
                loadPointList(1);
                break;
            case R.id.tv_point_detail:
                loadPointList(2);
                break;
        }
    }

    /**
     * type: 0 支出, 1 获得, 2 明细（同时刷新总积分）
     */
    private void loadPointList(int type) {
        addSubscription(ApiClient.getInstance().requestPoints(new SmartRefreshSubscriber<>(new ResultCallback<MePointResponseBean>() {
            @Override
            public void onResult(MePointResponseBean data) {
                // Both the success flag and code 200 are required; any other response only shows
                // the server's message and leaves the list and total as they were.
                if (data.isSuccess() && data.getCode() == 200) {
                    int totalPoint = data.getData().getTotalPoint();
                    List<MePointResponseBean.DataBean.LzUserPointDtoListBean> pointList = data.getData().getLzUserPointDtoList();
                    // Only the detail request updates the total. For example, tapping the spent
                    // view sends type 0, so totalPoint is read but the displayed balance keeps its
                    // previous value.
                    if (type == 2) {
                        mTvPoint.setText(String.valueOf(totalPoint));
                    }
                    // A null or empty record list is passed to the adapter as null, so both cases
                    // take the same path.
                    if (pointList != null && pointList.size() > 0) {
                        mAdapter.setNewData(pointList);
                    } else {
                        mAdapter.setNewData(null);
                    }
                } else {
                    AppUtils.showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSmartRefreshLayout), UserManager.getInstance().getUserId(), type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_point;
    }
}
