/*
 * Binds the name input and the save button, and routes the save button's clicks to onClick through
 * a debouncing listener. unbind clears both fields and removes that listener. saveView is kept
 * only so unbind can detach the listener.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class UpdateNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateNameActivity target;

  private View saveView;

  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    // The description names both the field and the method, and is used in the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick, which then runs its
    // own Throttle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvSave = null;

    // Detaching the listener drops its reference to the activity, and a second unbind fails
    // earlier on the null target.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
