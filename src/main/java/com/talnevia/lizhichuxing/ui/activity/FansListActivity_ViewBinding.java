/*
 * Binds FansListActivity's empty-data layout and indexable list to its fields by view id, and
 * releases them on unbind.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

import me.yokeyword.indexablerv.IndexableLayout;

public class FansListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FansListActivity target;

  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a missing id fails at bind time rather than later in initView.
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmptyData = null;
    target.mIndexableLayout = null;

    super.unbind();
  }
}
