/*
 * Runs a one-to-one chat screen with the user whose numeric id was passed in. Typed text and
 * recorded audio are added as right-side rows marked SENDING, and text is also handed to the
 * YIMClient SDK. A 500 ms timer then marks each sent row SENT unless it has failed. Incoming SDK
 * messages arrive as EventBus values tagged 25 and are filtered to this peer; they become
 * left-side rows, and audio is downloaded and played first. A follow button toggles through
 * ApiClient, posts tagged events chosen by fromWhere, and reloads the follow status.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.ChatAdapter;
import com.talnevia.lizhichuxing.bean.AudioMsgBody;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.HamSraechIsCareResponseBean;
import com.talnevia.lizhichuxing.bean.Message;
import com.talnevia.lizhichuxing.bean.MsgSendStatus;
import com.talnevia.lizhichuxing.bean.MsgType;
import com.talnevia.lizhichuxing.bean.TextMsgBody;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.InputHelper;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.widget.AudioPlayer;
import com.talnevia.lizhichuxing.widget.RecordButton;
import com.talnevia.lizhichuxing.widget.StateButton;
import com.youme.imsdk.YIMClient;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.YIMMessageBodyAudio;
import com.youme.imsdk.YIMMessageBodyText;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.SendMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class HamChatSessionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are package-private so the ARouter injector in this package can assign them. A
     * string is null when its extra is absent.
     */
    String fromWhere, title, hamCode,userIcon;
    /**
     * 0 selects the inline string in the title; any other value selects outline.
     */
    int onlineState;
    /**
     * The peer's id is used as the SDK target, the recorder's receiver, the follow API argument
     * and the filter for incoming senders. It keeps its field default of 0 when the ID extra is
     * missing.
     */
    int id;
    @BindView(R.id.rl_send)
    RelativeLayout mRlSend;
    @BindView(R.id.btn_send)
    StateButton mBtnSend;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @BindView(R.id.swipe_chat)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.ivAdd)
    ImageView mIvAdd;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.ivAudio)
    ImageView mIvAudio;
    @BindView(R.id.btnAudio)
    RecordButton mBtnAudio;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_concern)
    TextView mTvConcern;
    /**
     * Holds the visible rows. It is created empty in initView and later filled with history, sent
     * and received messages; every later method relies on it existing.
     */
    private ChatAdapter chatAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ham_session;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        updateTitle();
        loadCareStatus(id);
        chatAdapter = new ChatAdapter(this, new ArrayList<Message>());
        chatAdapter.setUserIcon(userIcon);
        mRvChat.setLayoutManager(new LinearLayoutManager(this));
        mRvChat.setAdapter(chatAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Shows the name followed by an online-state string. When title is empty, or equals the id as
     * text (for example title "1024" with id 1024), only the state string is shown.
     */
    private void updateTitle() {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.equals(title, String.valueOf(id))) {
                mTvTitle.setText(title + (onlineState == 0 ? getResources().getString(R.string.inline) : getResources().getString(R.string.outline)));
            } else {
                mTvTitle.setText(onlineState == 0 ? getResources().getString(R.string.inline) : getResources().getString(R.string.outline));
            }
        } else {
            mTvTitle.setText(onlineState == 0 ? getResources().getString(R.string.inline) : getResources().getString(R.string.outline));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initListeners();
        setItemClickListener();
        // The extra must be a Serializable List of Message; the cast is unchecked.
        List<Message> historyMessageList = (List<Message>) getIntent().getSerializableExtra("historyMsgList");
        if (historyMessageList != null) {
            chatAdapter.addData(0, historyMessageList);
            mSwipeRefresh.setRefreshing(false);
        }
    }


    /**
     * On a child click, the previous row's animation is stopped and the shared player is stopped.
     * The clicked row's icon then gets a left or right animation and playback starts. The
     * completion listener swaps in a still image and releases the player. The row's body is cast
     * to AudioMsgBody without a check.
     */
    protected void setItemClickListener() {
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = chatAdapter.getItem(position);
                // Sent rows carry senderId "right" and received rows "left", as set by
                // createSentMessage and createReceivedMessage.
                final boolean isRight = msg.getSenderId().equals("right");
                // The row that was playing goes back to its still frame (the last of its animation).
                if (currentAudioView != null && currentAudioView.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable playing = (AnimationDrawable) currentAudioView.getBackground();
                    playing.stop();
                    playing.selectDrawable(playing.getNumberOfFrames() - 1);
                }
                // Remembered so the next click can stop this row's animation and the completion
                // callback can reset it.
                currentAudioView = view.findViewById(R.id.ivAudio);
                // Stops any clip still playing before the new one starts.
                AudioPlayer.stop();
                if (isRight) {
                    currentAudioView.setBackgroundResource(R.drawable.audio_animation_right_list);
                } else {
                    currentAudioView.setBackgroundResource(R.drawable.audio_animation_left_list);
                }
                AnimationDrawable animation = (AnimationDrawable) currentAudioView.getBackground();
                animation.start();
                final AudioMsgBody msgBody = (AudioMsgBody) chatAdapter.getData().get(position).getBody();
                AudioPlayer.play(HamChatSessionActivity.this, msgBody.getLocalPath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the side's fixed still image replaces the animation.
                        if (isRight) {
                            currentAudioView.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        } else {
                            currentAudioView.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        }
                        AudioPlayer.release();
                    }
                });

            }
        });
    }

    /**
     * Icon view of the row whose audio was started last; null until the first click.
     */
    private ImageView currentAudioView;

    /**
     * Hooks up the input-panel helper, keeps the list at the bottom when it shrinks, closes panels
     * when the list is touched, and turns finished recordings into sent audio rows.
     */
    private void initListeners() {
        mBtnAudio.setReceiverId(id);
        final InputHelper inputLayout = InputHelper.create(this);
        inputLayout.bindContentLayout(mLlContent)
                .bindSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmotionLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindAddButton(mIvAdd)
                .bindEmotionButton(mIvEmo)
                .bindAudioButton(mBtnAudio)
                .bindAudioIcon(mIvAudio)
                .build();

        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // A smaller bottom means the list lost height, as when the keyboard or a panel
                // opens. Posting defers the scroll until after layout, so the last row stays
                // visible.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards an empty list, where position -1 would be invalid.
                            if (chatAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the panels, drops text focus and resets the emoji
                // icon. Returning false leaves scrolling and clicks to the list.
                inputLayout.setPanelVisible(false);
                inputLayout.reset();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.drawable.ic_emoji);
                return false;
            }
        });
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnRecordFinishedListener() {
            @Override
            public void onRecordFinished(String audioPath, long audioTime) {
                Log.e("YOUMI", "录音结束回调");
                Message message = createSentMessage(MsgType.AUDIO);
                AudioMsgBody audioMsgBody = new AudioMsgBody();
                audioMsgBody.setLocalPath(audioPath);
                audioMsgBody.setDuration(audioTime);
                message.setBody(audioMsgBody);
                chatAdapter.addData(message);

                scheduleSentStatus(message); //设置消息状态
            }
        });
    }

    /**
     * 发送文本消息
     */
    private void sendText(String content) {
        // The SDK addresses peers by string, so the numeric id is converted.
        String targetID = String.valueOf(id);    //消息接收者的ID
        int chatType = 1;     //聊天类型
        String attachParam = "attachParam";
        YIMClient yimClient = YIMClient.getInstance();

        // The row is appended before the SDK call. scheduleSentStatus's timer marks it sent; the
        // failure callback below marks it failed and tells the user.
        final Message message = createSentMessage(MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(content);
        message.setBody(textMsgBody);
        chatAdapter.addData(message);

        scheduleSentStatus(message); //设置消息状态

        // Success only logs, because the row's SENT state comes from the timer.
        yimClient.sendTextMessage(targetID, chatType, content, attachParam, new YIMEventCallback.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSendSuccess((SendMessage) o);
            }

            @Override
            public void onFailed(int errCode, Object o) {
                handleSendFailure(errCode, (SendMessage) o);
            }

            public void handleSendSuccess(SendMessage sendMessage) {
                Log.e("YOUMI", "发送文本消息 成功");
            }

            public void handleSendFailure(int errCode, SendMessage sendMessage) {
                // The number logged here is the error code passed to onFailed.
                Log.e("YOUMI", "发送文本消息 失败，requestID:" + errCode);
                message.setSentStatus(MsgSendStatus.FAILED);
                AppUtils.showToast("发送失败");
            }

        });
    }

    /**
     * 创建发送的消息
     */
    private Message createSentMessage(MsgType msgType) {
        // Each outgoing row gets a random uuid, which scheduleSentStatus uses to find it again. It
        // also gets the "right" side marker, the current time and SENDING status.
        Message sentMessage = new Message();
        sentMessage.setUuid(UUID.randomUUID() + "");
        sentMessage.setSenderId("right");
        sentMessage.setTargetId("left");
        sentMessage.setSentTime(System.currentTimeMillis());
        sentMessage.setSentStatus(MsgSendStatus.SENDING);
        sentMessage.setMsgType(msgType);
        return sentMessage;
    }


    /**
     * Scrolls to the newest row. After 500 ms it marks the message SENT, unless its send has
     * already failed, and refreshes the row whose uuid matches. The Handler is bound to the
     * calling thread's looper, so the Runnable runs on that same thread.
     */
    private void scheduleSentStatus(final Message sentMessage) {
        // This is called right after addData, so the count is at least 1 and the scroll targets
        // the new row.
        mRvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        //模拟数据发送情况
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failure recorded before the timer fires is kept, not overwritten.
                if (sentMessage.getSentStatus() != MsgSendStatus.FAILED)
                    sentMessage.setSentStatus(MsgSendStatus.SENT);
                // If no row matches, position stays 0 and the first row is refreshed. For example,
                // a new message added as the fourth of four rows matches at i = 3, so row 3 is
                // refreshed.
                int itemPosition = 0;
                for (int i = 0; i < chatAdapter.getData().size(); i++) {
                    Message msg = chatAdapter.getData().get(i);
                    if (sentMessage.getUuid().equals(msg.getUuid())) {
                        itemPosition = i;
                    }
                }
                chatAdapter.notifyItemChanged(itemPosition);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onBackPressedSupport() {
        EventBus.getDefault().post(new TaggedValue<>(29));
        hideKeyboard();
        finish();
    }

    @OnClick({R.id.rl_back, R.id.tv_concern, R.id.rl_send})
    public void onClick(View view) {
        // Throttle drops repeated taps on the same view id before any action runs.
        if (Throttle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.rl_back:
                EventBus.getDefault().post(new TaggedValue<>(29));
                hideKeyboard();
                finish();
                break;
            case R.id.tv_concern:
                // The button's current text picks the action: "关注" follows and any other text
                // unfollows. loadCareStatus sets that text.
                if (TextUtils.equals(mTvConcern.getText().toString(), "关注"))
                    followUser();
                else
                    unfollowUser();
                break;
            case R.id.rl_send:
                // Empty input is ignored; the field is cleared only after a send.
                if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                    sendText(mEtContent.getText().toString());
                    mEtContent.setText("");
                }
                break;
        }
    }

    /**
     * Calls createFans for id. On isSuccess with code 200, it posts tagged events chosen by
     * fromWhere and reloads the follow status so the button flips. A non-success reply shows the
     * server message, and a network failure is ignored.
     */
    private void followUser() {
        addSubscription(ApiClient.getInstance().createFans(new SwipeRefreshSubscriber<BaseBean>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    // Each known caller gets its own tag, and most get 20 as well. An unknown or
                    // null fromWhere posts nothing but still reloads the status.
                    if (TextUtils.equals(fromWhere, "HamChatActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    } else if (TextUtils.equals(fromWhere, "FansListActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(21));
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    } else if (TextUtils.equals(fromWhere, "CareListActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(22));
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    }
                    loadCareStatus(id);
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), id));
    }

    /**
     * Same flow as followUser, but calls removeCare.
     */
    private void unfollowUser() {
        addSubscription(ApiClient.getInstance().removeCare(new SwipeRefreshSubscriber<BaseBean>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    if (TextUtils.equals(fromWhere, "HamChatActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    } else if (TextUtils.equals(fromWhere, "FansListActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(21));
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    } else if (TextUtils.equals(fromWhere, "CareListActivity")) {
                        EventBus.getDefault().post(new TaggedValue<>(22));
                        EventBus.getDefault().post(new TaggedValue<>(20));
                    }
                    loadCareStatus(id);
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), id));
    }

    /**
     * Asks whether the peer is followed and sets the button's icon and text from the returned
     * status. 0 or 1 show "关注", 2 or 3 show "已关注", and any other status leaves the button as it
     * was.
     */
    private void loadCareStatus(int id) {
        addSubscription(ApiClient.getInstance().requestIsCare(new SwipeRefreshSubscriber<HamSraechIsCareResponseBean>(new ResultCallback<HamSraechIsCareResponseBean>() {
            @Override
            public void onResult(HamSraechIsCareResponseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    int careStatus = bean.getData();
                    switch (careStatus) {
                        case 0:
                        case 1:
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_ham_concern);
                            // setCompoundDrawables draws nothing without bounds, so the drawable
                            // is sized to its minimum dimensions.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvConcern.setCompoundDrawables(drawable, null, null, null);
                            mTvConcern.setText("关注");
                            break;
                        case 2:
                        case 3:
                            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_ham_care);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            mTvConcern.setCompoundDrawables(drawable1, null, null, null);
                            mTvConcern.setText("已关注");
                            break;
                    }
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), id));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleMessage(TaggedValue taggedValue) {
        if (taggedValue.getFirst() == 25) {
            final YIMMessage yimMessage = (YIMMessage) taggedValue.getValue();
            int type = yimMessage.getMessageType();
            if (1 == type) {
                if (!TextUtils.equals(yimMessage.getSenderID(), String.valueOf(id))) {
                    return;
                }
                YIMMessageBodyText msgBody = (YIMMessageBodyText) yimMessage.getMessageBody();
                Message message = createReceivedMessage(MsgType.TEXT, yimMessage.getSenderID());
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(msgBody.getMessageContent());
                message.setBody(textMsgBody);
                chatAdapter.addData(message);
                mSwipeRefresh.setRefreshing(false);
                mRvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            } else if (5 == type) {
                if (!TextUtils.equals(yimMessage.getSenderID(), String.valueOf(id))) {
                    return;
                }
                YIMMessageBodyAudio yimMessageBodyAudio = (YIMMessageBodyAudio) yimMessage.getMessageBody();

                // The file is saved under the app's files directory with a name built from the
                // current millisecond time.
                String savePath = getFilesDir() + "/voice_" + System.currentTimeMillis() + ".mp3";
                YIMClient.getInstance().downloadAudioMessage(yimMessage.getMessageID(), savePath, new YIMEventCallback.DownloadFileCallback() {
                    @Override
                    public void onDownload(int errorCode, YIMMessage downloadedMessage, String path) {
                        // errorCode 0 counts as success: the row is added with the downloaded path
                        // and the audio body's duration, then played at once through the SDK. Any
                        // other code is only logged, and no row appears.
                        if (errorCode == 0) {

                            Log.e("YOUMI", "下载成功:" + path);
                            //下载完成回调, 播放接收到的语音
                            Message message = createReceivedMessage(MsgType.AUDIO, yimMessage.getSenderID());
                            AudioMsgBody audioMsgBody = new AudioMsgBody();
                            audioMsgBody.setLocalPath(path);
                            audioMsgBody.setDuration(yimMessageBodyAudio.getAudioTime());
                            message.setBody(audioMsgBody);
                            chatAdapter.addData(message);
                            mRvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                            YIMClient.getInstance().startPlayAudio(path, new YIMEventCallback.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    handlePlaySuccess((String) o);
                                }

                                @Override
                                public void onFailed(int i, Object o) {
                                    handlePlayFailure(i, (String) o);
                                }

                                public void handlePlaySuccess(String path) {
                                    Log.e("YOUMI", "播放语音成功:" + path);
                                }

                                public void handlePlayFailure(int errCode, String path) {
                                    Log.e("YOUMI", "播放语音失败:" + "i :" + errCode + "------------s:" + path);
                                }
                            });
                        } else {
                            Log.e("YOUMI", "下载失败:" + errorCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a left-side row whose msgId carries the sender's id. Its status is SENDING, like
     * outgoing rows, and nothing here updates it.
     */
    private Message createReceivedMessage(MsgType msgType, String senderId) {
        Message receivedMessage = new Message();
        receivedMessage.setUuid(UUID.randomUUID() + "");
        receivedMessage.setMsgId(senderId);
        receivedMessage.setSenderId("left");
        receivedMessage.setTargetId("right");
        receivedMessage.setSentTime(System.currentTimeMillis());
        receivedMessage.setSentStatus(MsgSendStatus.SENDING);
        receivedMessage.setMsgType(msgType);
        return receivedMessage;
    }
}
