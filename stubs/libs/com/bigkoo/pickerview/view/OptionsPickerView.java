// Replacement for the unserved Android-PickerView library (com.bigkoo.pickerview): a dialog with
// one wheel (NumberPicker) per option level, the second level following the first. Items show
// their toString(). Submit reports the chosen positions to the listener; cancel only closes.
// Only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Unlike the library, which also takes a third option level, this stub shows at most two wheels
 * and always reports 0 as the third position.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private int select1;
    private int select2;
    private Dialog dialog;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void setSelectOptions(int option1) {
        this.select1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        this.select1 = option1;
        this.select2 = option2;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.cancelText);
        TextView title = text(builder.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheel1 = new NumberPicker(builder.context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fill(wheel1, options1);
        wheel1.setValue(Math.max(0, Math.min(select1, wheel1.getMaxValue())));
        if (options2 != null) {
            wheel2 = new NumberPicker(builder.context);
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            fill(wheel2, second(wheel1.getValue()));
            wheel2.setValue(Math.max(0, Math.min(select2, wheel2.getMaxValue())));
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, second(newVal)));
        }
        root.addView(wheels);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null && options1 != null && !options1.isEmpty()) {
                int o2 = wheel2 == null || second(wheel1.getValue()).isEmpty() ? 0 : wheel2.getValue();
                builder.listener.onOptionsSelect(wheel1.getValue(), o2, 0, submit);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private List<T> second(int index) {
        return options2 == null || index >= options2.size() || options2.get(index) == null
                ? java.util.Collections.<T>emptyList() : options2.get(index);
    }

    private TextView text(String s) {
        TextView t = new TextView(builder.context);
        t.setText(s);
        t.setPadding(24, 24, 24, 24);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return t;
    }

    /** Shows the items' texts on the wheel (an empty list shows one blank row). */
    private void fill(NumberPicker wheel, List<T> items) {
        // Items are labelled by String.valueOf alone, whereas the library shows
        // getPickerViewText() for items implementing its IPickerViewData.
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, n)];
        names[0] = "";
        for (int i = 0; i < n; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }
}
