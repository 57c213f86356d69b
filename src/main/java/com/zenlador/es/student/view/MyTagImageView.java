/*
 * Image view that reports each tag change to a data-binding inverse listener, so a tag bound
 * two-way can be read back after setTag.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.InverseBindingListener;

public class MyTagImageView extends AppCompatImageView {
    public InverseBindingListener listener;

    public MyTagImageView(Context context) {
        super(context);
    }

    public MyTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The listener is a public field that stays null until assigned, so tag changes before
        // then notify nobody.
        if (listener != null) {
            listener.onChange();
        }
    }
}
