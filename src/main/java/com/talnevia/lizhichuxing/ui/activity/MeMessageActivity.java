/*
 * Lists the user's messages with pull-to-refresh. Single messages can be deleted or marked read,
 * and all can be marked read at once. loadMessages fills messages and hands it to MessageAdapter.
 * Row actions arrive as EventBus tags 14 (delete) and 13 (mark read) with an id and a position;
 * their requests then notify the adapter at that position. Mark-all-read reloads the whole list,
 * and leaving the screen by either back path posts a TaggedValue tagged 1 before finishing.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.MessageAdapter;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.MeMessageResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SmartRefreshSubscriber;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeMessageActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    private MessageAdapter adapter;
    /**
     * The list last passed to the adapter, null until the first successful load; the delete and
     * mark-read handlers index into it by adapter position.
     */
    private List<MeMessageResponseBean.DataBean> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        // Also installs the black back icon and a listener that posts before finishing, then
        // returns the base class's answer.
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        return super.showBackButton();
    }

    private void onNavigationClick(View view) {
        // Posts tag 1 before finishing, so subscribers receive it whether the user leaves by the
        // toolbar or by system back in onBackPressedSupport.
        EventBus.getDefault().post(new TaggedValue<>(1));
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        EventBus.getDefault().post(new TaggedValue<>(1));
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.message_list));
        adapter = new MessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Inflated with a null parent and given to the adapter as the view shown when the list has
        // no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_me_message, null, false);
        adapter.setEmptyView(view);

        mSmartRefreshLayout.setPrimaryColorsId(R.color.ff1ad9c4, R.color.white);
        // Pulling down reloads the full list through loadMessages.
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMessages();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadMessages();

    }

    @OnClick({R.id.tv_more_read})
    public void onClick(View view) {
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_more_read) {
            markAllRead();
        }
    }

    private void loadMessages() {
        // Requests the current user's list. Success replaces the adapter data with the response; a
        // failed code toasts the server message and keeps the old list; onFailure does nothing.
        addSubscription(ApiClient.getInstance().requestMessages(new SmartRefreshSubscriber<>(new ResultCallback<MeMessageResponseBean>() {
            @Override
            public void onResult(MeMessageResponseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    messages = bean.getData();
                    // An empty or null list empties the adapter too, so its rows stay those of messages.
                    adapter.setNewData(messages);
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }, mSmartRefreshLayout), UserManager.getInstance().getUserId()));
    }

    private void deleteMessage(int id, int position) {
        addSubscription(ApiClient.getInstance().requestDeleteMessage(new ApiSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    // Removes from the list first, then notifies the adapter. The range change
                    // rebinds the rows after position, each of which moved up by one. E.g.
                    // deleting position 2 of 5 rebinds the rows from 2 on.
                    messages.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }), id));
    }

    private void markAsRead(int id, int position) {
        // handleMessage has already marked the entry read before this request; success only
        // redraws that row, and a failed code leaves the local change in place.
        addSubscription(ApiClient.getInstance().requestUpdateMessage(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    adapter.notifyItemChanged(position);
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }, MeMessageActivity.this), id));
    }

    private void markAllRead() {
        addSubscription(ApiClient.getInstance().requestMarkAllRead(new ApiSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    // After marking all read, the whole list is fetched again rather than updated
                    // locally.
                    loadMessages();
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }), UserManager.getInstance().getUserId()));
    }

    @Override
    protected void handleMessage(TaggedValue taggedValue) {
        switch (taggedValue.getFirst()) {
            // 14 requests a delete and 13 a mark-as-read. Each carries the message id in second
            // and the adapter position in value.
            case 14:
                // value must be an Integer position that exists in messages, and second is the
                // message id.
                int deletePosition = (Integer) taggedValue.getValue();
                int deleteMessageId = taggedValue.getSecond();
                deleteMessage(deleteMessageId, deletePosition);
                break;
            case 13:
                int markAsReadPosition = (Integer) taggedValue.getValue();
                int messageId = taggedValue.getSecond();
                // readStatus 0 is set locally before the request, so the redrawn row shows as
                // read.
                messages.get(markAsReadPosition).setReadStatus(0x00);
                markAsRead(messageId, markAsReadPosition);
                break;
        }
    }
}
