/*
 * Mutable holder whose fields start as 0, null and false until the setters run. selected can be
 * flipped in place without replacing the item.
 */
package com.zenlador.es.student.entity;

/**
 * 标签选择弹窗的一项：id、名称和是否选中。
 */
public class CustomPartBean {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
