/*
 * Holds the observable fields of a login form, along with its status and info values and a set of
 * shared int constants.
 */
package com.zenlador.es.student.signin.model.bean;

import androidx.databinding.ObservableField;

public class LoginEntity {
    public ObservableField<String> username;
    public ObservableField<String> password;
    public ObservableField<String> code;
    public ObservableField<String> schoolCodeSting;
    public boolean hasClassCode;

    /**
     * phone and warning are both 1, and init and pass are both 0, so a stored value alone cannot
     * tell them apart.
     */
    public static int phone = 1, schoolCode = 2, init = 0, pass = 0, warning = 1;

    public ObservableField<Integer> status;
    public ObservableField<String> info;
    public ObservableField<Integer> loginStatus;
    public String registerTitle;
}
