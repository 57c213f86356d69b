/*
 * Models a region with its direct sub-regions for display in a spinner. toString yields the
 * region's name, or an empty string when it has none. equals treats two regions as the same when
 * their full names match, whatever their ids. ChildBean repeats those rules one level down and has
 * no child list, so nesting stops there.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

/**
 * "data": [
 * {
 *
 * "area_id": "8",
 * "full_name": "湖南",
 * "parent_area_id": "0",
 * "child": []
 *
 *
 * }]
 */

public class AreaBean {

    /**
     * area_id : 8
     * full_name : 湖南
     * parent_area_id : 0
     * child : []
     */

    private String area_id;
    private String full_name;
    private String parent_area_id;
    /**
     * Null until setChild is called or the field is filled from data, so callers must check it
     * before iterating.
     */
    private ArrayList<ChildBean> child;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getParent_area_id() {
        return parent_area_id;
    }

    public void setParent_area_id(String parent_area_id) {
        this.parent_area_id = parent_area_id;
    }

    public ArrayList<ChildBean> getChild() {
        return child;
    }

    /**
     * spinner实体类内容展示
     *
     * @return
     */
    @Override
    public String toString() {
        // Spinner adapters show toString, so a null name appears as empty text rather than the
        // word null.
        return getFull_name() == null ?
                "" : getFull_name();
    }
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }else{
            if (obj instanceof AreaBean){
                AreaBean other = (AreaBean) obj;
                // Names alone decide equality: entries with ids 8 and 9 both named 湖南 are equal,
                // and two unnamed entries are equal too.
                return other.full_name == null ? this.full_name == null : other.full_name.equals(this.full_name);
            }
            // Only reached for objects that are not AreaBean, where Object's identity check always
            // yields false.
            return super.equals(obj);
        }
    }

    public void setChild(ArrayList<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean {
        /**
         * area_id : 44
         * full_name : 长沙市
         * parent_area_id : 8
         */

        private String area_id;
        private String full_name;
        private String parent_area_id;

        /**
         * Same name-only rule as AreaBean.equals: two ChildBeans named 长沙市 with different area_id
         * values compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj == null){
                return false;
            }else{
                if (obj instanceof ChildBean){
                    ChildBean other = (ChildBean) obj;
                    return other.full_name == null ? this.full_name == null : other.full_name.equals(this.full_name);
                }
                return super.equals(obj);
            }
        }

        @Override
        public String toString() {
            // A null name yields an empty string, matching AreaBean so both levels display the
            // same way.
            return getFull_name() == null ?
                    "" : getFull_name();
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getParent_area_id() {
            return parent_area_id;
        }

        public void setParent_area_id(String parent_area_id) {
            this.parent_area_id = parent_area_id;
        }
    }
}
