/*
 * Shows a pull-to-refresh list of one product's vouchers, requested with status argument 2.
 * initView sets up the adapter, empty view and refresh listener. initData and every pull-down both
 * call requestData, and a good response replaces the whole list. The product id is kept in the
 * arguments bundle under ID, so it is restored when the fragment is rebuilt through the empty
 * constructor.
 */
package com.talnevia.lizhichuxing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.VoucherStatusAdapter;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SmartRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseFragment;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VoucherExpiredFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private int productId;
    private VoucherStatusAdapter mAdapter;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout mSmartRefreshLayout;

    public VoucherExpiredFragment() {
    }

    /**
     * The field copy is lost on recreation, which goes through the no-argument constructor; the
     * arguments copy is what handleArguments reads back.
     */
    public VoucherExpiredFragment(int productId) {
        this.productId = productId;
        Bundle arguments = new Bundle();
        arguments.putInt("ID", productId);
        setArguments(arguments);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // getInt yields 0 when ID is missing, so a fragment built without arguments asks for
        // product 0.
        productId = arguments.getInt("ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mAdapter = new VoucherStatusAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // 设置空界面
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_me_voucher, null, false));
        mAdapter.setOnItemClickListener(this);

        // 下拉刷新
        mSmartRefreshLayout.setPrimaryColorsId(R.color.ff1ad9c4, R.color.white);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {
        // The subscription is handed to the base class and the refresh layout to
        // SmartRefreshSubscriber; the trailing 2 is the status argument, against 1 and 0 in the
        // sibling voucher tabs.
        addSubscription(ApiClient.getInstance().requestVoucherStatus(new SmartRefreshSubscriber(new ResultCallback<VoucherStatusResponseBean>() {
            @Override
            public void onResult(VoucherStatusResponseBean voucherStatusResponseBean) {
                // Needs both the success flag and code 200; otherwise the server message is
                // toasted and the current list stays.
                if (voucherStatusResponseBean.isSuccess() && voucherStatusResponseBean.getCode() == 200) {
                    mAdapter.setNewData(voucherStatusResponseBean.getData());
                } else {
                    AppUtils.showToast(voucherStatusResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSmartRefreshLayout), productId, 2));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
