/*
 * Connects a MeNewsActivity to its layout. The constructor finds the toolbar title, the avatar
 * image and the name, phone, point, sex and birthday text views by id and writes them into the
 * activity's fields. It then routes clicks on the icon, name, sex and birthday rows to the
 * activity's single onClick, which tells them apart by view id. unbind reverses all of this and
 * can run only once.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class MeNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeNewsActivity target;

    /**
     * The four clickable rows are kept so that unbind can remove their listeners.
     */
    private View rlIconView;
    private View rlNameView;
    private View rlSexView;
    private View rlBirthdayView;

    public MeNewsActivity_ViewBinding(MeNewsActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails here rather than
        // later through a null field.
        target.mToolbarText = Utils.findRequiredViewAsType(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mIvAvater = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'mIvAvater'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvPoint = Utils.findRequiredViewAsType(view, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        rlIconView = Utils.findRequiredView(view, R.id.rl_icon, "method 'onClick'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the
        // previous one has been handled. The activity then applies its own Throttle check per view
        // id.
        rlIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        rlNameView = Utils.findRequiredView(view, R.id.rl_name, "method 'onClick'");
        rlNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        rlSexView = Utils.findRequiredView(view, R.id.rl_sex, "method 'onClick'");
        rlSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        rlBirthdayView = Utils.findRequiredView(view, R.id.rl_birthday, "method 'onClick'");
        rlBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeNewsActivity target = this.target;
        // target doubles as the already-unbound flag, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarText = null;
        target.mIvAvater = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvPoint = null;
        target.mTvSex = null;
        target.mTvBirthday = null;

        rlIconView.setOnClickListener(null);
        rlIconView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
        rlSexView.setOnClickListener(null);
        rlSexView = null;
        rlBirthdayView.setOnClickListener(null);
        rlBirthdayView = null;

        // Base class bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
