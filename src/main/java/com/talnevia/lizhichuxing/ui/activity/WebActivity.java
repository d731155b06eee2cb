/*
 * Shows a web page in an AgentWeb view placed inside a container, with the toolbar title and the
 * URL taken from routing extras. The toolbar back control and system back both go through
 * navigateBack. navigateBack steps back in web history first and closes the screen only when there
 * is no earlier page.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.widget.MyAgentWebview;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;


    /**
     * Filled by the routing injector; it sets the toolbar text and decides whether closing posts a
     * notice.
     */
    String title;

    /**
     * Filled by the routing injector and loaded once in initView.
     */
    String url;


    /**
     * Created in initView; navigateBack asks it whether a previous page exists.
     */
    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(title);
        // The WebView fills the container: MATCH_PARENT for both width and height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColor(getResources().getColor(R.color.colorAccent))
                .setWebView(new MyAgentWebview(this))
                .setMainFrameErrorView(R.layout.webview_error_view, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .createAgentWeb()
                .ready()
                .go(url);
        // Clears the web cache right after loading of url is started.
        agentWeb.clearWebCache();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_web_back)
    public void onClick(View view) {
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }
        if (view.getId() == R.id.rl_web_back) {
            navigateBack();
        }
    }

    /**
     * 如果webview有上一页，返回上一页；
     * 没有上一页则关闭页面，标题为 car_physical 时先发送通知
     */
    private void navigateBack() {
        if (!agentWeb.back()) {
            // Only a page whose title equals the car_physical string posts tag 1 before finishing;
            // a page with any other title simply closes.
            if (TextUtils.equals(title, getResources().getString(R.string.car_physical))) {
                EventBus.getDefault().post(new TaggedValue<>(1));
            }
            finish();
        }
        // The keyboard is hidden in both cases, whether a page was popped or the screen finished.
        hideKeyboard();
    }

    @Override
    public void onBackPressedSupport() {
        // System back takes the same path as the toolbar back, so it also pops web history first.
        navigateBack();
    }

}
