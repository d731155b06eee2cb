/*
 * Connects HamChatActivity's views to its fields by id and routes taps on the attention, tv_etc,
 * random and back views to its single onClick. The four clickable views are kept in fields of this
 * binding, so that unbind can detach their listeners after the activity's fields are cleared.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class HamChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HamChatActivity target;

  /**
   * Held only so unbind can remove the click listeners. Two of these views are also cast into
   * activity fields, while tv_random and rl_back are bound only for their click.
   */
  private View attentionView;
  private View etcView;
  private View randomView;
  private View backView;

  public HamChatActivity_ViewBinding(final HamChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_ham_num, "field 'mTvNum'", TextView.class);
    // findRequiredView comes first so the same view can be both cast into mTvAttenttion and given
    // a listener; the description string names both uses in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttenttion' and method 'onClick'");
    target.mTvAttenttion = Utils.castView(view, R.id.tv_attention, "field 'mTvAttenttion'", TextView.class);
    attentionView = view;
    // Debouncing drops a second click arriving right after the first, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share target.onClick, so it must tell them apart by the clicked view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_etc, "field 'mTvEtc' and method 'onClick'");
    target.mTvEtc = Utils.castView(view, R.id.tv_etc, "field 'mTvEtc'", TextView.class);
    etcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewRandom = Utils.findRequiredViewAsType(source, R.id.recyclerView_random, "field 'mRecyclerViewRandom'", RecyclerView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mRecycleViewHistoryContact = Utils.findRequiredViewAsType(source, R.id.recyclerView_history_contact, "field 'mRecycleViewHistoryContact'", RecyclerView.class);
    target.mIvRandom = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'mIvRandom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_random, "method 'onClick'");
    randomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    HamChatActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mTvAttenttion = null;
    target.mTvEtc = null;
    target.mRecyclerViewRandom = null;
    target.mTvOnline = null;
    target.mRecycleViewHistoryContact = null;
    target.mIvRandom = null;

    // Listeners are removed after the fields are nulled, and each stored view is released, so the
    // binding holds no views once unbound.
    attentionView.setOnClickListener(null);
    attentionView = null;
    etcView.setOnClickListener(null);
    etcView = null;
    randomView.setOnClickListener(null);
    randomView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
