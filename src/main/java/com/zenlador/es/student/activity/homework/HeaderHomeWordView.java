/*
 * A word-list header that inflates its own layout and lets the caller set a secondary text line.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.HeaderView;
import com.zenlador.es.student.common.interf.MyCallBack;

public class HeaderHomeWordView extends HeaderView {
    /**
     * Looks up tv_sec_txt on every call, so that view must exist in the layout returned by
     * getLayoutId.
     */
    public void setPageText(String str) {
        ((TextView) rootView.findViewById(R.id.tv_sec_txt)).setText(str);
    }

    public HeaderHomeWordView(LayoutInflater mInflater, MyCallBack<Integer> callback) {
        super(mInflater, callback);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_word_header_view
                ;
    }
}
