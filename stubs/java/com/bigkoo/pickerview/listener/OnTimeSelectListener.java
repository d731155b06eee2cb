// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), which no registry serves:
// told the chosen time and the view that TimePickerView.show(View) was given, when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
