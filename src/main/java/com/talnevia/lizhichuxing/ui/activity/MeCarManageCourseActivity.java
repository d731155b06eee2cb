/*
 * Lets the user enter a new mileage, starting from the value passed in, and checks it before
 * handing it back. Save is enabled only while the field has text. Input below the OBD distance
 * opens the OBD dialog, input within 15 percent of the previous mileage is posted as a tag-4
 * message and the screen closes, and any other input opens a reminder dialog with the entered
 * text. A tag-15 message also closes the screen.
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
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.util.text.SimpleTextWatcher;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import org.greenrobot.eventbus.EventBus;

public class MeCarManageCourseActivity extends BaseActivity {

    @BindView(R.id.et_course)
    EditText mEtCourse;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Filled from intent extras by the ARouter injector before initData reads it.
     */
    String mileage;

    String obdDistance;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manage_course;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Save starts disabled, before any text is known.
        mTvSave.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(mileage)) {
            // The text is set before the watcher is added, so a prefilled value leaves save
            // disabled until the user edits the field.
            mEtCourse.setText(mileage);
        }
        mEtCourse.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Enabling or disabling also swaps the background and the text color.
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
    }

    @OnClick({R.id.tv_save})
    public void onClick(View v) {
        if (Throttle.shouldThrottle(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_save) {
            hideKeyboard();
            if (TextUtils.isEmpty(mEtCourse.getText())) {
                AppUtils.showToast("请输入车辆里程");
                return;
            }
            // Input below the OBD distance always shows the OBD dialog and posts nothing. A car
            // without OBD distance compares against 0.
            if (Double.parseDouble(mEtCourse.getText().toString()) < Double.parseDouble(TextUtils.isEmpty(obdDistance) ? "0" : obdDistance)) {
                //与obd里程对比

                DialogHelper.showCourseObdDialog(MeCarManageCourseActivity.this);
            } else {
                //与最新里程对比
                String mileageOld = TextUtils.isEmpty(mileage) ? "0" : mileage;
                // The band is open on both sides. With a previous mileage of 10000, values
                // strictly between 8500 and 11500 are accepted, while exactly 8500 or 11500 open
                // the reminder. With no previous mileage the band runs from 0 to 0, so any value
                // reaching here opens the reminder.
                if (Double.parseDouble(mEtCourse.getText().toString()) > Double.parseDouble(mileageOld) - (0.15 * Double.parseDouble(mileageOld)) && Double.parseDouble(mEtCourse.getText().toString()) < Double.parseDouble(mileageOld) + (0.15 * Double.parseDouble(mileageOld))) {
                    // MeCarManageActivity's handleMessage case 4 stores this text as its mileage.
                    EventBus.getDefault().post(new TaggedValue<>(4, mEtCourse.getText().toString()));
                    onBackPressed();
                } else {
                    //不在0.85到1.15倍之间要进行提醒
                    DialogHelper.showCourseRemindDialog(MeCarManageCourseActivity.this, mEtCourse.getText().toString());
                }
            }

        }
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Any tag other than 15 is ignored.
        switch (event.getFirst()) {
            case 15:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
