/*
 * Shows the activity_hide_policy layout with a back button and sets the toolbar title from the
 * hide_policy string resource; it loads no data of its own.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;

public class HidePolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_policy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.hide_policy));
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
