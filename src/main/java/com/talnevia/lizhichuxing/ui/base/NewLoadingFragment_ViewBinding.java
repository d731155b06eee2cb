/*
 * Fills NewLoadingFragment's swipe layout and list after the base binding has looked up the
 * toolbar. On unbind it clears them before the base clears its own field.
 */
package com.talnevia.lizhichuxing.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;

public class NewLoadingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewLoadingFragment target;

  public NewLoadingFragment_ViewBinding(NewLoadingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups: either field is null when the fragment's layout lacks the id.
    target.mSwipe = Utils.findOptionalViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewLoadingFragment target = this.target;
    // A second unbind throws here, so the base unbind is never reached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecycler = null;

    super.unbind();
  }
}
