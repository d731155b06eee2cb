/*
 * ButterKnife binding for SelectCarAudiActivity. It assigns the title view and the recycler view,
 * and sends taps on the back view to the activity's onClick through a debouncing listener. unbind
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class SelectCarAudiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCarAudiActivity target;

  private View backView;

  public SelectCarAudiActivity_ViewBinding(final SelectCarAudiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvCarAudiName = Utils.findRequiredViewAsType(source, R.id.tv_car_audi_name, "field 'mTvCarAudiName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is looked up only to attach the click listener; the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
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
    SelectCarAudiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarAudiName = null;
    target.mRecyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
