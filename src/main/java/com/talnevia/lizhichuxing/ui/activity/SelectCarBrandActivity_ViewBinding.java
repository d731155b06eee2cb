/*
 * Looks up the toolbar title and the indexable list in the given root view and assigns them to the
 * activity's fields, then clears those fields again on unbind. The base binding handles the views
 * bound by the parent activity.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCarBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCarBrandActivity target;

  public SelectCarBrandActivity_ViewBinding(SelectCarBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    SelectCarBrandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIndexableLayout = null;

    super.unbind();
  }
}
