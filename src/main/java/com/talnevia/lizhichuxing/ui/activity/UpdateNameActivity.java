/*
 * Edits a nickname. The field is prefilled from the routed name, and the save button is enabled
 * and restyled only while the field has text. Saving posts the new name on the event bus tagged 11
 * and then closes the screen.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.text.SimpleTextWatcher;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import org.greenrobot.eventbus.EventBus;

public class UpdateNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Filled by the routing injector from the NAME extra; null or empty means the field starts
     * blank.
     */
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts disabled; the watcher added in initData enables it once text appears.
        mTvSave.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the setText below, so prefilling a name also fires this watcher and
        // gives the button its enabled style.
        mEtName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any length above zero enables the button, so a field holding only spaces also
                // counts as filled.
                if (editable.toString().length() > 0) {
                    mTvSave.setEnabled(true);
                    mTvSave.setBackground(getResources().getDrawable(R.drawable.bg_1ad9c4_r_2));
                    mTvSave.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvSave.setEnabled(false);
                    mTvSave.setBackground(getResources().getDrawable(R.drawable.bg_eeeeee_r_2));
                    mTvSave.setTextColor(getResources().getColor(R.color.ff999999));
                }
            }
        });

        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
        }
    }


    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        // Throttle.shouldThrottle decides by view id whether this tap is dropped.
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }

        if (view.getId() == R.id.tv_save) {

            // Empty text is still checked here and answered with a toast asking for a nickname.
            if (TextUtils.isEmpty(mEtName.getText())) {
                AppUtils.showToast("请输入昵称");
                return;
            }
            hideKeyboard();
            // Tag 11 lets bus listeners tell a name change apart from other events; the payload is
            // the plain text.
            EventBus.getDefault().post(new TaggedValue<>(11, mEtName.getText().toString()));
            // Closes only after the event is posted, so listeners get the new name before this
            // screen goes away.
            onBackPressed();
        }
    }
}
