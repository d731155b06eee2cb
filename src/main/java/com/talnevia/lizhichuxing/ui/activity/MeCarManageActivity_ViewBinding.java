/*
 * Binds MeCarManageActivity's view fields by id and sends clicks on the prefix, brand, mileage,
 * scan and confirm views to its single onClick, which switches on the view id. unbind reverses
 * every step, and calling it a second time throws.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeCarManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private MeCarManageActivity target;

  /**
   * Views that get click listeners are kept so unbind can remove those listeners.
   */
  private View viewTvAddress;

  private View viewEtCourse;

  private View viewIvScan;

  private View viewEtBrand;

  private View viewTvSure;

  public MeCarManageActivity_ViewBinding(MeCarManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so each of these
    // ids must exist in the activity layout.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick, where Throttle applies
    // its own per-id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
    target.mEtScanNum = Utils.findRequiredViewAsType(source, R.id.et_scan_num, "field 'mEtScanNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'mEtBrand' and method 'onClick'");
    target.mEtBrand = Utils.castView(view, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    viewEtBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_course, "field 'mEtCourse' and method 'onClick'");
    target.mEtCourse = Utils.castView(view, R.id.et_course, "field 'mEtCourse'", EditText.class);
    viewEtCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan icon and the confirm button get only a click listener, with no field.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeCarManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above.
    this.target = null;

    target.mToolbarText = null;
    target.mTvAddress = null;
    target.mEtCarNumber = null;
    target.mEtScanNum = null;
    target.mEtBrand = null;
    target.mEtCourse = null;

    // Listeners are removed so the views no longer reference the activity.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewEtBrand.setOnClickListener(null);
    viewEtBrand = null;
    viewEtCourse.setOnClickListener(null);
    viewEtCourse = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    // The base binding releases its own bindings last.
    super.unbind();
  }
}
