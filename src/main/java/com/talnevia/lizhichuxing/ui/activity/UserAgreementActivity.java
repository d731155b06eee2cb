/*
 * Shows the user agreement page with a back button; the toolbar title comes from a string
 * resource, and initData loads nothing.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {


    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from the user_agree resource, so the title follows the app's string resources.
        mToolbarText.setText(getResources().getString(R.string.user_agree));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
