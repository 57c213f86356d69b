/*
 * Replacement for the unserved Android-PickerView library (com.bigkoo.pickerview): a linked
 * options picker of up to three levels shown in a bottom dialog. Each level is a single-choice
 * list of its items' toString; choosing in one level shows the matching list of the next level;
 * the submit button hands the chosen positions to the listener, cancel only closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final ListView[] wheels = new ListView[3];
    private final int[] selected = new int[3];
    private final TextView submit;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.cancelText);
        TextView title = text(builder.title);
        title.setGravity(Gravity.CENTER);
        submit = text(builder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout lists = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            ListView wheel = new ListView(builder.context);
            wheel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            wheel.setOnItemClickListener((parent, view, position, id) -> choose(level, position));
            wheels[i] = wheel;
            lists.addView(wheel, new LinearLayout.LayoutParams(0, 600, 1));
        }
        root.addView(lists);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        dialog.setContentView(root);
    }

    private TextView text(String s) {
        TextView t = new TextView(builder.context);
        t.setText(s);
        t.setTextColor(builder.textColorCenter);
        t.setPadding(30, 20, 30, 20);
        return t;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    /** The items shown at a level for the positions chosen above it (empty when there is none). */
    private List<?> items(int level) {
        List<?> list = options1;
        if (level >= 1) {
            list = options2 == null || selected[0] >= options2.size() ? null : options2.get(selected[0]);
        }
        if (level >= 2 && list != null) {
            List<List<T>> third = options3 == null || selected[0] >= options3.size() ? null : options3.get(selected[0]);
            list = third == null || selected[1] >= third.size() ? null : third.get(selected[1]);
        }
        return list == null ? Collections.emptyList() : list;
    }

    private void choose(int level, int position) {
        selected[level] = position;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = 0;
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            List<?> items = items(i);
            if (selected[i] >= items.size() || selected[i] < 0) {
                selected[i] = 0;
            }
            List<String> names = new ArrayList<>();
            for (Object o : items) {
                names.add(String.valueOf(o));
            }
            wheels[i].setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, names));
            wheels[i].setVisibility(i == 0 || !items.isEmpty() || (i == 1 && options2 != null) || (i == 2 && options3 != null) ? View.VISIBLE : View.GONE);
            if (!items.isEmpty()) {
                wheels[i].setItemChecked(selected[i], true);
            }
        }
    }

    /** Hands the chosen positions to the listener. */
    public void returnData() {
        if (builder.listener != null && !options1.isEmpty()) {
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], submit);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
