/*
 * Maps a survey-submit reply: "errorDetails" into an ErrorDetail and "result" into
 * SurveySuccessResponse, whose status and data are both plain strings. Unlike the quiz result
 * type, data here is a string, not an object holding a score.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class SurveyQuestionResultResponse {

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
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }
    }
}
