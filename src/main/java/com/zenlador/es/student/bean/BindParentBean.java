/*
 * Parents bound to the student, read from JSON and passed between screens in a Parcel. Each class
 * writes and reads its fields in one fixed order. The typed-list calls on both sides use
 * ParentListBean.CREATOR to rebuild each entry.
 */
package com.zenlador.es.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The parents bound to this student (/v3/user/parent/list). Parcelable, since it is handed to the
 * bind-parent screen.
 */
public class BindParentBean implements Parcelable {

    private ArrayList<ParentListBean> parent_list;

    /**
     * Mirror of writeToParcel: createTypedArrayList reads what writeTypedList wrote, and a list
     * written as null comes back null.
     */
    protected BindParentBean(Parcel in) {
        parent_list = in.createTypedArrayList(ParentListBean.CREATOR);
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * static and keep that name.
     */
    public static final Creator<BindParentBean> CREATOR = new Creator<BindParentBean>() {
        @Override
        public BindParentBean createFromParcel(Parcel in) {
            return new BindParentBean(in);
        }

        @Override
        public BindParentBean[] newArray(int size) {
            return new BindParentBean[size];
        }
    };

    public ArrayList<ParentListBean> getParent_list() {
        return parent_list;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(parent_list);
    }

    public static class ParentListBean implements Parcelable {
        private String user_name;
        private String user_avatar;

        /**
         * Reads in the same order writeToParcel writes, user_name before user_avatar. Changing the
         * order on one side only would swap the two values.
         */
        protected ParentListBean(Parcel in) {
            user_name = in.readString();
            user_avatar = in.readString();
        }

        public static final Creator<ParentListBean> CREATOR = new Creator<ParentListBean>() {
            @Override
            public ParentListBean createFromParcel(Parcel in) {
                return new ParentListBean(in);
            }

            @Override
            public ParentListBean[] newArray(int size) {
                return new ParentListBean[size];
            }
        };

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_name);
            dest.writeString(user_avatar);
        }
    }
}
