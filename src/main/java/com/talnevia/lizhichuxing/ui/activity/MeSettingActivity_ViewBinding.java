/*
 * Connects MeSettingActivity to its layout. It sets the toolbar title view and the cache size view
 * on the activity, then attaches a click listener to each of the eight rows and buttons,
 * forwarding to the activity's onClick. The clickable views are held in fields so unbind can
 * detach their listeners. unbind also nulls the activity's two view fields and finally hands over
 * to BaseActivity_ViewBinding.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the bindings as released.
   */
  private MeSettingActivity target;

  private View accountView;

  private View noticeView;

  private View cacheView;

  private View aboutMeView;

  private View serviceView;

  private View outView;

  private View userAgreeView;

  private View hidePolicyView;

  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups fail with the quoted description if the layout lacks the id or holds a view of
    // another type.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    // The same local variable is reused for each clickable view; the field assignment right after
    // each lookup is what keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    accountView = view;
    // Every listener forwards to the single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_me, "method 'onClick'");
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'onClick'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agree, "method 'onClick'");
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hide_policy, "method 'onClick'");
    hidePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeSettingActivity target = this.target;
    // A second call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvCache = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous classes.
    accountView.setOnClickListener(null);
    accountView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    outView.setOnClickListener(null);
    outView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    hidePolicyView.setOnClickListener(null);
    hidePolicyView = null;

    // Called last, after this class has released its own views.
    super.unbind();
  }
}
