/*
 * Groups the registration form's observable fields for data binding; none is initialized, so each
 * stays null until an ObservableField is assigned.
 */
package com.zenlador.es.student.bean;

import androidx.databinding.ObservableField;

public class RegisterEntity {
    public ObservableField<String> phone;
    public ObservableField<String> smsCode;
    public ObservableField<Integer> checkXieyi;
    public ObservableField<String> schoolCodeSting;
    public ObservableField<String> username;
    public ObservableField<String> inviteCode;
    public ObservableField<String> password;
    public ObservableField<String> passwordAgain;
    public ObservableField<String> info;
    public ObservableField<Integer> needShowInfo;

    /**
     * Plain static ints, not final, so any code can reassign YES or NO for every user of the
     * class.
     */
    public static int YES = 1;
    public static int NO = 0;

}
