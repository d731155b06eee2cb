/*
 * Binds CuringActivity's toolbar title, tab strip and view pager to its fields by view id, and
 * clears them on unbind.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CuringActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuringActivity target;

  public CuringActivity_ViewBinding(CuringActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three views are required, so a layout missing any of these ids fails at bind time,
    // before initView uses them.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CuringActivity target = this.target;
    // A second unbind throws, since target is cleared first; the fields are nulled before the base
    // binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
