package com.zenlador.es.student.signin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An existing account with the same student name, listed so the user can pick it up again.
 */
public class FindAccoutStudentModel implements Parcelable {

    private String account;
    private String studentName;
    /**
     * true when account is the user's real phone number (not copied, for privacy); false for a
     * virtual account number.
     */
    private boolean realPhone;

    protected FindAccoutStudentModel(Parcel in) {
        account = in.readString();
        studentName = in.readString();
        realPhone = in.readByte() != 0;
    }

    public static final Creator<FindAccoutStudentModel> CREATOR = new Creator<FindAccoutStudentModel>() {
        @Override
        public FindAccoutStudentModel createFromParcel(Parcel in) {
            return new FindAccoutStudentModel(in);
        }

        @Override
        public FindAccoutStudentModel[] newArray(int size) {
            return new FindAccoutStudentModel[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isRealPhone() {
        return realPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(studentName);
        dest.writeByte((byte) (realPhone ? 1 : 0));
    }
}
