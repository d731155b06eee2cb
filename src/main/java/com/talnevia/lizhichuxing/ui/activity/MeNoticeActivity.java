/*
 * Shows whether new-message notifications are on and lets the user switch them. The state lives in
 * the status field, 0 for off and 1 for on, as loaded from the server. A tap sends the opposite
 * value. Only after the server accepts it does the screen post tag 18 and reload the status, so
 * the icon changes from a loaded status and never from the tap itself.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.CarMessageNoticeBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import org.greenrobot.eventbus.EventBus;

public class MeNoticeActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.iv_is_open_notice)
    ImageView mIvIsOpenNotice;
    /**
     * Stays 0 until the first load succeeds, so a tap before then asks to turn notifications on.
     * Any value other than 0 or 1 leaves the icon unchanged and makes taps do nothing.
     */
    private int status;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("新消息通知");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadNoticeStatus();
    }

    @OnClick({R.id.rl_is_open_notice})
    public void onClick(View v) {
        if (Throttle.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_is_open_notice:
                // Sends the opposite of the loaded state. status itself is not changed here, only
                // by the reload after a successful update.
                if (status == 0) {
                    updateNoticeStatus(1);
                } else if (status == 1) {
                    updateNoticeStatus(0);
                }
                break;
        }
    }

    private void loadNoticeStatus() {
        addSubscription(ApiClient.getInstance().requestCarNotice(new SwipeRefreshSubscriber(new ResultCallback<CarMessageNoticeBean>() {
            @Override
            public void onResult(CarMessageNoticeBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    if (result.getData() != null) {
                        // A response without data keeps the previous status and icon.
                        status = result.getData().getObjStatus();
                        if (status == 0) {
                            mIvIsOpenNotice.setBackgroundResource(R.drawable.ic_close_notice);
                        } else if (status == 1) {
                            mIvIsOpenNotice.setBackgroundResource(R.drawable.ic_open_notice);
                        }
                    }
                } else {
                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserManager.getInstance().getUserId()));
    }

    /**
     * The parameter shadows the field, so the requested value is what gets sent while the field
     * keeps the old state.
     */
    private void updateNoticeStatus(final int status) {
        // Uses ApiSubscriber rather than the SwipeRefreshSubscriber the load uses, and passes no
        // activity argument.
        addSubscription(ApiClient.getInstance().setWarnOnOff(new ApiSubscriber(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    EventBus.getDefault().post(new TaggedValue<>(18));
                    // Reloading instead of setting status locally keeps the icon tied to what the
                    // server reports.
                    loadNoticeStatus();
                } else {
                    AppUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), UserManager.getInstance().getUserId(), status));
    }

}
