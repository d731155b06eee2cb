/*
 * Binds the hardware-binding screen's views onto its activity fields and routes clicks on the
 * confirm text and the scan icon to the activity's onClick. unbind undoes both so the activity and
 * its views can be released. The base binding is built first and unbound last, wrapping this
 * class's own work.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeBindIntelligenHardwareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, so a second unbind fails
   * fast.
   */
  private MeBindIntelligenHardwareActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity's own typed field is nulled
   * separately.
   */
  private View tvSureView;

  private View ivScanView;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type, so the
   * layout must contain all seven views.
   */
  public MeBindIntelligenHardwareActivity_ViewBinding(final MeBindIntelligenHardwareActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtScanData = Utils.findRequiredViewAsType(source, R.id.et_scan_data, "field 'mEtScanData'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    // Both listeners are debounced, so a rapid double tap delivers one onClick. The activity tells
    // the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMessageOne = Utils.findRequiredViewAsType(source, R.id.tv_message_one, "field 'mTvMessageOne'", TextView.class);
    target.mTvMessageTwo = Utils.findRequiredViewAsType(source, R.id.tv_message_two, "field 'mTvMessageTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    MeBindIntelligenHardwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mEtScanData = null;
    target.mTvTitle = null;
    target.mTvSure = null;
    target.mIvScan = null;
    target.mTvMessageOne = null;
    target.mTvMessageTwo = null;

    // Clearing the listeners stops the views holding the anonymous classes that reference the
    // target.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;

    super.unbind();
  }
}
