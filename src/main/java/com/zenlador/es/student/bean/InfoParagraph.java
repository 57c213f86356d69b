/*
 * Describes one group of a paper together with its ordered text items, each pairing English and
 * Chinese text with audio timing and character offsets. Most fields are Strings, including
 * group_duration and group_sort, so any ordering or arithmetic on them is the caller's work. The
 * text getters route through StringUtil.empty, and the two end-offset methods derive positions
 * from those getters rather than from the raw fields, so whatever StringUtil returns in place of a
 * missing value counts toward the computed lengths.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.common.utils.StringUtil;

import java.util.List;

public class InfoParagraph {

    private String source_content;
    private String group_id;
    private String group_name;
    private String paper_id;
    private String qs_id;
    private String qs_type;
    private String group_duration;
    private String group_sort;
    private String answer_content;
    /**
     * Null until setItem is called; the setter keeps the list reference as given.
     */
    private List<ItemBean> item;

    public String getSource_content() {
        return source_content;
    }

    public void setSource_content(String source_content) {
        this.source_content = source_content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getQs_id() {
        return qs_id;
    }

    public void setQs_id(String qs_id) {
        this.qs_id = qs_id;
    }

    public String getQs_type() {
        return qs_type;
    }

    public void setQs_type(String qs_type) {
        this.qs_type = qs_type;
    }

    public String getGroup_duration() {
        return group_duration;
    }

    public void setGroup_duration(String group_duration) {
        this.group_duration = group_duration;
    }

    public String getGroup_sort() {
        return group_sort;
    }

    public void setGroup_sort(String group_sort) {
        this.group_sort = group_sort;
    }

    /**
     * Passes the raw value through StringUtil.empty instead of returning it directly, so callers
     * get whatever that helper yields for null or empty input.
     */
    public String getAnswer_content() {
        return StringUtil.empty(answer_content);
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Static nested class, so it can be created without an InfoParagraph instance.
     */
    public static class ItemBean {

        private String id;
        private String info_id;
        private String sort;
        private String txt_zh;
        private String txt_en;
        /**
         * Audio timing values are longs and read 0 when never set.
         */
        private long audio_duration;
        private long audio_start;

        /**
         * Start offsets of this item's texts; the matching end offsets are computed, not stored.
         */
        private int txt_en_start;
        private int txt_zh_start;

        private String txt_cus_name;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTxt_zh() {
            return StringUtil.empty(txt_zh);
        }

        public void setTxt_zh(String txt_zh) {
            this.txt_zh = txt_zh;
        }

        public String getTxt_en() {
            // Unlike getTxt_zh, this passes a second argument, a single space, to
            // StringUtil.empty; its result's length feeds both end-offset methods.
            return StringUtil.empty(txt_en, " ");
        }

        public void setTxt_en(String txt_en) {
            this.txt_en = txt_en;
        }

        public long getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(long audio_duration) {
            this.audio_duration = audio_duration;
        }

        public long getAudio_start() {
            return audio_start;
        }

        public void setAudio_start(long audio_start) {
            this.audio_start = audio_start;
        }

        public int getTxt_en_start() {
            return txt_en_start;
        }

        /**
         * End equals start plus the length of getTxt_en(); e.g. start 10 with text "Hello" gives
         * 15. No overflow check is made.
         */
        public int getTxt_en_end() {
            return txt_en_start + getTxt_en().length();
        }

        public void setTxt_en_start(int txt_en_start) {
            this.txt_en_start = txt_en_start;
        }

        public int getTxt_zh_start() {
            return txt_zh_start;
        }

        /**
         * Adds both the English and the Chinese lengths to txt_zh_start; e.g. start 20, English
         * "Hello" (5) and a 3-character Chinese text give 20 + 5 + 3 = 28.
         */
        public int getTxt_zh_end() {
            return txt_zh_start + getTxt_en().length() + getTxt_zh().length();
        }

        public void setTxt_zh_start(int txt_zh_start) {
            this.txt_zh_start = txt_zh_start;
        }

        public String getTxt_cus_name() {
            return txt_cus_name;
        }

        public void setTxt_cus_name(String txt_cus_name) {
            this.txt_cus_name = txt_cus_name;
        }
    }


}
