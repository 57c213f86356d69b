/*
 * An ArrayList of FindAccoutStudentModel that can be sent through a Parcel: writeToParcel writes
 * the elements with writeList, and CREATOR builds a new list by reading them back with readList.
 */
package com.zenlador.es.student.signin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FindAccountStudentList extends ArrayList<FindAccoutStudentModel> implements Parcelable {
    /**
     * readList appends into this list using the model's class loader, in the order writeList wrote
     * them.
     */
    protected FindAccountStudentList(Parcel in) {
        in.readList(this, FindAccoutStudentModel.class.getClassLoader());
    }

    public FindAccountStudentList() {

    }

    public static final Creator<FindAccountStudentList> CREATOR = new Creator<FindAccountStudentList>() {
        @Override
        public FindAccountStudentList createFromParcel(Parcel in) {
            return new FindAccountStudentList(in);
        }

        @Override
        public FindAccountStudentList[] newArray(int size) {
            return new FindAccountStudentList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }
}
