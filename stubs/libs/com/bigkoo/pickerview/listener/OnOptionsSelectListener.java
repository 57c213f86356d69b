// Replacement for the unserved Android-PickerView library (com.bigkoo.pickerview): the callback
// with the chosen position of each option level. Only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
