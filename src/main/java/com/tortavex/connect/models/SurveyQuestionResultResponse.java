package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class SurveyQuestionResultResponse {

    @c_2("errorDetails")
    private ErrorDetail errorDetail;

    @c_2("result")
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

    /**
     * Unlike the quiz result, data here is a plain string, not an object carrying a score.
     */
    public class SurveySuccessResponse {
        @c_2("status")
        private String status;

        @c_2("data")
        private String data;

        public String getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }
    }
}
