/*
 * Lists one product's vouchers with status argument 1 behind pull-to-refresh and keeps the last
 * list for click handling. Tapping a status-1 item compares its begin date with the current time.
 * Depending on the result, it shows a voucher dialog or opens the detail page through ARouter. An
 * event tagged 35 reloads the list. As in the sibling tabs, the product id comes from the ID
 * argument.
 */
package com.talnevia.lizhichuxing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.talnevia.lizhichuxing.utils.DateUtils;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class VoucherNoUsedFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private int productId;
    private VoucherStatusAdapter mAdapter;
    /**
     * The last list from a successful response; onItemClick indexes it by position, and it stays
     * null until the first success.
     */
    private List<VoucherStatusResponseBean.DataBean> vouchers;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout mSmartRefreshLayout;

    public VoucherNoUsedFragment() {
    }

    /**
     * The arguments copy, not the field, is what survives recreation through the empty
     * constructor.
     */
    public VoucherNoUsedFragment(int productId) {
        this.productId = productId;
        Bundle arguments = new Bundle();
        arguments.putInt("ID", productId);
        setArguments(arguments);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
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
        // Same request as the sibling tabs, but the trailing 1 selects this status.
        addSubscription(ApiClient.getInstance().requestVoucherStatus(new SmartRefreshSubscriber(new ResultCallback<VoucherStatusResponseBean>() {
            @Override
            public void onResult(VoucherStatusResponseBean voucherStatusResponseBean) {
                if (voucherStatusResponseBean.isSuccess() && voucherStatusResponseBean.getCode() == 200) {
                    // Kept as the same list the adapter shows, so click positions line up with
                    // vouchers.
                    vouchers = voucherStatusResponseBean.getData();
                    mAdapter.setNewData(vouchers);
                } else {
                    AppUtils.showToast(voucherStatusResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, mSmartRefreshLayout), productId, 1));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with status 1 react to a click; all others are ignored.
        if (vouchers.get(position).getStatus() == 1) {
            if (!TextUtils.isEmpty(vouchers.get(position).getEffectiveBeginDate())) {
                // Parsing with the minute pattern and formatting back gives startDate the same
                // yyyy-MM-dd HH:mm shape as the current time below.
                String startDate = DateUtils.formatTime(DateUtils.parseTimeMillis(vouchers.get(position).getEffectiveBeginDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                String endDate = DateUtils.formatNow("yyyy-MM-dd HH:mm");
                // A non-empty result shows the voucher dialog in place of the detail page; an
                // empty one opens the detail page with the clicked item as a parcelable.
                String timeToStart = DateUtils.calcHalfHourDuration(endDate, startDate, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(timeToStart)) {
                    DialogHelper.showVoucherDialog(getContext());
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/activity/VoucherDetailActivity")
                            .withParcelable("voucherStatusResponseItemBean", vouchers.get(position))
                            .navigation();
                }
            } else {
                AppUtils.showToast("生效日期为空");
            }
        }
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Tag 35 reloads the list; initData does not use its bundle, so null is fine, and other
        // tags do nothing.
        switch (event.getFirst()) {
            case 35:
                initData(null);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
