/*
 * Common base for screens. onCreate fixes portrait orientation, makes the status bar translucent,
 * inflates the layout from getLayoutId, adapts it to the screen and binds its views. It then sets
 * up the immersive bar and calls the subclass hooks handleIntent, initView and initData in that
 * order. Back-button setup and EventBus registration follow, each switched on by an overridable
 * flag. onDestroy undoes the bindings, subscriptions, registration and bar state.
 */
package com.talnevia.lizhichuxing.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.ui.activity.LoginActivity;
import com.talnevia.lizhichuxing.util.tuple.Placeholder;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import rx.Subscription;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity {

    protected abstract int getLayoutId();

    private Unbinder unbinder;
    protected ImmersionBar immersionBar;

    private String pageName;

    /**
     * Bound through an optional lookup, so it stays null in layouts without a toolbar.
     */
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * onDestroy clears it, which unsubscribes the held subscriptions but leaves the composite open
     * for further adds.
     */
    protected rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the route-injected fields from the launch extras before any hook can read them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        pageName = this.getClass().getSimpleName();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The view tree must exist before screen adaptation walks it and ButterKnife binds into
        // it.
        setContentView(getLayoutId());
        ScreenAdapterTools.getInstance().reset(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        unbinder = ButterKnife.bind(this);

        // Runs after binding, so mToolbar is already known. initView and initData then see the
        // intent already handled.
        initImmersionBar();
        handleIntent(getIntent());
        initView(savedInstanceState);
        initData(savedInstanceState);

        // A subclass that returns true must have a toolbar in its layout, since initToolbar uses
        // mToolbar without a null check.
        if(showBackButton()){
            initToolbar();
        }
        // Registration comes after initData, so non-sticky events posted while the screen
        // initialises are not delivered here.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

    }

    protected boolean showBackButton() {
        return false;
    }

    /**
     * Once the composite has been unsubscribed, s is not added and is left as it is.
     */
    protected void addSubscription(Subscription s) {
        if (!compositeSubscription.isUnsubscribed())
            compositeSubscription.add(s);
    }

    protected Handler handler = new Handler();
    protected void initImmersionBar() {
        immersionBar = (ImmersionBar.with(this)).statusBarDarkFont(true);
        // The bar is initialised once without a title bar. When a toolbar exists, it is then set
        // as the title bar and the bar is initialised again.
        immersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
        if (mToolbar != null) {
            immersionBar.titleBar(mToolbar).init();
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        hideKeyboard();
        finish();
    }


    @Override
    protected void onDestroy() {
        compositeSubscription.clear();
        // Unbinder.EMPTY means no generated binding was found, so there is nothing to release.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        immersionBar.destroy();
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Receives getIntent() once, in onCreate, before initView. The default ignores it.
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState);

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
    protected void handleMessage(TaggedValue event) {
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

    /**
     * Shows the message, wipes the stored user preferences and starts login through the
     * application context. NEW_TASK is required when starting from that context, and CLEAR_TASK
     * empties the task so that back cannot return to an earlier screen.
     */
    protected void handleTokenLost() {
        AppUtils.showToast(getResources().getString(R.string.token_lost));
        SpUtils.clearPreferences("user");
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }

    /**
     * Uses the decor view's window token, so it works whichever view holds focus.
     */
    protected void hideKeyboard() {
        View view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
