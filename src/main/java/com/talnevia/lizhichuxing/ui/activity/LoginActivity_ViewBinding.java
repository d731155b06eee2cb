/*
 * Binds LoginActivity's six view fields and sends clicks from seven views to its onClick(View).
 * Each click goes through a DebouncingOnClickListener, which ignores further clicks until it
 * re-enables. Every lookup is required, so a layout missing any of these ids, or holding a view of
 * another type, throws IllegalStateException in the constructor. unbind must be called at most
 * once: it nulls the fields, detaches all seven listeners and then runs the base binding's
 * cleanup.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * One reference is kept per clickable view so unbind can remove each listener. This covers
   * iv_back, tv_user_agree and tv_hide_policy too, which have no activity field.
   */
  private View viewTvGetCode;

  private View viewTvLogin;

  private View viewIvPhoneDelete;

  private View viewIvPswDelete;

  private View viewIvBack;

  private View viewTvUserAgree;

  private View viewTvHidePolicy;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The two EditTexts only need field binding; their input is handled by watchers the activity
    // adds itself.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The string is only the description used in the error when tv_get_code is missing. It names
    // both the field and the method bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_delete, "field 'mIvPhoneDelete' and method 'onClick'");
    target.mIvPhoneDelete = Utils.castView(view, R.id.iv_phone_delete, "field 'mIvPhoneDelete'", ImageView.class);
    viewIvPhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psw_delete, "field 'mIvPswDelete' and method 'onClick'");
    target.mIvPswDelete = Utils.castView(view, R.id.iv_psw_delete, "field 'mIvPswDelete'", ImageView.class);
    viewIvPswDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are click-only, so findRequiredView alone is used and nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onClick'");
    viewTvUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_policy, "method 'onClick'");
    viewTvHidePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast, instead of reaching the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.mIvPhoneDelete = null;
    target.mIvPswDelete = null;

    // The listeners are removed so the views no longer hold the activity through the target
    // captured for onClick.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvPhoneDelete.setOnClickListener(null);
    viewIvPhoneDelete = null;
    viewIvPswDelete.setOnClickListener(null);
    viewIvPswDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvUserAgree.setOnClickListener(null);
    viewTvUserAgree = null;
    viewTvHidePolicy.setOnClickListener(null);
    viewTvHidePolicy = null;

    super.unbind();
  }
}
