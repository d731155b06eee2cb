/*
 * Binds MeCarNoticeSetActivity's views and click handlers for ButterKnife. The constructor looks
 * up each required view in source, stores it in the activity's fields, and gives the five rows a
 * DebouncingOnClickListener that forwards to the activity's onClick. It keeps those rows so unbind
 * can detach their listeners. unbind clears the activity fields and the listeners, then calls the
 * superclass's unbind.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeCarNoticeSetActivity_ViewBinding extends BaseActivity_ViewBinding  {

  private MeCarNoticeSetActivity target;

  private View errorTimeView;

  private View drivingView;

  private View expirationView;

  private View lowVoltageView;

  private View concealPswView;

  public MeCarNoticeSetActivity_ViewBinding(MeCarNoticeSetActivity target, View source) {
    // The superclass constructor runs first, so its bindings are in place before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIvLowVoltage = Utils.findRequiredViewAsType(source, R.id.iv_low_voltage, "field 'mIvLowVoltage'", ImageView.class);
    target.mIvDriving = Utils.findRequiredViewAsType(source, R.id.iv_driving, "field 'mIvDriving'", ImageView.class);
    target.mTvErrorTime = Utils.findRequiredViewAsType(source, R.id.tv_error_time, "field 'mTvErrorTime'", TextView.class);
    target.mTvTitlePsw = Utils.findRequiredViewAsType(source, R.id.tv_title_psw, "field 'mTvTitlePsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_error_time, "method 'onClick'");
    errorTimeView = view;
    // All five rows share the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving, "method 'onClick'");
    drivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expiration, "method 'onClick'");
    expirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_low_voltage, "method 'onClick'");
    lowVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_conceal_psw, "method 'onClick'");
    concealPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeCarNoticeSetActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIvLowVoltage = null;
    target.mIvDriving = null;
    target.mTvErrorTime = null;
    target.mTvTitlePsw = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    errorTimeView.setOnClickListener(null);
    errorTimeView = null;
    drivingView.setOnClickListener(null);
    drivingView = null;
    expirationView.setOnClickListener(null);
    expirationView = null;
    lowVoltageView.setOnClickListener(null);
    lowVoltageView = null;
    concealPswView.setOnClickListener(null);
    concealPswView = null;

    super.unbind();
  }
}
