/*
 * Binds WebActivity's views through the ButterKnife runtime. The constructor first lets the base
 * binding fill the toolbar. It then looks up the title text and the container, and routes clicks
 * on the back area to target.onClick. unbind reverses this, and it can run only once.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  private View backView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups: if the layout lacks either id, binding fails at once instead of leaving
    // the field null.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_web_back, "method 'onClick'");
    // Kept so that unbind can detach the listener from this view.
    backView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mFlContainer = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
