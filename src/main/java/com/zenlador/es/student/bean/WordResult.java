/*
 * Nests the whole-utterance totals above a list of words. Under each word sit three views of the
 * same reading: scores with per-syllable stress, per-phoneme scores, and letter groups mapped to
 * phonemes. Fields are filled from the engine's reply and mostly exposed read-only. Only
 * StressBean.phoneme_offset and PhonicsBean.spell have setters, so those two are the values the
 * client may rewrite after parsing. Object and list fields stay null when their key is absent.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A speech engine result for words and sentences read aloud (word.eval / sent.eval), as the
 * engine returns it: the scores per word, per phoneme and per letter group.
 */
public class WordResult {

    private String tokenId;
    /**
     * URL of the recording the engine kept.
     */
    private String audioUrl;
    /**
     * Null when the reply carries no result, so getResult() needs a check before any score is
     * read.
     */
    private ResultBean result;

    public String getTokenId() {
        return tokenId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Doubles at this level, unlike the int totals of WordResultArt.ResultBean; an absent key
         * reads as 0.0.
         */
        private double overall;
        private double pronunciation;
        private double fluency;
        private double integrity;
        /**
         * Words per minute.
         */
        private int speed;
        /**
         * Can hold punctuation entries as well as words, told apart by charType, so counting or
         * averaging words needs to skip charType 1.
         */
        private List<WordsBean> words;

        public double getOverall() {
            return overall;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public double getFluency() {
            return fluency;
        }

        public double getIntegrity() {
            return integrity;
        }

        public int getSpeed() {
            return speed;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public static class WordsBean {
            private String word;
            /**
             * 1: punctuation rather than a word.
             */
            private int charType;
            private ScoresBean scores;
            /**
             * One entry per phoneme, each with its own pronunciation score; phonics below groups
             * the same sounds by the letters that spell them.
             */
            private List<PhonemesBean> phonemes;
            private List<PhonicsBean> phonics;

            public String getWord() {
                return word;
            }

            public int getCharType() {
                return charType;
            }

            public ScoresBean getScores() {
                return scores;
            }

            public List<PhonemesBean> getPhonemes() {
                return phonemes;
            }

            public List<PhonicsBean> getPhonics() {
                return phonics;
            }

            public static class ScoresBean {
                private double overall;
                private double pronunciation;
                /**
                 * One entry per syllable; null when the reply has no stress data.
                 */
                private List<StressBean> stress;

                public double getOverall() {
                    return overall;
                }

                public double getPronunciation() {
                    return pronunciation;
                }

                public List<StressBean> getStress() {
                    return stress;
                }

                /**
                 * The stress of one syllable.
                 */
                public static class StressBean {
                    private String spell;
                    private String phonetic;
                    /**
                     * "1" stressed as read, else "0".
                     */
                    private String stress;
                    /**
                     * "1" primary and "2" secondary stress in the reference, else "0".
                     */
                    private String ref_stress;
                    /**
                     * Where the syllable starts in the shown phonetic text; worked out on the
                     * client.
                     */
                    private int phoneme_offset;

                    public String getSpell() {
                        return spell;
                    }

                    public String getPhonetic() {
                        return phonetic;
                    }

                    public String getStress() {
                        return stress;
                    }

                    public String getRef_stress() {
                        return ref_stress;
                    }

                    public int getPhoneme_offset() {
                        return phoneme_offset;
                    }

                    /**
                     * The only setter in StressBean; every other syllable field keeps the value it
                     * was parsed with.
                     */
                    public void setPhoneme_offset(int phoneme_offset) {
                        this.phoneme_offset = phoneme_offset;
                    }
                }
            }

            public static class PhonemesBean {
                private String phoneme;
                private double pronunciation;
                /**
                 * 1 primary, 2 secondary stress.
                 */
                private Integer stress_mark;

                public String getPhoneme() {
                    return phoneme;
                }

                public double getPronunciation() {
                    return pronunciation;
                }

                /**
                 * Returns an Integer, which is null for a phoneme with no stress mark, so unboxing
                 * it into an int throws NullPointerException.
                 */
                public Integer getStress_mark() {
                    return stress_mark;
                }
            }

            /**
             * A letter group of the word with the phonemes it is read as.
             */
            public static class PhonicsBean {
                private String spell;
                /**
                 * A list because one letter group can be read as more than one phoneme, for
                 * example x in box read as k then s.
                 */
                private List<String> phoneme;
                private double overall;

                public String getSpell() {
                    return spell;
                }

                /**
                 * Lets the client replace the letter group text after parsing; phoneme and overall
                 * stay as parsed.
                 */
                public void setSpell(String spell) {
                    this.spell = spell;
                }

                public List<String> getPhoneme() {
                    return phoneme;
                }

                public double getOverall() {
                    return overall;
                }
            }
        }
    }
}
