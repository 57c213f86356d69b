/*
 * Carries the wrong-question screen's arguments between activities as a Parcelable: the paper
 * package JSON text, the source tag, the redo flag and a trace id. The activity replaces the
 * package through setPaperInfoPackage after each detail load, so the held object changes over the
 * screen's life. writeToParcel, readFromParcel and the Parcel constructor must all use the same
 * field order, or values land in the wrong fields.
 */
package com.zenlador.es.student.main.homework.model.navigator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订正错题本导航
 */
public class HomeworkWrongNavi implements Parcelable {
    private String paperInfoPackage;
    /**
     * The activity reads this source tag to pick an operation type and to choose which exam id
     * path to read. "homework", "homework_wrong" and any other value each lead to different
     * choices.
     */
    private String from;
    private boolean canRedo;
    private String traceId;

    public HomeworkWrongNavi() {
    }

    public HomeworkWrongNavi(String paperInfoPackage, String from, boolean canRedo, String traceId) {
        this.paperInfoPackage = paperInfoPackage;
        this.from = from;
        this.canRedo = canRedo;
        this.traceId = traceId;
    }

    public String getPaperInfoPackage() {
        return paperInfoPackage;
    }

    public void setPaperInfoPackage(String paperInfoPackage) {
        this.paperInfoPackage = paperInfoPackage;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isCanRedo() {
        return canRedo;
    }

    public void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paperInfoPackage);
        dest.writeString(this.from);
        // The boolean is written as one byte, 1 or 0; on reading, any nonzero byte counts as true.
        dest.writeByte(this.canRedo ? (byte) 1 : (byte) 0);
        dest.writeString(this.traceId);
    }

    public void readFromParcel(Parcel source) {
        this.paperInfoPackage = source.readString();
        this.from = source.readString();
        this.canRedo = source.readByte() != 0;
        this.traceId = source.readString();
    }

    protected HomeworkWrongNavi(Parcel in) {
        this.paperInfoPackage = in.readString();
        this.from = in.readString();
        this.canRedo = in.readByte() != 0;
        this.traceId = in.readString();
    }

    /**
     * Android uses this creator to rebuild the object from the Intent extra, through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HomeworkWrongNavi> CREATOR = new Parcelable.Creator<HomeworkWrongNavi>() {
        @Override
        public HomeworkWrongNavi createFromParcel(Parcel source) {
            return new HomeworkWrongNavi(source);
        }

        @Override
        public HomeworkWrongNavi[] newArray(int size) {
            return new HomeworkWrongNavi[size];
        }
    };
}
