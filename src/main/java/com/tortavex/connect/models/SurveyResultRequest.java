/*
 * Holds a survey submission that Gson serializes as a JSON object with a "code" string and a
 * "response" array, where each element pairs a "questionId" with its list of selected "option"
 * values.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyResultRequest {
    @SerializedName("code")
    private String code;
    @SerializedName("response")
    private List<SurveyRequestBody> surveyRequestBody;

    public List<SurveyRequestBody> getSurveyRequestBody() {
        return surveyRequestBody;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSurveyRequestBody(List<SurveyRequestBody> surveyRequestBody) {
        this.surveyRequestBody = surveyRequestBody;
    }

    public static class SurveyRequestBody {

        @SerializedName("option")
        private List<String> optionId;
        @SerializedName("questionId")
        private String questionId;

        /**
         * Equality and hash use only questionId, so answers to question "q1" with options ["a"]
         * and ["b"] count as equal and a HashSet keeps one per question; calling either method on
         * an item whose questionId is null throws NullPointerException.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SurveyRequestBody)) {
                return false;
            }
            SurveyRequestBody surveyRequestBody = (SurveyRequestBody) obj;

            return questionId.equals(surveyRequestBody.questionId);
        }

        public List<String> getOptionId() {
            return optionId;
        }

        public String getQuestionId() {
            return questionId;
        }

        @Override
        public int hashCode() {
            return questionId.hashCode();
        }

        public void setOptionId(List<String> optionId) {
            this.optionId = optionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
