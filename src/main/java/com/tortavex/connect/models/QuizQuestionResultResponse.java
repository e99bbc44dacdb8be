/*
 * Maps a quiz-result reply with two parts: "errorDetails" into an ErrorDetail, and "result" into
 * the nested SurveySuccessResponse, whose "data" object holds the score as a string. Callers reach
 * the score through getSurveySuccessResponse().getData().getScore(), and any step in that chain is
 * null if its key was absent.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class QuizQuestionResultResponse {

    @SerializedName("errorDetails")
    private ErrorDetail errorDetail;

    @SerializedName("result")
    private SurveySuccessResponse surveySuccessResponse;

    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public SurveySuccessResponse getSurveySuccessResponse() {
        return surveySuccessResponse;
    }

    public void setErrorDetail(ErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
    }

    public class SurveySuccessResponse {

        @SerializedName("data")
        private SurveyScoreResponse data;

        public SurveyScoreResponse getData() {
            return data;
        }

        public class SurveyScoreResponse {
            @SerializedName("score")
            private String score;

            public String getScore() {
                return score;
            }
        }
    }
}
