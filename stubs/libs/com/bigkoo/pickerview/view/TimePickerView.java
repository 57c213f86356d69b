// Replacement for the unserved Android-PickerView library (com.bigkoo.pickerview): a date picker
// shown as a dialog holding the caller's layout with an android DatePicker in it (kept within the
// builder's range); returnData() hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final DatePicker picker;
    private final View root;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        picker = new DatePicker(builder.context);
        Calendar date = builder.date == null ? Calendar.getInstance() : builder.date;
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(picker);
        }
        dialog.setContentView(root);
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
    }

    public void show() {
        dialog.show();
    }

    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        builder.listener.onTimeSelect(c.getTime(), root);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
