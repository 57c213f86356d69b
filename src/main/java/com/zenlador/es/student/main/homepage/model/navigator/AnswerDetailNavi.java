/*
 * Carries the state needed to open one question's answer detail: the group and current question as
 * JSON strings, part and item indexes, exam and attendance ids, a result id and several String
 * flags and scores. It crosses Android components as a Parcelable, so writeToParcel and both
 * readers must handle the twelve fields in one fixed order. It can be duplicated with copy(),
 * which tries clone() first and falls back to a field-by-field copy.
 */
package com.zenlador.es.student.main.homepage.model.navigator;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerDetailNavi implements  Parcelable,Cloneable {
    private String  groupJson;//组实体类Json字符串
    private int partIndex;//当前查看大题Index
    private String  childJson;//当前题实体类Json字符串
    private int itemIndex;//当前小题Index
    private String examId;//考试场ID
    private String examAttendId;//试卷id
    private String from;
    private String traceId;//组合常量
    /**
     * Starts as an empty string rather than null, so an instance from either constructor reports
     * "" until setResultId is called.
     */
    private String resultId="";//结果ID
    private String isFromList;
    private String examItemPoint;
    private String examItemScort;

    public AnswerDetailNavi() {
    }

    public String getExamItemScort() {
        return examItemScort;
    }

    public void setExamItemScort(String examItemScort) {
        this.examItemScort = examItemScort;
    }

    public String getExamItemPoint() {
        return examItemPoint;
    }

    public void setExamItemPoint(String examItemPoint) {
        this.examItemPoint = examItemPoint;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getIsFromList() {
        return isFromList;
    }

    public void setIsFromList(String isFromList) {
        this.isFromList = isFromList;
    }

    public String getExamAttendId() {
        return examAttendId;
    }

    public void setExamAttendId(String examAttendId) {
        this.examAttendId = examAttendId;
    }

    public String getGroupJson() {
        return groupJson;
    }

    public void setGroupJson(String groupJson) {
        this.groupJson = groupJson;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public String getChildJson() {
        return childJson;
    }

    public void setChildJson(String childJson) {
        this.childJson = childJson;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Fills eight of the twelve fields; resultId keeps its "" default while isFromList,
     * examItemPoint and examItemScort stay null until their setters are called.
     */
    public AnswerDetailNavi(String groupJson, int partIndex, String childJson, int itemIndex, String examId, String from, String traceId, String examAttendId) {
        this.groupJson = groupJson;
        this.partIndex = partIndex;
        this.childJson = childJson;
        this.itemIndex = itemIndex;
        this.examId = examId;
        this.from = from;
        this.traceId = traceId;
        this.examAttendId = examAttendId;
    }


    /**
     * Returns 0 because no field is a file descriptor; the contents are only Strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values by position, with no keys, in the order groupJson, partIndex, childJson,
     * itemIndex, examId, from, traceId, examAttendId, resultId, isFromList, examItemPoint,
     * examItemScort. A new field must be added at the same position here, in readFromParcel and in
     * the Parcel constructor, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupJson);
        dest.writeInt(this.partIndex);
        dest.writeString(this.childJson);
        dest.writeInt(this.itemIndex);
        dest.writeString(this.examId);
        dest.writeString(this.from);
        dest.writeString(this.traceId);
        dest.writeString(this.examAttendId);
        dest.writeString(this.resultId);
        dest.writeString(this.isFromList);
        dest.writeString(this.examItemPoint);
        dest.writeString(this.examItemScort);
    }

    /**
     * Overwrites this instance's fields in the same order as writeToParcel, so the parcel must
     * already be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.groupJson = source.readString();
        this.partIndex = source.readInt();
        this.childJson = source.readString();
        this.itemIndex = source.readInt();
        this.examId = source.readString();
        this.from = source.readString();
        this.traceId = source.readString();
        this.examAttendId = source.readString();
        this.resultId = source.readString();
        this.isFromList = source.readString();
        this.examItemPoint = source.readString();
        this.examItemScort = source.readString();


    }

    /**
     * Called by CREATOR to rebuild an instance; it mirrors writeToParcel read for read.
     */
    protected AnswerDetailNavi(Parcel in) {
        this.groupJson = in.readString();
        this.partIndex = in.readInt();
        this.childJson = in.readString();
        this.itemIndex = in.readInt();
        this.examId = in.readString();
        this.from = in.readString();
        this.traceId = in.readString();
        this.examAttendId = in.readString();
        this.resultId = in.readString();
        this.isFromList = in.readString();
        this.examItemPoint = in.readString();
        this.examItemScort = in.readString();

    }

    /**
     * The framework calls createFromParcel to unmarshal one instance and newArray to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<AnswerDetailNavi> CREATOR = new Parcelable.Creator<AnswerDetailNavi>() {
        @Override
        public AnswerDetailNavi createFromParcel(Parcel source) {
            return new AnswerDetailNavi(source);
        }

        @Override
        public AnswerDetailNavi[] newArray(int size) {
            return new AnswerDetailNavi[size];
        }
    };
    /**
     * super.clone() already copies every field shallowly because the class implements Cloneable;
     * the assignments below set the same values again. Sharing the String references keeps the two
     * objects independent, since Strings are immutable and the rest are ints.
     */
    @Override
    protected AnswerDetailNavi clone() throws CloneNotSupportedException {
        AnswerDetailNavi anNavi = (AnswerDetailNavi) super.clone();
        anNavi.groupJson = groupJson;
        anNavi.childJson = childJson;
        anNavi.examId = examId;
        anNavi.examAttendId = examAttendId;
        anNavi.from = from;
        anNavi.traceId = traceId;
        anNavi.resultId = resultId;
        anNavi.partIndex = partIndex;
        anNavi.itemIndex = itemIndex;
        anNavi.isFromList = isFromList;
        anNavi.examItemScort = examItemScort;
        anNavi.examItemPoint = examItemPoint;
        return anNavi;
    }
    /**
     * Public duplicate that hides the checked exception of the protected clone(). For this class
     * Object.clone does not throw, so the catch branch is a fallback that builds an instance with
     * the no-arg constructor and copies all twelve fields by hand, with the same result.
     */
    public AnswerDetailNavi copy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {

            AnswerDetailNavi anNavi = new AnswerDetailNavi();
            anNavi.groupJson = groupJson;
            anNavi.partIndex = partIndex;
            anNavi.childJson = childJson;
            anNavi.itemIndex = itemIndex;
            anNavi.examId = examId;
            anNavi.examAttendId = examAttendId;
            anNavi.from = from;
            anNavi.traceId = traceId;
            anNavi.isFromList = isFromList;
            anNavi.examItemScort = examItemScort;
            anNavi.examItemPoint = examItemPoint;
            anNavi.resultId = resultId;
            return anNavi;
        }
    }
}
