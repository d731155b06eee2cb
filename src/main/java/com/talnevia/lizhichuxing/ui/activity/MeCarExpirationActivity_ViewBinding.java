/*
 * Binds MeCarExpirationActivity's four views to its fields and forwards clicks from save, the
 * switch row and the date row to the activity's onClick, which tells them apart by id. unbind
 * nulls those fields, detaches the three listeners and then unbinds the base.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeCarExpirationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private MeCarExpirationActivity target;

  private View tvSaveView;

  private View rlLowVoltageView;

  /**
   * The switch and date rows have no activity field. These references exist only so their
   * listeners can be removed later.
   */
  private View rlTimeSetView;

  /**
   * Any missing or mistyped view makes a lookup throw, so the layout must provide all six ids used
   * here. super runs first, before this class binds its own views.
   */
  public MeCarExpirationActivity_ViewBinding(final MeCarExpirationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIvLowVoltage = Utils.findRequiredViewAsType(source, R.id.iv_low_voltage, "field 'mIvLowVoltage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    // Debounced listeners let a quick double tap through as a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'mTvTimeSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_low_voltage, "method 'onClick'");
    rlLowVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_set, "method 'onClick'");
    rlTimeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeCarExpirationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIvLowVoltage = null;
    target.mTvSave = null;
    target.mTvTimeSelect = null;

    // Removing listeners releases the anonymous classes that capture the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlLowVoltageView.setOnClickListener(null);
    rlLowVoltageView = null;
    rlTimeSetView.setOnClickListener(null);
    rlTimeSetView = null;

    super.unbind();
  }
}
