/*
 * Fragment counterpart of the base activity. onCreate passes non-null arguments to
 * handleArguments. onCreateView inflates getLayoutId, adapts and binds the view, registers with
 * EventBus if asked and runs initView and initData. onViewCreated then sets up the immersive bar.
 * Everything acquired is released in onDestroy rather than onDestroyView, so a view rebuilt from
 * the back stack runs the init hooks again against the same registration and subscriptions.
 */
package com.talnevia.lizhichuxing.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.util.tuple.Placeholder;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import rx.Subscription;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends SupportFragment {

    /**
     * The inflater from the latest onCreateView, kept for later inflation.
     */
    protected LayoutInflater inflater;
    protected abstract int getLayoutId();

    private Unbinder unbinder;
    protected ImmersionBar immersionBar;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    protected rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A fragment created without arguments never calls handleArguments.
        if (arguments != null) {
            handleArguments(arguments);
        }
    }

    /**
     * Once the composite is unsubscribed, the subscription is dropped without being added.
     */
    protected void addSubscription(Subscription s) {
        if (!compositeSubscription.isUnsubscribed())
            compositeSubscription.add(s);
    }


    protected void handleArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ScreenAdapterTools.getInstance().loadView(view);
        // A later onCreateView overwrites this unbinder with a new binding, so only the last
        // binding is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Here EventBus registration comes before initView and initData, the reverse of
        // BaseActivity's order. A view made again (the fragment popped off the back stack) finds
        // the fragment still registered: unregister comes only in onDestroy.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    /* 初始化 沉浸式 */
    protected void initImmersionBar() {
        // Without a toolbar no bar is created and immersionBar stays null, which onDestroy checks
        // for.
        if (mToolbar != null) {
            immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
            immersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
            immersionBar.titleBar(mToolbar).init();
        }
    }


    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState);

    private Handler handler = new Handler();
    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 是否使用 EventBus
     */
    protected boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPage(Placeholder placeholder) {
    }

    /**
     * 处理 EventBus 的回调
     */
    protected void handleMessage(TaggedValue msg) {
    }

    /**
     * 接收到分发到事件
     *
     * @param event 　分发的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(TaggedValue event) {
        if (event != null)
            handleMessage(event);
    }

    @Override
    public void onDestroyView() {
        // Only delegates. Bound fields keep the old views until the next onCreateView rebinds them
        // or onDestroy unbinds them.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard before the bindings and registrations are released.
        hideSoftInput();
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(0);
        compositeSubscription.clear();
        handler.removeMessages(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets screen adaptation for the new configuration.
        ScreenAdapterTools.getInstance().reset(getContext());

    }


}
