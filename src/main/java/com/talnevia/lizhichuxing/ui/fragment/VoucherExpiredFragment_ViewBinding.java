/*
 * Binds the two annotated views of VoucherExpiredFragment and releases them. The constructor looks
 * up each one by id and casts it, and throws if a required view is missing or of the wrong type.
 * unbind nulls both fields before the base class clears its own bindings.
 */
package com.talnevia.lizhichuxing.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VoucherExpiredFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VoucherExpiredFragment target;

  public VoucherExpiredFragment_ViewBinding(VoucherExpiredFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_view, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoucherExpiredFragment target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
