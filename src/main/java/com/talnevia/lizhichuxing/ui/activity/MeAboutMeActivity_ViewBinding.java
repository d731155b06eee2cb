/*
 * Binds the about screen's three TextViews into MeAboutMeActivity with ButterKnife and nulls them
 * again in unbind. There are no click listeners, so unbind only clears fields before the base
 * class unbinds.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeAboutMeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeAboutMeActivity target;

  public MeAboutMeActivity_ViewBinding(MeAboutMeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing from source or the view
    // found is not a TextView.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
  }

  @Override
  public void unbind() {
    MeAboutMeActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvVersion = null;
    target.mTvService = null;

    super.unbind();
  }
}
