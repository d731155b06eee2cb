/*
 * Edits an on/off reminder (inspectStatus, 0 or 1) and a year-month-day date, then returns both
 * over EventBus. Launch extras seed the state. initView sets the title, paints the switch and
 * builds the date picker, and initData fills in the date text. Tapping the switch row flips the
 * status and the date row opens the picker only while it is on. Save posts a TaggedValue tagged 17
 * before leaving.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DateUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MeCarExpirationActivity extends BaseActivity {
    String inspectTimeStr;
    /**
     * Only 0 and 1 change anything. Other values leave the switch and the date row inert.
     */
    int inspectStatus;
    @BindView(R.id.iv_low_voltage)
    ImageView mIvLowVoltage;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_time_select)
    TextView mTvTimeSelect;
    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_expiration;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.expiration_reminder));
        updateStatusColors(inspectStatus);
        initTimePicker();
    }

    /**
     * 0 shows the closed icon and greys the date, while 1 shows the open icon and highlights it.
     * onClick calls this before the field changes, so pass the new value.
     */
    private void updateStatusColors(int status) {
        if (status == 0) {
            mIvLowVoltage.setBackgroundResource(R.drawable.ic_close_notice);
            mTvTimeSelect.setTextColor(getResources().getColor(R.color.ff999999));
        }
        if (status == 1) {
            mIvLowVoltage.setBackgroundResource(R.drawable.ic_open_notice);
            mTvTimeSelect.setTextColor(getResources().getColor(R.color.c00D8C0));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null extra shows as an empty date, which blocks saving until one is picked.
        mTvTimeSelect.setText(TextUtils.isEmpty(inspectTimeStr) ? "" : inspectTimeStr);
    }

    @OnClick({R.id.tv_save, R.id.rl_time_set, R.id.rl_low_voltage})
    public void onClick(View view) {
        // Taps on the same id in quick succession are dropped.
        if (Throttle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_save:
                // Save needs a date even when the reminder is off. Empty text shows a toast and
                // keeps the screen open.
                if (TextUtils.isEmpty(mTvTimeSelect.getText())) {
                    AppUtils.showToast("请选择年检日期");
                    return;
                }
                EventBus.getDefault().post(new TaggedValue<>(17, inspectStatus, mTvTimeSelect.getText().toString()));
                onBackPressed();
                break;
            case R.id.rl_low_voltage:
                if (inspectStatus == 0) {
                    updateStatusColors(1);
                    inspectStatus = 1;
                } else if (inspectStatus == 1) {
                    updateStatusColors(0);
                    inspectStatus = 0;
                }
                break;
            case R.id.rl_time_set:
                // The picker opens only while the reminder is on. With it off, the row ignores
                // taps.
                if (inspectStatus == 1) {
                    timePicker.show(mTvTimeSelect);
                }

                break;
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February and month 2 below is March,
        // giving a range of 23 February 2000 to 28 March 2050. Time-of-day fields keep the current
        // time.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 2, 28);
        // Only the year, month and day wheels are shown. On submit the callback writes into
        // mTvTimeSelect directly, ignoring the view passed to show().
        timePicker = new TimePickerBuilder(this, (date, v) ->
                updateTimeText(date, v))
                .setTimeSelectChangeListener(date -> onTimeChanged(date))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false,
                        false})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorBlue))
                .setTextColorOut(getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();
    }

    /**
     * Formats as zero-padded "yyyy-MM-dd", the same text that save later posts.
     */
    private void updateTimeText(Date date, View v) {
        mTvTimeSelect.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    /**
     * Only logs wheel movement. The text updates on submit.
     */
    private static void onTimeChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
}
