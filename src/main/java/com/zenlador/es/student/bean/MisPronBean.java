/*
 * Holds one word's display text, audio paths and scores as public fields; only status is
 * observable, so data-binding listeners hear its changes but not changes to the plain fields.
 */
package com.zenlador.es.student.bean;

import android.text.SpannableString;

import androidx.databinding.ObservableInt;

public class MisPronBean {

    public ObservableInt status = new ObservableInt();
    public String word;
    public SpannableString word_ss;
    public SpannableString phone_ss;
    public String mistaken;
    public String standard;
    public String local_path;
    public String user_path;
    public String jiuTxt;
    public String jiuVoice;
    public int type;
    public String tokenId;
    public double exam_score;
    public double item_score;

    /**
     * Sets status to 0, the value a no-argument ObservableInt already starts with.
     */
    public MisPronBean() {
        status.set(0);
    }

}
