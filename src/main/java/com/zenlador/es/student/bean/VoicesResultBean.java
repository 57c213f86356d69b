/*
 * Holds a three-level tree that runs from result to sentences to per-word details, with getters
 * only. Any level missing from the input stays null, so loops check each list before iterating.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A speech engine result for a passage read aloud: the score of each word, sentence by sentence.
 */
public class VoicesResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SentencesBean> sentences;

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public static class SentencesBean {
            private List<DetailsBean> details;

            public List<DetailsBean> getDetails() {
                return details;
            }

            public static class DetailsBean {
                private String word;
                /**
                 * A double here, whereas the word-level overall in WordResultArt is an int.
                 */
                private double overall;

                public String getWord() {
                    return word;
                }

                public double getOverall() {
                    return overall;
                }
            }
        }
    }
}
