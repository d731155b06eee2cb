/*
 * Runs the ham chat hub screen: a header with the signed-in user's profile and counts, a grid of
 * random online users fetched page by page from the app server, and a list of recent contacts from
 * the YIMClient IM SDK. Setup starts the SDK, and a successful login sets the user's IM profile,
 * which in turn loads recent contacts one profile query at a time. Incoming text and audio
 * messages are cached in memory keyed by sender and re-posted on EventBus. Opening a random user
 * or a contact hands that sender's cached messages to the session screen and drops them once
 * navigation arrives. onDestroy unregisters the SDK callbacks, reports offline status and logs
 * out.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.HamContactAdapter;
import com.talnevia.lizhichuxing.adapter.HamRandomAdapter;
import com.talnevia.lizhichuxing.bean.AudioMsgBody;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.BaseDataStringBean;
import com.talnevia.lizhichuxing.bean.HamHistoryContactBean;
import com.talnevia.lizhichuxing.bean.HamHistoryYoumiSetBean;
import com.talnevia.lizhichuxing.bean.HamRandomResponseBean;
import com.talnevia.lizhichuxing.bean.Message;
import com.talnevia.lizhichuxing.bean.MsgSendStatus;
import com.talnevia.lizhichuxing.bean.MsgType;
import com.talnevia.lizhichuxing.bean.TextMsgBody;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.youme.imsdk.ContactsSessionInfo;
import com.youme.imsdk.YIMClient;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.YIMMessageBodyAudio;
import com.youme.imsdk.YIMMessageBodyText;
import com.youme.imsdk.YIMUserSettingInfo;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.UserProfileInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides BaseActivity hooks for the layout, view setup, data loading and tagged EventBus
 * events.
 */
public class HamChatActivity extends BaseActivity {

    private HamRandomAdapter randomAdapter;
    private HamContactAdapter historyAdapter;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ham_num)
    TextView mTvNum;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.iv_random)
    ImageView mIvRandom;
    @BindView(R.id.recyclerView_random)
    RecyclerView mRecyclerViewRandom;
    @BindView(R.id.recyclerView_history_contact)
    RecyclerView mRecycleViewHistoryContact;
    @BindView(R.id.tv_attention)
    TextView mTvAttenttion;
    @BindView(R.id.tv_etc)
    TextView mTvEtc;

    private Animation rotateAnimation;
    /**
     * pageSize matches the five grid columns, so each page fills one row; pageNum starts at 1, is
     * bumped by the random button and is reset to 1 when a later page comes back empty.
     */
    private int pageSize = 5;
    private int pageNum = 1;
    /**
     * Replaced by each successful random-user response and handed to the adapter, so item click
     * positions index straight into it.
     */
    private List<HamRandomResponseBean.DataBean.ListBean> randomUsers;


    /**
     * One handler instance serves the reconnect, kick-off and message callbacks; onDestroy clears
     * all three registrations.
     */
    private ImCallbackHandler imCallback = new ImCallbackHandler();
    /**
     * Received messages not yet handed to a session; each one's msgId holds the sender ID, which
     * is the key used for per-user filtering and removal.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Queue of contacts whose profiles still need fetching; the head is always the one being
     * queried.
     */
    private ArrayList<ContactsSessionInfo> pendingContacts = new ArrayList<>();
    /**
     * Reused buffer that is cleared and refilled with one user's cached messages before each
     * navigation; it is an ArrayList, so the Serializable cast holds.
     */
    private List<Message> historyMessages = new ArrayList<>();


    /**
     * Beans shown by historyAdapter, in the order their profiles arrived; event tag 26 indexes it
     * by adapter position.
     */
    private List<HamHistoryContactBean> historyContacts = new ArrayList<>();
    /**
     * Set when the view is built and read in onDestroy to log how long the screen stayed open.
     */
    private long startTime;

    // 删除该用户缓存的全部消息
    private void removeMessagesByUser(String userId) {
        // A match is removed, then a recursive call rescans from index 0, so an item shifted into
        // the freed slot is still checked. For example, with matches at 0 and 1, removing 0 moves
        // the second match to 0, and the inner call removes it.
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (TextUtils.equals(messages.get(i).getMsgId(), userId)) {
                    messages.remove(i);
                    removeMessagesByUser(userId);
                }
            }
        }
    }

    /**
     * Builds a received message with a random UUID, the current time, SENDING status and the fixed
     * "left"/"right" sender and target strings; the caller's msgId becomes the per-user cache key.
     */
    private Message buildMessage(MsgType msgType,String msgId) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setMsgId(msgId);
        message.setSenderId("left");
        message.setTargetId("right");
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENDING);
        message.setMsgType(msgType);
        return message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        // The spinner starts at once; the first random page is requested only after reportOnline
        // succeeds in onResume.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.location_rotate);
        mIvRandom.startAnimation(rotateAnimation);

        randomAdapter = new HamRandomAdapter();
        // Five columns hold exactly one page of pageSize users.
        mRecyclerViewRandom.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerViewRandom.setNestedScrollingEnabled(false);
        mRecyclerViewRandom.setAdapter(randomAdapter);

        historyAdapter = new HamContactAdapter();
        // The empty view is shown while historyContacts holds no beans, which includes the time
        // while profiles are still being queried.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_han_history, null, false);
        historyAdapter.setEmptyView(emptyView);
        mRecycleViewHistoryContact.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewHistoryContact.setAdapter(historyAdapter);
        mRecycleViewHistoryContact.setNestedScrollingEnabled(false);


        // initYoumi starts the chain login, then profile, then recent contacts, so the contact
        // list fills asynchronously.
        initYoumi();
        setRandomUserClickListener();
    }

    private void setRandomUserClickListener() {

        randomAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes randomUsers, the same list last given to randomAdapter, so both
            // must stay in step.
            String msgId = String.valueOf(randomUsers.get(position).getId());
            // String forms are compared, so a tap on the user's own entry stops here with a toast.
            if (TextUtils.equals(String.valueOf(UserManager.getInstance().getUserId()), msgId)) {
                AppUtils.showToast("不能与自己聊天");
                return;
            }
            // The buffer is emptied first, then filled with this user's cached messages in the
            // order they were received.
            historyMessages.clear();
            if (messages != null && messages.size() > 0) {
                for (int i = 0; i < messages.size(); i++) {
                    if (TextUtils.equals(messages.get(i).getMsgId(), msgId)) {
                        historyMessages.add(messages.get(i));
                    }
                }
            }
            // The extras go to the session screen; random users are always sent with online state
            // 0, and the cached messages travel in historyMsgList.
            ARouter.getInstance().build("/activity/HamChatSessionActivity")
                    .withString("FROMWHERE", "HamChatActivity")
                    .withInt("ID", randomUsers.get(position).getId())
                    .withString("TTILE", randomUsers.get(position).getName())
                    .withString("USER_ICON", randomUsers.get(position).getImgurl())
                    .withString("HAM_CODE", randomUsers.get(position).getHamCode())
                    .withInt("ON_LINE_STATE", 0)
                    .withSerializable("historyMsgList", (Serializable) historyMessages)
                    .navigation(HamChatActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Cached messages are dropped only once navigation has arrived, so if
                            // the route does not arrive they stay in the cache for the next
                            // attempt.
                            removeMessagesByUser(String.valueOf(randomUsers.get(position).getId()));
                        }
                    });
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reports the user online, and a successful report reloads the random users
        // at the current pageNum.
        reportOnline(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The avatar is loaded only when a relative path exists; the full URL is the image base
        // URL followed by that path.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatarPath()))
            ImageLoader.loadImage(HamChatActivity.this, UserManager.getInstance().getImageBaseUrl()
                            + UserManager.getInstance().getAvatarPath(),
                    mIvAvatar, R.drawable.ic_lizhi);
        mTvName.setText(TextUtils.isEmpty(UserManager.getInstance().getNickName()) ? "" : UserManager.getInstance().getNickName());
        // The " · " separator is added only when a ham code exists, so an empty code shows
        // nothing.
        mTvNum.setText(TextUtils.isEmpty(UserManager.getInstance().getHamCode()) ? "" : " · " + UserManager.getInstance().getHamCode());
        loadFansCount();
        loadAttentionCount();
    }

    private void initYoumi() {
        // After init, the same handler is registered for all three callback kinds before login, so
        // no message event is missed once the session starts.
        YIMClient.getInstance().init(HamChatActivity.this, "YOUR_YOUME_APP_KEY", "YOUR_YOUME_APP_SECRET", 0);
        YIMClient.getInstance().registerReconnectCallback(imCallback);
        YIMClient.getInstance().registerKickOffCallback(imCallback);
        YIMClient.getInstance().registerMsgEventCallback(imCallback);
        loginYoumi();
    }

    private void loginYoumi() {
        // The user ID string is passed as both the first and second login arguments.
        YIMClient.getInstance().login(String.valueOf(UserManager.getInstance().getUserId()), String.valueOf(UserManager.getInstance().getUserId()), "",
                new YIMEventCallback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String userId) {
                        Log.e("YOUMI", "login - 登录成功：" + userId);
                        // The IM profile, and so the recent contact list, is set up only when the
                        // app holds a token.
                        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            setUserProfile();
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.e("YOUMI", "login - 登录失败： - i:" + i + " - s:" + s);
                    }
                });
    }

    private void setUserProfile() {
        YIMClient.getInstance().switchUserStatus(String.valueOf(UserManager.getInstance().getUserId()), 0, null);
        YIMUserSettingInfo info = new YIMUserSettingInfo();
        if (!TextUtils.isEmpty(UserManager.getInstance().getNickName())) {
            info.setNickName(UserManager.getInstance().getNickName());
        }
        // The avatar path and ham code are packed as JSON into the profile's extra info;
        // loadContactProfile parses the same bean back from other users' profiles.
        HamHistoryYoumiSetBean bean = new HamHistoryYoumiSetBean();
        bean.setHamCode(UserManager.getInstance().getHamCode());
        bean.setImgurl(UserManager.getInstance().getAvatarPath());
        info.setExtraInfo(JsonUtils.toJson(bean));
        Log.e("YOUMI", "NICK_NAME" + UserManager.getInstance().getNickName());
        YIMClient.getInstance().setUserProfileInfo(info, new YIMEventCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("YOUMI", "setUserProfileInfo - 设置用户信息成功");
//                获取所有的联系人
                loadHistoryContacts();

            }

            @Override
            public void onFailed(int i) {
                Log.e("YOUMI", "setUserProfileInfo - 设置用户信息失败 i: " + i);
            }
        });
    }

    // A reload may start while the previous one is still querying profiles: the lists restart
    // when the contacts arrive, and a profile (or its failure) counts only for the contact at the
    // head of the queue.
    private void loadHistoryContacts() {
        YIMClient.getInstance().getHistoryContact(new YIMEventCallback.ResultCallback<ArrayList<ContactsSessionInfo>>() {
            @Override
            public void onSuccess(ArrayList<ContactsSessionInfo> contactsSessionInfos) {
                // Both the queue and the shown list are reset and the adapter is refreshed with
                // the emptied list before any new profile is requested.
                pendingContacts.clear();
                historyContacts.clear();
                historyAdapter.setNewData(historyContacts);
                if (contactsSessionInfos != null && contactsSessionInfos.size() > 0) {
                    Log.e("YOUMI", "获取最近聊天人数" + contactsSessionInfos.size());
                    pendingContacts.addAll(contactsSessionInfos);
                    // Only the first profile is requested here; each later one is started from the
                    // previous callback, so the queries run one at a time and the list keeps the
                    // contact order.
                    loadContactProfile(pendingContacts.get(0).strContactID);
                }
            }

            @Override
            public void onFailed(int i, ArrayList<ContactsSessionInfo> contactsSessionInfos) {
                Log.e("YOUMI", "setHistoryContact - 获取最近聊天信息联系人id失败");
            }
        });
    }

    // 逐个查询联系人资料，每处理完一个就移除队首并继续查询下一个
    private void loadContactProfile(String contactID) {
        YIMClient.getInstance().getUserProfileInfo(contactID, new YIMEventCallback.ResultCallback<UserProfileInfo>() {
            @Override
            public void onSuccess(UserProfileInfo userProfileInfo) {
                Log.e("YOUMI", "getUserProfileInfo - 查询个人信息成功" + JsonUtils.toJson(userProfileInfo));
                // A response counts only when its userID equals the queue head. For example, a
                // late reply for contact B after a reload has made A the head is ignored.
                if (pendingContacts != null && pendingContacts.size() > 0
                        && TextUtils.equals(userProfileInfo.userID, pendingContacts.get(0).strContactID)) {
                    HamHistoryContactBean bean = new HamHistoryContactBean();
                    if (!TextUtils.isEmpty(userProfileInfo.userID))
                        bean.setUserID(userProfileInfo.userID);
                    if (!TextUtils.isEmpty(userProfileInfo.nickName))
                        bean.setNickName(userProfileInfo.nickName);
                    bean.setOnlineState(userProfileInfo.onlineState);
                    bean.setSex(userProfileInfo.sex);
                    // Photo, ham code and creation time are filled in only when extra info is
                    // present; otherwise the bean carries just the ID, nickname, online state and
                    // sex.
                    if (!TextUtils.isEmpty(userProfileInfo.extraInfo)) {
                        HamHistoryYoumiSetBean hamHistoryYoumiSetBean = JsonUtils.fromJson(userProfileInfo.extraInfo, HamHistoryYoumiSetBean.class);
                        bean.setPhotoUrl(TextUtils.isEmpty(hamHistoryYoumiSetBean.getImgurl()) ? "" : hamHistoryYoumiSetBean.getImgurl());
                        bean.setHamCode(TextUtils.isEmpty(hamHistoryYoumiSetBean.getHamCode()) ? "" : hamHistoryYoumiSetBean.getHamCode());
                        bean.setCreateTime(String.valueOf(pendingContacts.get(0).iCreateTime));
                    }
                    // The list grows by one bean per accepted profile, and the adapter is
                    // refreshed each time, so contacts appear one by one.
                    historyContacts.add(bean);
                    historyAdapter.setNewData(historyContacts);
                    // The head is removed before the next query starts; the chain stops when the
                    // queue is empty.
                    pendingContacts.remove(0);
                    if (pendingContacts.size() > 0) {
                        loadContactProfile(pendingContacts.get(0).strContactID);
                    }
                }
                Log.e("YOUMI", "contactsSessionInfos - " + pendingContacts.size());
            }

            @Override
            public void onFailed(int i, UserProfileInfo userProfileInfo) {
                Log.e("YOUMI", "getUserProfileInfo - 查询个人信息失败" + i);
                // A failure is matched by the requested contactID rather than by the returned
                // profile; the failed contact is skipped and never added to the list.
                if (pendingContacts != null && pendingContacts.size() > 0
                        && TextUtils.equals(contactID, pendingContacts.get(0).strContactID)) {
                    pendingContacts.remove(0);
                    if (pendingContacts.size() > 0) {
                        loadContactProfile(pendingContacts.get(0).strContactID);
                    }
                }
                Log.e("YOUMI", "contactsSessionInfos - " + pendingContacts.size());
            }
        });


    }

    @OnClick({R.id.rl_back, R.id.tv_random, R.id.tv_attention, R.id.tv_etc})
    public void onClick(View v) {
        // Repeated taps on the same view ID within the throttle window are ignored.
        if (Throttle.shouldThrottle(v.getId())) return;

        switch (v.getId()) {
            case R.id.rl_back:
                DialogHelper.showHamOutDialog(HamChatActivity.this);
                break;
            case R.id.tv_random:
                mIvRandom.startAnimation(rotateAnimation);
                // Moves to the next page; if that page comes back empty, loadRandomUsers wraps
                // back to page 1.
                pageNum++;
                loadRandomUsers(pageNum, pageSize);
                break;
            case R.id.tv_attention:
                //                跳转页
                ARouter.getInstance().build("/activity/CareListActivity").navigation();
                break;
            case R.id.tv_etc:
                //                跳转页
                ARouter.getInstance().build("/activity/FansListActivity").navigation();
                break;

        }
    }

    @Override
    public void onBackPressedSupport() {
        // The system back key shows the same exit dialog as the back button instead of finishing;
        // event tag 28 is what closes the screen.
        DialogHelper.showHamOutDialog(HamChatActivity.this);
    }

    /***
     * 获取随机活跃用户
     *
     * @param page
     * @param pageSize
     */
    private void loadRandomUsers(int page, int pageSize) {
        addSubscription(ApiClient.getInstance().getOnlineUsers(new SwipeRefreshSubscriber(new ResultCallback<HamRandomResponseBean>() {
            @Override
            public void onResult(HamRandomResponseBean result) {
                // Only the success flag together with code 200 counts as success; anything else
                // shows the server's message as a toast.
                if (result.isSuccess() && result.getCode() == 200) {
                    mTvOnline.setText("HAMer在线：" + String.valueOf(result.getData().getCount()));
                    randomUsers = result.getData().getList();
                    // Example: pageNum 3 returns an empty list, so pageNum goes back to 1 and page
                    // 1 is reloaded. An empty page 1, or a null list on any page, goes straight to
                    // the adapter, which stops the wrap-around.
                    if (randomUsers == null || randomUsers.size() == 0) {
                        if (randomUsers != null && pageNum != 1) {
                            pageNum = 1;
                            loadRandomUsers(pageNum, pageSize);
                        } else {
                            randomAdapter.setNewData(randomUsers);
                        }
                    } else {
                        randomAdapter.setNewData(randomUsers);
                    }
                } else
                    AppUtils.showToast(result.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), page, pageSize));
    }

    /***
     * 请求粉丝数量
     */
    private void loadFansCount() {
        addSubscription(ApiClient.getInstance().getFansCount(new SwipeRefreshSubscriber(new ResultCallback<BaseDataStringBean>() {
            @Override
            public void onResult(BaseDataStringBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    // The fan count is shown as returned in the data string.
                    mTvEtc.setText("粉丝：" + String.valueOf(result.getData()));
                } else
                    AppUtils.showToast(result.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this)));
    }

    /***
     * 请求关注的数量
     */
    private void loadAttentionCount() {
        addSubscription(ApiClient.getInstance().getCareCount(new SwipeRefreshSubscriber(new ResultCallback<BaseDataStringBean>() {
            @Override
            public void onResult(BaseDataStringBean result) {
                if (result.isSuccess() && result.getCode() == 200) {

                    // The follow count is shown the same way, from the data string.
                    mTvAttenttion.setText("关注：" + String.valueOf(result.getData()));

                } else
                    AppUtils.showToast(result.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this)));
    }


    /***
     * 汇报上下线
     */
    private void reportOnline(int onLineState) {
        // Posts the online state to the server; only a successful report refreshes the random
        // users.
        addSubscription(ApiClient.getInstance().updateStatus(new ApiSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    loadRandomUsers(pageNum, pageSize);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), onLineState));
    }


    @Override
    protected void handleMessage(TaggedValue event) {
        // The event's first element picks the action; the value's type depends on that tag.
        switch (event.getFirst()) {
            case 20:
                // Tag 20 refreshes the random grid and both header counts.
                loadRandomUsers(pageNum, pageSize);
                loadFansCount();
                loadAttentionCount();
                break;
            case 26:
                // Tag 26 carries an adapter position into historyContacts and then repeats the
                // self-chat check and message gathering used for random users.
                int position = (Integer) event.getValue();
                String msgId = historyContacts.get(position).getUserID();
                if (TextUtils.equals(String.valueOf(UserManager.getInstance().getUserId()), msgId)) {
                    AppUtils.showToast("不能与自己聊天");
                    return;
                }
                historyMessages.clear();
                if (messages != null && messages.size() > 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (TextUtils.equals(messages.get(i).getMsgId(), msgId)) {
                            historyMessages.add(messages.get(i));
                        }
                    }
                }
                ARouter.getInstance().build("/activity/HamChatSessionActivity")
                        .withString("FROMWHERE", "HamChatActivity")
                        .withInt("ID", Integer.parseInt(historyContacts.get(position).getUserID()))
                        .withString("USER_ICON", historyContacts.get(position).getPhotoUrl())
                        .withString("TTILE", historyContacts.get(position).getNickName())
                        .withString("HAM_CODE", historyContacts.get(position).getHamCode())
                        .withInt("ON_LINE_STATE", historyContacts.get(position).getOnlineState())
                        .withSerializable("historyMsgList", (Serializable) historyMessages)
                        .navigation(HamChatActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                removeMessagesByUser(historyContacts.get(position).getUserID());
                            }
                        });
                break;
//            删除会话
            case 27:
                // Tag 27 carries the target ID string; its stored history is deleted and the
                // contact list is rebuilt from the SDK.
                String to = (String) event.getValue();
                YIMClient.getInstance().deleteSpecifiedHistoryMessage(to, 1, new long[0]);
                loadHistoryContacts();
                break;
            case 28:
                // Tag 28 closes the screen, which runs the logout in onDestroy.
                finish();
                break;
            case 29:
                // Tag 29 rebuilds the recent contact list.
                loadHistoryContacts();
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ham_chat;
    }


    @Override
    protected boolean useEventBus() {
        // Opts this screen into EventBus so that tagged events reach handleMessage.
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The callbacks are cleared before logout, so the handler no longer touches this
        // activity's lists after it is gone.
        YIMClient.getInstance().registerReconnectCallback(null);
        YIMClient.getInstance().registerKickOffCallback(null);
        YIMClient.getInstance().registerMsgEventCallback(null);
        // Reports the offline state, the counterpart of reportOnline(1), and logs the milliseconds
        // since startTime.
        AppUtils.updateStatus(0);
        AppUtils.addLog("A-01-01", String.valueOf(System.currentTimeMillis() - startTime));
        YIMClient.getInstance().logout(new YIMEventCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("YOUMI", "退出成功");
            }

            @Override
            public void onFailed(int i) {
                Log.e("YOUMI", "退出失败");
            }
        });
        super.onDestroy();
    }


    /**
     * Inner class, so it can write the activity's message cache and call loadHistoryContacts
     * directly.
     */
    private class ImCallbackHandler implements YIMEventCallback.KickOffCallback
            , YIMEventCallback.MessageEventCallback, YIMEventCallback.ReconnectCallback {
        @Override
        public void onStartReconnect() {
        }

        @Override
        public void onRecvReconnectResult(int code) {
        }

        @Override
        public void onKickOff() {

        }

        @Override
        public void onRecvMessage(YIMMessage message) {
            // A null message is dropped before any cache or reload work.
            if (message == null) {
                return;
            }
            message.getChatType();
            int type = message.getMessageType();

            // 1：文本消息，5：语音消息
            if (1 == type) {
                // Each text message is posted on EventBus with tag 25 and the raw YIMMessage, then
                // cached under its sender's ID.
                EventBus.getDefault().post(new TaggedValue<>(25, message));
                Message textMessage = buildMessage(MsgType.TEXT,message.getSenderID());
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(((YIMMessageBodyText) message.getMessageBody()).getMessageContent());
                textMessage.setBody(textMsgBody);
                messages.add(textMessage);
                Log.e("YOUMI", "收到文本 - " + ((YIMMessageBodyText) message.getMessageBody()).getMessageContent() + "-----------发送者：" + message.getSenderID());
            } else if (5 == type) {
                // Audio is posted with tag 25 at once, but it is cached only after its file
                // downloads, so it can land in the cache after text messages that arrived later.
                EventBus.getDefault().post(new TaggedValue<>(25, message));
                final YIMMessageBodyAudio audioMsg = (YIMMessageBodyAudio) message.getMessageBody();
                Log.e("YOUMI", "收到语音 - 语音id是" + message.getMessageID() + "-----------发送者：" + message.getSenderID());
                // The file goes into the app's files directory and is named with the current
                // milliseconds.
                String filePath = getFilesDir() + "/voice_" + System.currentTimeMillis() + ".mp3";
                YIMClient.getInstance().downloadAudioMessage(message.getMessageID(), filePath, new YIMEventCallback.DownloadFileCallback() {
                    @Override
                    public void onDownload(int errorCode, YIMMessage yimMessage, String filePath) {
                        if (errorCode == 0) {
                            Log.e("YOUMI", "语音下载成功:" + filePath);
                            // The sender ID comes from the outer message captured by this
                            // callback, and the duration from the audio body.
                            Message audioMessage = buildMessage(MsgType.AUDIO,message.getSenderID());
                            AudioMsgBody audioMsgBody = new AudioMsgBody();
                            audioMsgBody.setLocalPath(filePath);
                            audioMsgBody.setDuration(audioMsg.getAudioTime());
                            audioMessage.setBody(audioMsgBody);
                            messages.add(audioMessage);
                        } else {
                            Log.e("YOUMI", "语音下载失败:" + errorCode);
                        }
                    }
                });
            }
            // Any non-null message, whatever its type, rebuilds the contact list so that a new
            // sender shows up.
            loadHistoryContacts();
        }

        @Override
        public void onRecvNewMessage(int chatType, String targetID) {
        }

        @Override
        public void onGetRecognizeSpeechText(int iResultCode, long requestID, String result) {
        }

        @Override
        public void onRecordVolume(float volumeLevel) {
        }

    }
}
