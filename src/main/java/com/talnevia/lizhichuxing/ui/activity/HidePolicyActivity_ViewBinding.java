/*
 * Binds HidePolicyActivity's toolbar title view to mToolbarText and throws IllegalStateException
 * in the constructor if toolbar_text is missing or is not a TextView. unbind may run only once: it
 * clears target first, so a second call throws, then nulls the field and calls the base unbind.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class HidePolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HidePolicyActivity target;

  public HidePolicyActivity_ViewBinding(HidePolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
  }

  @Override
  public void unbind() {
    HidePolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;

    super.unbind();
  }
}
