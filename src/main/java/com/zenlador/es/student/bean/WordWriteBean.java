/*
 * Holds one response record: top-level text fields for ids, token, timing, audio URL and reference
 * text, an int eof, and a nested Result. Result carries recognized text, an int confidence, two
 * version strings and a list of Details, each holding one word with int start, end and confidence.
 * Every class here only stores what its setters receive and returns it unchanged. A caller walks
 * from getResult() to getDetails() to each Details and must check for null at every step, since
 * nothing is set by default.
 */
package com.zenlador.es.student.bean;

import java.util.List;

public class WordWriteBean {

    private String applicationId;
    private String recordId;
    private Result result;
    private String tokenId;
    /**
     * An int, so it defaults to 0 when unset; this class defines no meaning for any particular
     * value.
     */
    private int eof;
    private String dtLastResponse;
    private String audioUrl;
    private String refText;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public int getEof() {
        return eof;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getRefText() {
        return refText;
    }

    public static class Result {

        /**
         * Null when unset. An empty list and null are different states, and code iterating details
         * must handle both.
         */
        private List<Details> details;
        private String kernel_version;
        private String recognition;
        /**
         * A whole-number confidence for the Result as a whole, kept separate from each Details'
         * own confidence.
         */
        private int confidence;
        private String resource_version;

        public void setDetails(List<Details> details) {
            this.details = details;
        }

        public List<Details> getDetails() {
            return details;
        }

        public void setKernel_version(String kernel_version) {
            this.kernel_version = kernel_version;
        }

        public String getKernel_version() {
            return kernel_version;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public String getRecognition() {
            return recognition;
        }

        public void setConfidence(int confidence) {
            this.confidence = confidence;
        }

        public int getConfidence() {
            return confidence;
        }

        public void setResource_version(String resource_version) {
            this.resource_version = resource_version;
        }

        public String getResource_version() {
            return resource_version;
        }
    }

    /**
     * Declared directly in WordWriteBean rather than inside Result, yet it is the element type of
     * Result's details list.
     */
    public static class Details {

        private int confidence;
        /**
         * start and end are stored as given, with no check that start comes before end or that
         * either value is non-negative.
         */
        private int end;
        private int start;
        private String word;

        public void setEnd(int end) {
            this.end = end;
        }

        public int getEnd() {
            return end;
        }

        public void setConfidence(int confidence) {
            this.confidence = confidence;
        }

        public int getConfidence() {
            return confidence;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }
}
