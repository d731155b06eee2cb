/*
 * Binds the account screen's three TextViews into MeAccountActivity with ButterKnife. Clicks on
 * rl_psw, which has no field, go to onClick through a debouncing listener. unbind clears the
 * fields, detaches that listener, then unbinds the base class.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeAccountActivity target;

  private View pswView;

  public MeAccountActivity_ViewBinding(final MeAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // pswView exists only so unbind can remove the listener, which holds the activity through the
    // captured target.
    view = Utils.findRequiredView(source, R.id.rl_psw, "method 'onClick'");
    pswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeAccountActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvTitle = null;
    target.mTvPhone = null;

    pswView.setOnClickListener(null);
    pswView = null;

    super.unbind();
  }
}
