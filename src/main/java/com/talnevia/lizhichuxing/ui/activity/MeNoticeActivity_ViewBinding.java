/*
 * Connects a MeNoticeActivity to its layout. The toolbar title and the switch icon are found by id
 * and written into the activity's fields, and the row forwards its clicks to the activity's
 * onClick. unbind clears those fields, removes the row's listener and then clears the base class
 * bindings; calling it twice throws.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeNoticeActivity target;

    private View rlIsOpenNoticeView;

    public MeNoticeActivity_ViewBinding(MeNoticeActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mToolbarText = Utils.findRequiredViewAsType(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mIvIsOpenNotice = Utils.findRequiredViewAsType(view, R.id.iv_is_open_notice, "field 'mIvIsOpenNotice'", ImageView.class);
        // The row view is kept in a field so that unbind can detach its listener; the root view is
        // not used after this line.
        view = Utils.findRequiredView(view, R.id.rl_is_open_notice, "method 'onClick'");
        rlIsOpenNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarText = null;
        target.mIvIsOpenNotice = null;

        rlIsOpenNoticeView.setOnClickListener(null);
        rlIsOpenNoticeView = null;

        super.unbind();
    }
}
