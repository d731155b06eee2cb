/*
 * Wires MeCarErrorTimeActivity to its layout. Eight views are looked up into activity fields. Four
 * clickable areas (save, the switch row and the two time rows) each forward to the single onClick,
 * which switches on the view id. unbind reverses this: it nulls the fields, detaches the listeners
 * and then unbinds the base.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeCarErrorTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind. unbind uses null to reject a second call.
   */
  private MeCarErrorTimeActivity target;

  /**
   * The four views below are kept only so unbind can detach their listeners. Of them, only the
   * save text is also stored on the activity.
   */
  private View tvSaveView;

  private View rlLowVoltageView;

  private View rlStartTimeView;

  private View llEndTimeView;

  /**
   * Lookups throw if an id is missing from source or has the wrong type, so construction fails
   * fast on a mismatched layout. super runs first so base fields are bound before this class's
   * own.
   */
  public MeCarErrorTimeActivity_ViewBinding(final MeCarErrorTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIvLowVoltage = Utils.findRequiredViewAsType(source, R.id.iv_low_voltage, "field 'mIvLowVoltage'", ImageView.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mTvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'mTvStartTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'mTvEndTitle'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch row and both time rows have no activity field and are bound here only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.rl_low_voltage, "method 'onClick'");
    rlLowVoltageView = view;
    // Each listener is debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeCarErrorTimeActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIvLowVoltage = null;
    target.mTvTimeSet = null;
    target.mTvStartTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTitle = null;
    target.mTvEndTime = null;
    target.mTvSave = null;

    // Clearing listeners drops the anonymous classes, which capture the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlLowVoltageView.setOnClickListener(null);
    rlLowVoltageView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;

    // The base is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
