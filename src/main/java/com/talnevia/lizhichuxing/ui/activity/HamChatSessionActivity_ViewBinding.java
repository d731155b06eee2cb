/*
 * Wires the chat-session screen's views into HamChatSessionActivity's fields and routes clicks on
 * tv_concern, rl_send and rl_back to the activity's single onClick(View). Each click goes through
 * a DebouncingOnClickListener, which drops repeat clicks that arrive before it re-enables. The
 * constructor needs the inflated layout, because every lookup is required and throws
 * IllegalStateException naming the field when an id is missing or its view has the wrong type.
 * unbind reverses the work: it nulls the activity fields, detaches the three listeners and then
 * lets the base binding clear its own part.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;
import com.talnevia.lizhichuxing.widget.RecordButton;
import com.talnevia.lizhichuxing.widget.StateButton;

public class HamChatSessionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HamChatSessionActivity target;

  /**
   * Kept so unbind can detach the click listener. The clickable views are held here rather than
   * read back from the activity, which has no field for rl_back and has its fields nulled before
   * the listeners are removed.
   */
  private View viewTvConcern;

  private View viewRlSend;

  private View viewRlBack;

  public HamChatSessionActivity_ViewBinding(final HamChatSessionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView is followed by castView rather than findRequiredViewAsType because the same
    // view serves both as a typed field and as the click source stored below.
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'mTvConcern' and method 'onClick'");
    target.mTvConcern = Utils.castView(view, R.id.tv_concern, "field 'mTvConcern'", TextView.class);
    viewTvConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChat'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", StateButton.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", RecordButton.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_chat, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.mLlEmotion = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'mLlEmotion'", LinearLayout.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'mRlSend' and method 'onClick'");
    target.mRlSend = Utils.castView(view, R.id.rl_send, "field 'mRlSend'", RelativeLayout.class);
    viewRlSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_back binds only a click handler, so the view goes straight into viewRlBack and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HamChatSessionActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here, before any view
    // or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConcern = null;
    target.mTvTitle = null;
    target.mLlContent = null;
    target.mRvChat = null;
    target.mEtContent = null;
    target.mIvAdd = null;
    target.mIvEmo = null;
    target.mBtnSend = null;
    target.mIvAudio = null;
    target.mBtnAudio = null;
    target.mSwipeRefresh = null;
    target.mRlBottomLayout = null;
    target.mLlEmotion = null;
    target.mLlAdd = null;
    target.mRlSend = null;

    viewTvConcern.setOnClickListener(null);
    viewTvConcern = null;
    viewRlSend.setOnClickListener(null);
    viewRlSend = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    // The base cleanup runs last, after this class has released everything it set.
    super.unbind();
  }
}
