/*
 * Holds the nested engine result of one spoken word. Only the scale is read from the echoed
 * request, while result carries the overall score and per-word detail. The classes have getters
 * only, with no setters or constructors, so their fields can be filled only by reflection, as a
 * JSON parser does. For that reason every field name, snake_case ones included, is the key the
 * parser looks for, and renaming one silently leaves it empty.
 */
package com.zenlador.es.student.main.homepage.model.bean;

import java.util.List;

/**
 * The speech engine result of a word read aloud, as shown on the answer detail page: the request
 * it was scored against and the scores of the word, its letter groups and its syllables.
 */
public class AnswerDetailReadWordEngineBean {

    /**
     * The request echoed back with the result. Only its scale is used here.
     */
    private ParamsBean params;
    private ResultBean result;

    public ParamsBean getParams() {
        return params;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ParamsBean {
        private RequestBean request;

        public RequestBean getRequest() {
            return request;
        }

        public static class RequestBean {
            /**
             * The full score the result is given against.
             */
            private double scale;

            public double getScale() {
                return scale;
            }
        }
    }

    public static class ResultBean {
        /**
         * Stays 0.0 if the key is missing, the same as a real zero score.
         */
        private double overall;
        private List<WordsBean> words;

        public double getOverall() {
            return overall;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public static class WordsBean {
            private String word;
            private ScoresBean scores;
            /**
             * Single sounds, each a plain string.
             */
            private List<PhonemesBean> phonemes;
            /**
             * Letter groups, each with a list of phonemes and its own score. This is unlike
             * phonemes, which holds one sound per entry with no score.
             */
            private List<PhonicsBean> phonics;
            /**
             * Only the text of each part is kept.
             */
            private List<WordPartsBean> word_parts;

            public String getWord() {
                return word;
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

            public List<WordPartsBean> getWord_parts() {
                return word_parts;
            }

            public static class PhonemesBean {
                private String phoneme;

                public String getPhoneme() {
                    return phoneme;
                }
            }

            /**
             * A letter group of the word with the phonemes it is read as.
             */
            public static class PhonicsBean {
                private String spell;
                private List<String> phoneme;
                private double overall;

                public String getSpell() {
                    return spell;
                }

                public List<String> getPhoneme() {
                    return phoneme;
                }

                public double getOverall() {
                    return overall;
                }
            }

            public static class WordPartsBean {
                private String part;

                public String getPart() {
                    return part;
                }
            }

            public static class ScoresBean {
                private double overall;
                /**
                 * Holds one entry per syllable.
                 */
                private List<StressBean> stress;

                public double getOverall() {
                    return overall;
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
                     * A score for this syllable alone, separate from the word's overall score.
                     */
                    private double overall;
                    /**
                     * 1: stressed as read.
                     */
                    private int stress;
                    /**
                     * 1: stressed in the reference.
                     */
                    private int ref_stress;

                    public String getSpell() {
                        return spell;
                    }

                    public String getPhonetic() {
                        return phonetic;
                    }

                    public double getOverall() {
                        return overall;
                    }

                    public int getStress() {
                        return stress;
                    }

                    public int getRef_stress() {
                        return ref_stress;
                    }
                }
            }
        }
    }
}
