/*
 * ButterKnife binding for RetrievePswActivity. It looks up five views from the source view and
 * writes them into the activity's fields. Taps on get-code and commit are sent to the activity's
 * onClick through a debouncing listener. unbind clears the fields and listeners, and a second call
 * to it throws.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class RetrievePswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RetrievePswActivity target;

  /**
   * Kept only so unbind can remove the click listener and drop the reference.
   */
  private View getCodeView;

  private View commitView;

  public RetrievePswActivity_ViewBinding(final RetrievePswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // A single lookup serves both the field and the click wiring, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    RetrievePswActivity target = this.target;
    // target is nulled straight away, so a second unbind hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvCommit = null;
    target.mTvPhone = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
