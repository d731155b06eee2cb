/*
 * Connects a MeMessageActivity to its layout. The constructor finds the toolbar title, the list
 * and the refresh layout by id and stores them in the activity's fields. It then makes the "more
 * read" view forward its clicks to the activity's onClick. unbind undoes this: it clears the
 * fields, removes the listener and then lets the base class clear its own bindings.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MeMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeMessageActivity target;

    private View moreReadView;

    public MeMessageActivity_ViewBinding(MeMessageActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mToolbarText = Utils.findRequiredViewAsType(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_view, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // The view parameter is reused to hold the found view because the root is not needed after
        // this line. The view is also kept in moreReadView so that unbind can remove its listener.
        view = Utils.findRequiredView(view, R.id.tv_more_read, "method 'onClick'");
        moreReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeMessageActivity target = this.target;
        // target doubles as the already-unbound flag, so a second call to unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarText = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        moreReadView.setOnClickListener(null);
        moreReadView = null;

        super.unbind();
    }
}
