/*
 * One-method callback interface that delivers a String content to onCompleteInput, returning
 * nothing.
 */
package com.zenlador.es.student.view.keyboard;

public interface OnVerifyInputCompleteListener {
    public void onCompleteInput(String content);
}
