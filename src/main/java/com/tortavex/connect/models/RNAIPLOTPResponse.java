/*
 * Gson maps the envelope's three keys: errorDetails, result and type. Any key missing from the
 * reply leaves its field null. @Expose has an effect only if the Gson instance excludes fields
 * without it; a default Gson ignores it.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to GET /user/sendOtp, in the same envelope as RnaiplTokenResponse.
 */
public class RNAIPLOTPResponse {
    @Expose
    @SerializedName("errorDetails")
    private ErrorDetail errorDetails;
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("type")
    private String type;

    public ErrorDetail getErrorDetails() {
        return errorDetails;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public static class Result {
        @Expose
        @SerializedName("code")
        private Integer code;
        @Expose
        @SerializedName("status")
        private String status;

        public Integer getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }
    }
}
