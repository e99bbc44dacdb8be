package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class QuizQuestionResultResponse {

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
     * Nesting runs result, then data, then score. Both are inner classes and need an enclosing
     * instance.
     */
    public class SurveySuccessResponse {

        @c_2("data")
        private SurveyScoreResponse data;

        public SurveyScoreResponse getData() {
            return data;
        }

        public class SurveyScoreResponse {
            /**
             * The score is held as a string, not a number.
             */
            @c_2("score")
            private String score;

            public String getScore() {
                return score;
            }
        }
    }
}
