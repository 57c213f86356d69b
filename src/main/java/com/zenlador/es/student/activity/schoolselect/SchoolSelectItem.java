/*
 * Plain value holder for one entry of a selection list, passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the seven fields in one fixed order. A field
 * added to one must go at the same place in the other, or every later field is read wrongly.
 * String fields may be null, since Parcel string writes carry null.
 */
package com.zenlador.es.student.activity.schoolselect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择列表的一项（省、市、学校、年级、班级）：id 与名称，分组字母 section，
 * 排序用的 sortOrder / sortValue，搜索用的 searchValue，以及在来源列表中的下标 sourceIndex。
 */
public class SchoolSelectItem implements Parcelable {

    private String id;
    private String name;
    private String section;
    private int sortOrder;
    private String sortValue;
    private String searchValue;
    private int sourceIndex;

    /**
     * For callers that fill the item through setters. All strings start null and both ints start
     * at 0.
     */
    public SchoolSelectItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, section, sortOrder, sortValue,
     * searchValue, sourceIndex.
     */
    protected SchoolSelectItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        section = in.readString();
        sortOrder = in.readInt();
        sortValue = in.readString();
        searchValue = in.readString();
        sourceIndex = in.readInt();
    }

    /**
     * Parcelable requires this creator to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<SchoolSelectItem> CREATOR = new Creator<SchoolSelectItem>() {
        @Override
        public SchoolSelectItem createFromParcel(Parcel in) {
            return new SchoolSelectItem(in);
        }

        @Override
        public SchoolSelectItem[] newArray(int size) {
            return new SchoolSelectItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the item carries no file descriptors.
        return 0;
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(section);
        dest.writeInt(sortOrder);
        dest.writeString(sortValue);
        dest.writeString(searchValue);
        dest.writeInt(sourceIndex);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * Holds whatever index the caller stores. This class never checks it against any list.
     */
    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }
}
