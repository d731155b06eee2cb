// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry serves: a dialog at
// the bottom of the screen with a cancel and a confirm button over one Android NumberPicker per chosen field
// (year, month, day, hour, minute, second), the date kept within the range (hours, minutes and seconds are free);
// confirm hands the chosen Date and the view given to show(View) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Unlike the library, which draws its own wheel views and lays the picker over the activity's
 * content unless dialog mode is chosen, this stub always shows a plain Dialog holding the
 * platform's NumberPicker wheels.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {9999, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;
    private View clickView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31, 23, 59, 59);
        current = clamp((Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone());

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(options.context);
        bar.addView(button("取消", options.cancelColor, v -> dismiss()));
        View gap = new View(options.context);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("确定", options.submitColor, v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
            }
            dismiss();
        }));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            pickers[i] = new NumberPicker(options.context);
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelTurned(index, newVal));
            wheels.addView(pickers[i]);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            label.setTextColor(options.textColorCenter);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            wheels.addView(label);
        }
        root.addView(wheels);
        refreshWheels();

        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(options.context);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        return c.after(end) ? (Calendar) end.clone() : c;
    }

    /** Wheel values for field i: months count from 1. */
    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Whether a and b agree in every field before field i (so b's field i bounds a's). */
    private static boolean sameUpTo(Calendar a, Calendar b, int i) {
        for (int k = 0; k < i; k++) {
            if (value(a, k) != value(b, k)) {
                return false;
            }
        }
        return true;
    }

    private void onWheelTurned(int index, int newValue) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = i == index ? newValue : value(current, i);
        }
        Calendar next = calendar(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        next.set(Calendar.DAY_OF_MONTH, Math.min(values[2], next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current = index < 3 ? clamp(next) : next; // the range bounds the date wheels only
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int min = i == 0 ? value(start, 0) : i < 3 && sameUpTo(current, start, i) ? value(start, i) : (i == 1 || i == 2 ? 1 : 0);
            int max = i == 0 ? value(end, 0) : i < 3 && sameUpTo(current, end, i) ? value(end, i)
                    : i == 2 ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i];
            if (min > pickers[i].getMaxValue()) {
                pickers[i].setMaxValue(max);
                pickers[i].setMinValue(min);
            } else {
                pickers[i].setMinValue(min);
                pickers[i].setMaxValue(max);
            }
            pickers[i].setValue(value(current, i));
        }
    }

    public void show() {
        dialog.show();
    }

    /** Shows the picker; v comes back to the OnTimeSelectListener with the chosen time. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
