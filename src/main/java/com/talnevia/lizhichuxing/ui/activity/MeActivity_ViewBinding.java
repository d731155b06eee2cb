/*
 * Connects MeActivity's three header views and its eleven clickable rows to the layout passed in
 * as source, then removes that wiring in unbind. The constructor looks up each view by id through
 * Utils.findRequiredView or findRequiredViewAsType, and the description string names the field or
 * method in any lookup error. Each clickable view gets its own DebouncingOnClickListener that
 * forwards to MeActivity.onClick, and the view is kept in a field so unbind can detach that
 * listener later. unbind clears everything once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value means the bindings are already cleared.
   */
  private MeActivity target;

  /**
   * This field and the ten like it hold the clickable views, so unbind can remove their listeners
   * without looking them up again.
   */
  private View viewRlBack;

  private View viewIvEditor;

  private View viewTvMePoint;

  private View viewTvMeMsg;

  private View viewTvMeCarMsg;

  private View viewTvMeCarManage;

  private View viewTvMeMind;

  private View viewTvMeCustomer;

  private View viewTvMeShare;

  private View viewTvMeSetting;

  private View viewTvMeVoucher;

  public MeActivity_ViewBinding(MeActivity target, View source) {
    // The base binding sets up its own views before this class handles MeActivity's.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text only labels the error raised when the id is missing or the view is of the
    // wrong class.
    target.mCiIcon = Utils.findRequiredViewAsType(source, R.id.ci_icon, "field 'mCiIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // view is reused for every lookup, so each result is stored in its own field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    // DebouncingOnClickListener drops taps that come in too soon after an earlier one. Every row
    // forwards the same View to onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_editor, "method 'onClick'");
    viewIvEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_point, "method 'onClick'");
    viewTvMePoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_msg, "method 'onClick'");
    viewTvMeMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_car_msg, "method 'onClick'");
    viewTvMeCarMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_car_manage, "method 'onClick'");
    viewTvMeCarManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_mind, "method 'onClick'");
    viewTvMeMind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_customer, "method 'onClick'");
    viewTvMeCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_share, "method 'onClick'");
    viewTvMeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_setting, "method 'onClick'");
    viewTvMeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_voucher, "method 'onClick'");
    viewTvMeVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the null check and the
    // clearing act on the same reference.
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from reaching views of a layout that is no longer
    // bound.
    target.mCiIcon = null;
    target.mTvName = null;
    target.mTvMessage = null;

    // Each listener is removed before its field is nulled; doing it the other way round would
    // throw a NullPointerException.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvEditor.setOnClickListener(null);
    viewIvEditor = null;
    viewTvMePoint.setOnClickListener(null);
    viewTvMePoint = null;
    viewTvMeMsg.setOnClickListener(null);
    viewTvMeMsg = null;
    viewTvMeCarMsg.setOnClickListener(null);
    viewTvMeCarMsg = null;
    viewTvMeCarManage.setOnClickListener(null);
    viewTvMeCarManage = null;
    viewTvMeMind.setOnClickListener(null);
    viewTvMeMind = null;
    viewTvMeCustomer.setOnClickListener(null);
    viewTvMeCustomer = null;
    viewTvMeShare.setOnClickListener(null);
    viewTvMeShare = null;
    viewTvMeSetting.setOnClickListener(null);
    viewTvMeSetting = null;
    viewTvMeVoucher.setOnClickListener(null);
    viewTvMeVoucher = null;

    // The base class clears its own bindings only after this class is finished.
    super.unbind();
  }
}
