/*
 * Serializable container for one answer submission: an exam_attend_id, a list of SaveParam records
 * and an AudioConfig. The constructor stores the id and creates an empty list and a default
 * AudioConfig. SaveParam and AudioConfig are non-static inner classes, so each instance is tied to
 * an enclosing entity and must be created through one (entity.new SaveParam()). A SaveParam copies
 * exam_attend_id from that entity when it is constructed.
 */
package com.zenlador.es.student.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkExamAnswerEntity implements Serializable {

    /**
     * Starts as an empty list; setAttend_result replaces the reference outright and accepts
     * whatever list, or null, is passed.
     */
    private List<SaveParam> attend_result;
    private AudioConfig audio;
    private String exam_attend_id;//答卷ID

    /**
     * The id must be set before any SaveParam is created, because each SaveParam copies it once; a
     * later setExam_attend_id here does not reach records that already exist.
     */
    public HomeworkExamAnswerEntity(String exam_attend_id) {
        this.exam_attend_id=exam_attend_id;
        attend_result = new ArrayList<>();
        audio = new AudioConfig();
    }

    public String getExam_attend_id() {
        return exam_attend_id;
    }

    public void setExam_attend_id(String exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    /**
     * Returns the entity's own list, so records added to it become part of this submission.
     */
    public List<SaveParam> getAttend_result() {
        return attend_result;
    }

    public void setAttend_result(List<SaveParam> attend_result) {
        this.attend_result = attend_result;
    }

    public AudioConfig getAudio() {
        return audio;
    }

    public void setAudio(AudioConfig audio) {
        this.audio = audio;
    }

    /**
     * Non-static inner class holding the audio format; its fields are private and have no
     * accessors in this class.
     */
    public class AudioConfig implements Serializable {
        /**
         * audioType : mp3
         * channel : 1
         * sampleRate : 16000
         * sampleBytes : 2
         */

        private String audioType = "mp3";
        private int channel = 1;
        private int sampleRate = 16000;
        private int sampleBytes = 2;

    }

    /**
     * One answer record; a new record is not added to attend_result automatically, so the caller
     * has to add it to getAttend_result().
     */
    public class SaveParam implements Serializable {

        /**
         * score_type defaults to "1" and user_answer and exam_score to "--" until their setters
         * replace them; the other strings start null and the ints and created_at start at 0.
         */
        private String score_type = "1";
        private String user_answer = "--";
        private String exam_score = "--";
        private String exam_attend_id;
        private String item_id;
        private String answer_id;
        private String item_score;
        private String item_answer;
        private int item_answer_type;
        private String qs_type;
        private String qs_id;
        private int item_no;
        private long created_at;

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        /**
         * HomeworkExamAnswerEntity.this is the enclosing entity, so the record takes that entity's
         * current exam_attend_id.
         */
        public SaveParam() {
            exam_attend_id = HomeworkExamAnswerEntity.this.getExam_attend_id();
        }

        public String getScore_type() {
            return score_type;
        }

        public void setScore_type(String score_type) {
            this.score_type = score_type;
        }

        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public String getExam_score() {
            return exam_score;
        }

        public void setExam_score(String exam_score) {
            this.exam_score = exam_score;
        }

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        /**
         * Changes only this record; neither the enclosing entity nor other records are updated.
         */
        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }

        public String getItem_score() {
            return item_score;
        }

        public void setItem_score(String item_score) {
            this.item_score = item_score;
        }

        public String getItem_answer() {
            return item_answer;
        }

        public void setItem_answer(String item_answer) {
            this.item_answer = item_answer;
        }

        public int getItem_answer_type() {
            return item_answer_type;
        }

        public void setItem_answer_type(int item_answer_type) {
            this.item_answer_type = item_answer_type;
        }

        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getQs_id() {
            return qs_id;
        }

        public void setQs_id(String qs_id) {
            this.qs_id = qs_id;
        }

        public int getItem_no() {
            return item_no;
        }

        public void setItem_no(int item_no) {
            this.item_no = item_no;
        }

        @Override
        public String toString() {
            // Lists every field of the record except created_at.
            return "SaveParam{" +
                    "score_type='" + score_type + '\'' +
                    ", user_answer='" + user_answer + '\'' +
                    ", exam_score='" + exam_score + '\'' +
                    ", exam_attend_id='" + exam_attend_id + '\'' +
                    ", item_id='" + item_id + '\'' +
                    ", answer_id='" + answer_id + '\'' +
                    ", item_score='" + item_score + '\'' +
                    ", item_answer='" + item_answer + '\'' +
                    ", item_answer_type=" + item_answer_type +
                    ", qs_type='" + qs_type + '\'' +
                    ", qs_id='" + qs_id + '\'' +
                    ", item_no=" + item_no +
                    '}';
        }
    }
}
