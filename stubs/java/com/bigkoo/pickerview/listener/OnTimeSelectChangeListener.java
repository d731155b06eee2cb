// Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview), which no registry
// serves: told the time each time a wheel of the picker is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
