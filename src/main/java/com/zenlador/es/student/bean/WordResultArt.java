/*
 * Keeps the scored request next to the scores: params.request holds the reference text and the
 * full score, and result holds int totals and a list of sentences. Each sentence breaks into
 * details, one per word or punctuation mark. A detail records how the word was read and whether it
 * was skipped. It also holds its own overall plus a nested scores.overall, its phoneme scores and
 * the pieces of text it covers. Only DetailsBean.overall has a setter, so it is the one value the
 * client may change after parsing; scores.overall keeps the parsed figure alongside it.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A speech engine result for a passage read aloud (para.eval), as the engine returns it: the
 * request it scored and the scores per sentence and per word.
 */
public class WordResultArt {

    private String tokenId;
    /**
     * URL of the recording the engine kept.
     */
    private String audioUrl;
    /**
     * 0 when the recording was cut off before the end of the text.
     */
    private int eof;
    /**
     * Null when the reply echoes no request, in which case refText and scale are not available.
     */
    private ParamsBean params;
    private ResultBean result;

    public String getTokenId() {
        return tokenId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * An int, so an absent eof key also reads as 0, the same value as a cut-off recording.
     */
    public int getEof() {
        return eof;
    }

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
             * The text that was read.
             */
            private String refText;
            /**
             * The full score the result is given against.
             */
            private double scale;

            public String getRefText() {
                return refText;
            }

            /**
             * Dividing a score by this gives the share of the maximum; for example, overall 85
             * with scale 100 gives 0.85.
             */
            public double getScale() {
                return scale;
            }
        }
    }

    public static class ResultBean {
        /**
         * Ints here, while WordResult keeps its totals as doubles, so code shared between the two
         * result types must convert.
         */
        private int overall;
        private int fluency;
        private int integrity;
        private int pronunciation;
        /**
         * Words per minute.
         */
        private int speed;
        /**
         * Null when absent; each sentence's own overall is a double even though these totals are
         * ints.
         */
        private List<SentencesBean> sentences;

        public int getOverall() {
            return overall;
        }

        public int getFluency() {
            return fluency;
        }

        public int getIntegrity() {
            return integrity;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public int getSpeed() {
            return speed;
        }

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public static class SentencesBean {
            private String sentence;
            private double overall;
            private List<DetailsBean> details;

            public String getSentence() {
                return sentence;
            }

            public double getOverall() {
                return overall;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * One word of the sentence as read.
             */
            public static class DetailsBean {
                private String word;
                /**
                 * 1: punctuation rather than a word.
                 */
                private int charType;
                /**
                 * 0 read, 3 left out, 4 read again.
                 */
                private int readType;
                /**
                 * 1: not reached before the recording ended.
                 */
                private int skipped;
                /**
                 * Set from the reply and overwritable through setOverall; scores.overall is a
                 * separate field, so after a change the two can differ.
                 */
                private int overall;
                private ScoresBean scores;
                /**
                 * Each entry has the same shape as WordTransBean.ScorePhonemeBean, so it can
                 * become one through new ScorePhonemeBean(getPhoneme(), getPronunciation()).
                 */
                private List<PhonemesBean> phonemes;
                /**
                 * Where the word stands in the text.
                 */
                private List<WordPartsBean> word_parts;

                public String getWord() {
                    return word;
                }

                public int getCharType() {
                    return charType;
                }

                public int getReadType() {
                    return readType;
                }

                public int getSkipped() {
                    return skipped;
                }

                public int getOverall() {
                    return overall;
                }

                /**
                 * Replaces only this top-level score; the value inside getScores() stays
                 * unchanged.
                 */
                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public ScoresBean getScores() {
                    return scores;
                }

                public List<PhonemesBean> getPhonemes() {
                    return phonemes;
                }

                public List<WordPartsBean> getWord_parts() {
                    return word_parts;
                }

                public static class ScoresBean {
                    private int overall;

                    public int getOverall() {
                        return overall;
                    }
                }

                public static class PhonemesBean {
                    private String phoneme;
                    private double pronunciation;

                    public String getPhoneme() {
                        return phoneme;
                    }

                    public double getPronunciation() {
                        return pronunciation;
                    }
                }

                /**
                 * A piece of the text: its characters from beginIndex to endIndex.
                 */
                public static class WordPartsBean {
                    private String part;
                    /**
                     * Each piece has its own charType, so the parts of one detail may mix word and
                     * punctuation pieces.
                     */
                    private int charType;
                    private int beginIndex;
                    private int endIndex;

                    public String getPart() {
                        return part;
                    }

                    public int getCharType() {
                        return charType;
                    }

                    public int getBeginIndex() {
                        return beginIndex;
                    }

                    public int getEndIndex() {
                        return endIndex;
                    }
                }
            }
        }
    }
}
