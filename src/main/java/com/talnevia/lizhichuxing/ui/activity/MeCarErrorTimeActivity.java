/*
 * Edits an on/off switch for abnormal-time driving plus a start and end time of day, then hands
 * the result back over EventBus. Extras injected at launch seed moveStatus, startTime and endTime.
 * initView builds one shared hour-minute picker and initData paints the state. moveStatus (0 off,
 * 1 on) gates the pickers and decides the colors, and tapping the switch row flips it. Saving
 * posts a TaggedValue tagged 16 and leaves the screen.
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
import com.talnevia.lizhichuxing.utils.DateUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MeCarErrorTimeActivity extends BaseActivity {
    /**
     * Only 0 and 1 are acted on. Any other value leaves colors unchanged and makes the switch row
     * and both time rows do nothing.
     */
    int moveStatus;
    @BindView(R.id.iv_low_voltage)
    ImageView mIvLowVoltage;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_time_set)
    TextView mTvTimeSet;
    @BindView(R.id.tv_start_title)
    TextView mTvStartTitle;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_title)
    TextView mTvEndTitle;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    String startTime;
    String endTime;
    /**
     * One picker serves both time rows. show() is given the target TextView, which comes back as v
     * in the submit callback.
     */
    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_car_error_time;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("异常时间行驶设置");
        initTimePicker();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updateStatusColors(moveStatus);
        mTvStartTime.setText(TextUtils.isEmpty(startTime) ? "00:00" : startTime);
        mTvEndTime.setText(TextUtils.isEmpty(endTime) ? "00:00" : endTime);
    }

    /**
     * For 0 it greys all five time-related views and shows the closed icon. For 1 it darkens the
     * titles, highlights both times and shows the open icon. onClick updates the UI before
     * changing moveStatus, so callers must pass the new value rather than rely on the field.
     */
    private void updateStatusColors(int moveStatus) {
        if (moveStatus == 0) {
            mTvTimeSet.setTextColor(getResources().getColor(R.color.ff999999));
            mTvStartTitle.setTextColor(getResources().getColor(R.color.ff999999));
            mTvStartTime.setTextColor(getResources().getColor(R.color.ff999999));
            mTvEndTitle.setTextColor(getResources().getColor(R.color.ff999999));
            mTvEndTime.setTextColor(getResources().getColor(R.color.ff999999));
            mIvLowVoltage.setBackgroundResource(R.drawable.ic_close_notice);
        }
        if (moveStatus == 1) {
            mTvTimeSet.setTextColor(getResources().getColor(R.color.ff333333));
            mTvStartTitle.setTextColor(getResources().getColor(R.color.ff333333));
            mTvStartTime.setTextColor(getResources().getColor(R.color.c00D8C0));
            mTvEndTitle.setTextColor(getResources().getColor(R.color.ff333333));
            mTvEndTime.setTextColor(getResources().getColor(R.color.c00D8C0));
            mIvLowVoltage.setBackgroundResource(R.drawable.ic_open_notice);
        }
    }

    @OnClick({R.id.tv_save, R.id.rl_low_voltage, R.id.rl_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped by Throttle, on top of the binding's own
        // debounce.
        if (Throttle.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_save:
                // The payload joins the two displayed texts with no separator, e.g. "08:00" and
                // "18:30" become "08:0018:30", so receivers must split it by position. Times are
                // sent even when moveStatus is 0.
                EventBus.getDefault().post(new TaggedValue<>(16, moveStatus, mTvStartTime.getText().toString() + mTvEndTime.getText().toString()));
                onBackPressed();
                break;
            case R.id.rl_low_voltage:
                if (moveStatus == 0) {
                    updateStatusColors(1);
                    moveStatus = 1;
                } else if (moveStatus == 1) {
                    updateStatusColors(0);
                    moveStatus = 0;
                }
                break;
            case R.id.rl_start_time:
                // The time rows open the picker only while the feature is on.
                if (moveStatus == 1) {
                    timePicker.show(mTvStartTime);
                }

                break;
            case R.id.ll_end_time:
                if (moveStatus == 1) {
                    timePicker.show(mTvEndTime);
                }
                break;
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar.set takes (year, month, date, hourOfDay, minute), so every one of those fields
        // is zeroed here. Seconds and milliseconds keep their current values.
        startDate.set(0, 0, 0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(0, 0, 0, 0, 0);
        // Only the hour and minute wheels are shown (the fourth and fifth flags), so the year, day
        // and second labels never appear. Submitting calls updateTimeText with the chosen Date and
        // the view that was passed to show().
        timePicker = new TimePickerBuilder(this, (date, v) ->
                updateTimeText(date, v))
                .setTimeSelectChangeListener(date -> onTimeChanged(date))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{false, false, false, true, true, false})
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
     * Writes the picked time as 24-hour "HH:mm" into whichever TextView the picker was shown for,
     * e.g. "14:05" rather than "2:05". v must be a TextView, as both show() calls pass one.
     */
    private static void updateTimeText(Date date, View v) {
        TextView textView = (TextView) v;
        textView.setText(DateUtils.formatDate(date, "HH:mm"));
    }

    /**
     * Wheel movement is only logged. The displayed text changes only on submit.
     */
    private static void onTimeChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
}
