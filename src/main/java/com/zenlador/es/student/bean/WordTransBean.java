package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A dictionary entry of a tapped word (/v2/translate), to which the client adds the score the
 * student got for that word.
 */
public class WordTransBean {

    private String word_name;
    private List<SymbolsBean> symbols;
    /**
     * The student's score for the word, set on the client; "" when no score matched.
     */
    private String score;
    /**
     * The word's phonemes with the student's score for each, set on the client.
     */
    private List<ScorePhonemeBean> scorePhonemes;

    public String getWord_name() {
        return word_name;
    }

    public List<SymbolsBean> getSymbols() {
        return symbols;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<ScorePhonemeBean> getScorePhonemes() {
        return scorePhonemes;
    }

    public void setScorePhonemes(List<ScorePhonemeBean> scorePhonemes) {
        this.scorePhonemes = scorePhonemes;
    }

    public static class SymbolsBean {
        private String ph_en;
        private String ph_am;
        private String ph_other;
        private String ph_en_mp3;
        private String ph_am_mp3;
        private String ph_tts_mp3;
        private List<PartsBean> parts;

        public String getPh_en() {
            return ph_en;
        }

        public String getPh_am() {
            return ph_am;
        }

        public String getPh_other() {
            return ph_other;
        }

        public String getPh_en_mp3() {
            return ph_en_mp3;
        }

        public String getPh_am_mp3() {
            return ph_am_mp3;
        }

        public String getPh_tts_mp3() {
            return ph_tts_mp3;
        }

        public List<PartsBean> getParts() {
            return parts;
        }

        /**
         * A part of speech and its meanings.
         */
        public static class PartsBean {
            private String part;
            private List<String> means;

            public String getPart() {
                return part;
            }

            public List<String> getMeans() {
                return means;
            }
        }
    }

    public static class ScorePhonemeBean {
        private String phoneme;
        private double pronunciation;

        public ScorePhonemeBean(String phoneme, double pronunciation) {
            this.phoneme = phoneme;
            this.pronunciation = pronunciation;
        }

        public String getPhoneme() {
            return phoneme;
        }

        public double getPronunciation() {
            return pronunciation;
        }
    }
}
