/*
 * Two tag lists that Gson fills from the keys CATEGORY and DIFFICULTY, so the fields keep those
 * upper-case names.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * 配音的筛选标签：类别（CATEGORY）和难度（DIFFICULTY）。
 */
public class DubbingTagsBean {

    private List<CATEGORYBean> CATEGORY;
    private List<DIFFICULTYBean> DIFFICULTY;

    public List<CATEGORYBean> getCATEGORY() {
        return CATEGORY;
    }

    public List<DIFFICULTYBean> getDIFFICULTY() {
        return DIFFICULTY;
    }

    /**
     * Category tags carry their label in tag_name, while difficulty tags use name, so the two
     * cannot share one type.
     */
    public static class CATEGORYBean {
        private int id;
        private String tag_name;

        public int getId() {
            return id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }

    public static class DIFFICULTYBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
