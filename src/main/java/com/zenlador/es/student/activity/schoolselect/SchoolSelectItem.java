package com.zenlador.es.student.activity.schoolselect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the school-select list (a province, city, stage, school, grade or class): its id and
 * name, the index section it is listed under, the values it is sorted and searched by, and its
 * position in the source list the caller built it from. Passed to SchoolSelectListActivity in an
 * Intent, hence Parcelable.
 */
public class SchoolSelectItem implements Parcelable {

    private String id;
    private String name;
    private String section;
    private String sortValue;
    private String searchValue;
    private int sortOrder;
    private int sourceIndex;

    public SchoolSelectItem() {
    }

    protected SchoolSelectItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        section = in.readString();
        sortValue = in.readString();
        searchValue = in.readString();
        sortOrder = in.readInt();
        sourceIndex = in.readInt();
    }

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(section);
        dest.writeString(sortValue);
        dest.writeString(searchValue);
        dest.writeInt(sortOrder);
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

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }
}
