/*
 * Fills a static about screen when the view is built. It sets the toolbar title, the app's version
 * name read through AppUtils from the application context, and a fixed customer-service line. It
 * loads no data and shows a back button.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;

public class MeAboutMeActivity extends BaseActivity  {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_service)
    TextView mTvService;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("关于我们");
        // The version text is the app label, then "V", then the version name, so a version name of
        // 2.1 ends the text in "V2.1".
        mTvVersion.setText("示例应用 V"+ AppUtils.getVersionName(MyApplicationLike.context));
        mTvService.setText("客服热线    "+"123456");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
