/*
 * Lists the user's vouchers with pull-to-refresh and opens a detail route when one is tapped.
 * initData and each pull call loadVouchers, which requests the list by the user's phone number. On
 * success it stores the list in mVouchers and hands the same list to VoucherAdapter. onItemClick
 * maps the tapped position back to that stored list to get the voucher id. The toolbar back icon
 * and the back key both just finish the activity.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.VoucherAdapter;
import com.talnevia.lizhichuxing.bean.MeVoucherResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SmartRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MeVoucherActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout mSmartRefreshLayout;
    private VoucherAdapter mAdapter;
    /**
     * Same list object that is given to the adapter, so adapter positions index it directly;
     * replaced on each successful load.
     */
    private List<MeVoucherResponseBean.DataBean> mVouchers;

    @Override
    protected boolean showBackButton() {
        // Replaces the toolbar's navigation icon and click handling before returning whatever the
        // base class decides about showing it.
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        return super.showBackButton();
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_voucher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.me_voucher));

        mAdapter = new VoucherAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_me_voucher, null, false);
        mAdapter.setEmptyView(emptyView);
        // The activity itself handles item taps, through onItemClick below.
        mAdapter.setOnItemClickListener(this);

        mSmartRefreshLayout.setPrimaryColorsId(R.color.ff1ad9c4, R.color.white);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * loadVouchers serves both the first load and pull-to-refresh.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadVouchers();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadVouchers();
    }

    /**
     * 加载代金券列表
     */
    private void loadVouchers() {
        addSubscription(ApiClient.getInstance().requestVouchers(new SmartRefreshSubscriber<>(new ResultCallback<MeVoucherResponseBean>() {
            @Override
            public void onResult(MeVoucherResponseBean data) {
                // Needs both the success flag and code 200; otherwise the server message is shown
                // and the previous list stays.
                if (data.isSuccess() && data.getCode() == 200) {
                    mVouchers = data.getData();
                    mAdapter.setNewData(mVouchers);
                } else {
                    AppUtils.showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSmartRefreshLayout), UserManager.getInstance().getPhone()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped voucher's id as an int extra named ID, taken from mVouchers at the
        // adapter position.
        ARouter.getInstance().build("/activity/CuringActivity")
                .withInt("ID", mVouchers.get(position).getId())
                .navigation();
    }
}
