/*
 * Gathers one passage result into a mutable holder that is filled field by field through setters
 * and then read by the page. List fields have no initializer, so each getter returns null until
 * its setter runs. WordChipBean is the exception: it is built in one constructor call and cannot
 * change afterwards.
 */
package com.zenlador.es.student.bean.article;

import com.zenlador.es.student.bean.WordTransBean;

import java.util.List;

/**
 * 段落朗读分析页的展示数据：总分、各项得分、原文预览行和待加强的单词/音素
 */
public class ArticleReadAnalysisUiBean {
    private String tokenId;
    /**
     * Ints, matching the int totals of WordResultArt.ResultBean, so those values copy across
     * without conversion.
     */
    private int overall;
    private int fluency;
    private int pronunciation;
    private int integrity;
    private int speed;
    private List<PreviewRowBean> previewRows;
    /**
     * Holds WordChipBean entries that carry scores, while the other three lists hold bare strings.
     */
    private List<WordChipBean> lostWordList;
    /**
     * Plain strings, so unlike lostWordList these entries carry no score.
     */
    private List<String> moreReadWordList;
    private List<String> omitWordList;
    private List<String> lostPhonemeList;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public int getOverall() {
        return overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public List<PreviewRowBean> getPreviewRows() {
        return previewRows;
    }

    public void setPreviewRows(List<PreviewRowBean> previewRows) {
        this.previewRows = previewRows;
    }

    public List<WordChipBean> getLostWordList() {
        return lostWordList;
    }

    public void setLostWordList(List<WordChipBean> lostWordList) {
        this.lostWordList = lostWordList;
    }

    public List<String> getMoreReadWordList() {
        return moreReadWordList;
    }

    public void setMoreReadWordList(List<String> moreReadWordList) {
        this.moreReadWordList = moreReadWordList;
    }

    public List<String> getOmitWordList() {
        return omitWordList;
    }

    public void setOmitWordList(List<String> omitWordList) {
        this.omitWordList = omitWordList;
    }

    public List<String> getLostPhonemeList() {
        return lostPhonemeList;
    }

    public void setLostPhonemeList(List<String> lostPhonemeList) {
        this.lostPhonemeList = lostPhonemeList;
    }

    /**
     * 原文预览的一行：对话行带说话人
     */
    public static class PreviewRowBean {
        private boolean dialogue;
        /**
         * Only meaningful when dialogue is true; nothing here ties the two fields together, so a
         * non-dialogue row can still carry a speaker.
         */
        private String speaker;
        /**
         * A CharSequence rather than a String, so the row can carry styled text such as a
         * SpannableString.
         */
        private CharSequence content;

        public boolean isDialogue() {
            return dialogue;
        }

        public void setDialogue(boolean dialogue) {
            this.dialogue = dialogue;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }
    }

    /**
     * 待加强的单词：得分和各音素得分
     */
    public static class WordChipBean {
        private final String text;
        private final int score;
        /**
         * Stores the list passed to the constructor without copying, so later changes to that list
         * show through getScorePhonemes().
         */
        private final List<WordTransBean.ScorePhonemeBean> scorePhonemes;

        /**
         * All three values are fixed here; with no setters, a chip with a different score means
         * building a new one.
         */
        public WordChipBean(String text, int score, List<WordTransBean.ScorePhonemeBean> scorePhonemes) {
            this.text = text;
            this.score = score;
            this.scorePhonemes = scorePhonemes;
        }

        public String getText() {
            return text;
        }

        public int getScore() {
            return score;
        }

        public List<WordTransBean.ScorePhonemeBean> getScorePhonemes() {
            return scorePhonemes;
        }
    }
}
