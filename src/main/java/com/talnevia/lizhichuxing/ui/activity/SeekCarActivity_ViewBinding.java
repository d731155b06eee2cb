/*
 * ButterKnife binding for SeekCarActivity. It assigns the map container and sends taps on the back
 * view to the activity's onClick through a debouncing listener. unbind reverses both and throws if
 * called twice.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class SeekCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeekCarActivity target;

  private View backView;

  public SeekCarActivity_ViewBinding(final SeekCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
    // The back view has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SeekCarActivity target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMap = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
