/*
 * Binds MainActivity's layout to the activity with ButterKnife. The constructor finds each
 * required view in source by id, stores typed references in the activity's fields, and attaches a
 * debouncing click listener to fifteen views. Every one of those listeners forwards to the single
 * target.onClick. Views that are both fields and click sources are held twice: once in the
 * activity and once in a private field here, so unbind can detach their listeners. The base
 * binding runs first in the constructor and is unbound last.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;
import com.talnevia.lizhichuxing.widget.SemicircleProgressBar;
import com.talnevia.lizhichuxing.widget.XMarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind. unbind nulls it and uses that null to detect a
   * second call.
   */
  private MainActivity target;

  /**
   * Each of these keeps a clicked view reachable only so unbind can call setOnClickListener(null)
   * on it.
   */
  private View noLoginView;
  private View seeMoreView;
  private View iconView;
  private View messageView;
  private View meView;
  private View hamView;
  private View helpView;
  private View accidentView;
  private View upkeepView;
  private View violationView;
  private View guaranteeView;
  private View carPhysicalView;
  private View carSeekView;
  private View carHealthyNumView;
  private View bannerView;

  /**
   * target is final because every anonymous listener below captures it. Each lookup throws if the
   * id is absent from source, quoting the description, so a layout missing any of these ids fails
   * here rather than later with a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both, so an
    // error points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'mTvNoLogin' and method 'onClick'");
    // castView type-checks the view already found instead of searching again. A different widget
    // class under this id fails here.
    target.mTvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'mTvNoLogin'", TextView.class);
    noLoginView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on this or any other debounced view is dropped until the flag is re-enabled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // Each listener passes the tapped view itself, so the one onClick handler must branch on
        // the view's id to know which control was used.
        target.onClick(p0);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which finds and type-checks in one
    // call and keeps no extra reference here.
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'mTvPlateNumber'", TextView.class);
    target.mTvBrandSystem = Utils.findRequiredViewAsType(source, R.id.tv_brandSystem, "field 'mTvBrandSystem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'mTvSeeMore' and method 'onClick'");
    target.mTvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvInspectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_inspectTimeStr, "field 'mTvInspectTimeStr'", TextView.class);
    target.mTvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_totalPoint, "field 'mTvTotalPoint'", TextView.class);
    // mMarquee and, further down, the progress bar are app widgets, so the layout must declare
    // these ids with exactly those classes or the cast check throws.
    target.mMarquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'mMarquee'", XMarqueeView.class);
    target.mTvFaultCount = Utils.findRequiredViewAsType(source, R.id.tv_faultCount, "field 'mTvFaultCount'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'mTvContent1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'mTvContent2'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'mTvTitle3'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'mTvContent3'", TextView.class);
    target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'mTvTitle4'", TextView.class);
    target.mTvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'mTvTravel'", TextView.class);
    target.mSemicircleProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mSemicircleProgressBar'", SemicircleProgressBar.class);
    target.mTvBindDta = Utils.findRequiredViewAsType(source, R.id.tv_bind_data, "field 'mTvBindDta'", TextView.class);
    target.mTvHealthyStatus = Utils.findRequiredViewAsType(source, R.id.tv_healthy_status, "field 'mTvHealthyStatus'", TextView.class);
    target.mLlBindEmpty = Utils.findRequiredViewAsType(source, R.id.ll_bind_empty, "field 'mLlBindEmpty'", LinearLayout.class);
    target.mLlBindData = Utils.findRequiredViewAsType(source, R.id.ll_bind_data, "field 'mLlBindData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onClick'");
    // The avatar is a CircleImageView, so the cast fails if the layout puts a plain ImageView
    // under iv_icon.
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", CircleImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onClick'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only. No activity field receives them, so meView
    // and its siblings are the only references unbind can use to detach the listeners.
    view = Utils.findRequiredView(source, R.id.rl_me, "method 'onClick'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ham, "method 'onClick'");
    hamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accident, "method 'onClick'");
    accidentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upkeep, "method 'onClick'");
    upkeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_violation, "method 'onClick'");
    violationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guarantee, "method 'onClick'");
    guaranteeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_physical, "method 'onClick'");
    carPhysicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_seek, "method 'onClick'");
    carSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_healthy_num, "method 'onClick'");
    carHealthyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // Adding another clickable view needs a new private field, a block like this, and a matching
    // detach in unbind. Otherwise the listener and its captured activity outlive unbind.
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onClick'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, rather than failing on the view fields
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so the activity no longer points at views of the discarded
    // layout. Click-only views have no field and do not appear here.
    target.mTvNoLogin = null;
    target.mRlLogin = null;
    target.mTvPlateNumber = null;
    target.mTvBrandSystem = null;
    target.mTvSeeMore = null;
    target.mTvMileage = null;
    target.mTvInspectTimeStr = null;
    target.mTvTotalPoint = null;
    target.mMarquee = null;
    target.mTvFaultCount = null;
    target.mTvTitle1 = null;
    target.mTvContent1 = null;
    target.mTvTitle2 = null;
    target.mTvContent2 = null;
    target.mTvTitle3 = null;
    target.mTvContent3 = null;
    target.mTvTitle4 = null;
    target.mTvTravel = null;
    target.mSemicircleProgressBar = null;
    target.mTvBindDta = null;
    target.mTvHealthyStatus = null;
    target.mLlBindEmpty = null;
    target.mLlBindData = null;
    target.mIvIcon = null;
    target.mRlMessage = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target.
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    meView.setOnClickListener(null);
    meView = null;
    hamView.setOnClickListener(null);
    hamView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    accidentView.setOnClickListener(null);
    accidentView = null;
    upkeepView.setOnClickListener(null);
    upkeepView = null;
    violationView.setOnClickListener(null);
    violationView = null;
    guaranteeView.setOnClickListener(null);
    guaranteeView = null;
    carPhysicalView.setOnClickListener(null);
    carPhysicalView = null;
    carSeekView.setOnClickListener(null);
    carSeekView = null;
    carHealthyNumView.setOnClickListener(null);
    carHealthyNumView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;

    // The base class is unbound last, after this class has cleared its own references.
    super.unbind();
  }
}
