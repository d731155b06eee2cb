/*
 * Lists the entries that requestCarAudi returns for the injected brandId. Tapping an entry stamps
 * it with the brand id and name and closes the screen. Two EventBus events follow: one tagged 2,
 * then one tagged 3 that carries the entry.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.AudiAdapter;
import com.talnevia.lizhichuxing.bean.SelectCarAudiResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import org.greenrobot.eventbus.EventBus;

public class SelectCarAudiActivity extends BaseActivity
    implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.tv_car_audi_name)
  TextView mTvCarAudiName;

  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;

  /**
   * Package-private so the generated ARouter injector in the same package can write it, along with
   * brandName, directly.
   */
  int brandId;

  String brandName;
  private AudiAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_audi;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // brandName comes from the route's name extra and is null if that extra was not supplied.
    mTvCarAudiName.setText(brandName);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AudiAdapter();
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    addSubscription(
        ApiClient.getInstance()
            .requestCarAudi(
                new SwipeRefreshSubscriber(
                    new ResultCallback<SelectCarAudiResponseBean>() {
                      @Override
                      public void onResult(SelectCarAudiResponseBean b) {
                        if (b.isSuccess()) {
                          // Success with null data leaves the list as it was. Failure shows the
                          // server's message.
                          if (b.getData() != null) {
                            adapter.setNewData(b.getData());
                          }
                        } else {
                          AppUtils.showToast(b.getMessage());
                        }
                      }

                      @Override
                      public void onFailure(Throwable e) {}
                    },this),
                    brandId
            ));
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The entry is taken from the adapter's own data at the tapped position, and the brand fields
    // are filled in before it is posted.
    SelectCarAudiResponseBean.DataBean dataBean = (SelectCarAudiResponseBean.DataBean) adapter.getData().get(position);
    dataBean.setCarBrandId(brandId);
    dataBean.setCarBrandName(brandName);
    // onBackPressed returns first, and both events are still posted in the same call, in order 2
    // then 3.
    onBackPressed();
    EventBus.getDefault().post(new TaggedValue<>(2));
    EventBus.getDefault().post(new TaggedValue<>(3, dataBean));

  }

  @OnClick(R.id.v_back)
  public void onClick(View v){
    if (Throttle.shouldThrottle(v.getId())){
      return;
    }
    switch (v.getId()){
      case R.id.v_back:
        onBackPressed();
        break;
      default:
        break;
    }
  }
}
