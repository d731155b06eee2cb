/*
 * Binds the mileage field and save button of MeCarManageCourseActivity and routes save clicks to
 * its onClick; unbind clears both fields and the listener, and a second unbind throws.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeCarManageCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeCarManageCourseActivity target;

  private View viewTvSave;

  public MeCarManageCourseActivity_ViewBinding(MeCarManageCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtCourse = Utils.findRequiredViewAsType(source, R.id.et_course, "field 'mEtCourse'", EditText.class);
    // tv_save is both bound to mTvSave and given the click listener, so the layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    // Clicks pass through DebouncingOnClickListener before onClick applies Throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeCarManageCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.mEtCourse = null;
    target.mTvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    super.unbind();
  }
}
