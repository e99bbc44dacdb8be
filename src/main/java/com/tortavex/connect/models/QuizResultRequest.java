/*
 * Builds the body for submitting quiz answers: a quiz code, a duration and an "answers" list of
 * QuizRequestBody items, each pairing a question id with the selected option numbers.
 * QuizRequestBody equality and hash depend only on questionId, so in a set, or under
 * List.contains, a second answer for the same question counts as a duplicate of the first.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizResultRequest {

    @SerializedName("code")
    private String code;
    @SerializedName("duration")
    private long duration;
    @SerializedName("answers")
    private List<QuizRequestBody> quizRequestBody;

    public List<QuizRequestBody> getQuizRequestBody() {
        return quizRequestBody;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setQuizRequestBody(List<QuizRequestBody> quizRequestBody) {
        this.quizRequestBody = quizRequestBody;
    }

    public static class QuizRequestBody {

        @SerializedName("questionId")
        private String questionId;

        @SerializedName("selected")
        private List<Integer> optionId;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setOptionId(List<Integer> optionId) {
            this.optionId = optionId;
        }

        /**
         * Ignores the selected options, so two bodies with id "q1" are equal whatever they chose.
         * A null questionId throws NullPointerException here and in hashCode.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuizRequestBody)) {
                return false;
            }
            QuizRequestBody quizRequestBody = (QuizRequestBody) obj;
            return questionId.equals(quizRequestBody.questionId);
        }

        @Override
        public int hashCode() {
            return questionId.hashCode();
        }
    }
}
