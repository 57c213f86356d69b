// Replacement for the unserved Android-PickerView library (com.bigkoo.pickerview): the callback
// that receives the date chosen in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
