/*
 * Wraps either a group header title or a school entry, so both can sit in one adapter list.
 */
package com.zenlador.es.student.activity.schoolselect;

class SchoolSelectDisplayItem {
    private boolean header;
    private String title;
    private SchoolSelectItem item;

    /**
     * Makes a header item with only a title; its item stays null.
     */
    static SchoolSelectDisplayItem createHeader(String title) {
        SchoolSelectDisplayItem displayItem = new SchoolSelectDisplayItem();
        displayItem.header = true;
        displayItem.title = title;
        return displayItem;
    }

    /**
     * Makes a value item; header stays false and title stays null.
     */
    static SchoolSelectDisplayItem createItem(SchoolSelectItem item) {
        SchoolSelectDisplayItem displayItem = new SchoolSelectDisplayItem();
        displayItem.item = item;
        return displayItem;
    }

    boolean isHeader() {
        return header;
    }

    String getTitle() {
        return title;
    }

    SchoolSelectItem getItem() {
        return item;
    }
}
