/*
 * Maps a token reply in three layers: the top level holds "errorDetails", "type" and a Result;
 * Result holds an Integer code, a status and a Data; Data holds the access and refresh tokens,
 * their expiry times as strings, a message and two attempt counters. Every field carries Expose,
 * so a Gson instance set to honor Expose still maps all of them, and the setters let the tree be
 * built by hand. Callers reach the tokens through getResult().getData(), where either step is null
 * if the reply omitted that key.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RnaiplTokenResponse {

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

    public void setErrorDetails(ErrorDetail errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner rather than static, so a Result built in code needs an enclosing RnaiplTokenResponse
     * instance; code is an Integer and stays null, not 0, when "code" is missing.
     */
    public class Result {
        @Expose
        @SerializedName("code")
        private Integer code;
        @Expose
        @SerializedName("data")
        private Data data;
        @Expose
        @SerializedName("status")
        private String status;

        /**
         * Returns null rather than 0 when the reply had no code, so unboxing the result into an
         * int throws NullPointerException.
         */
        public Integer getCode() {
            return code;
        }

        public Data getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The expiry fields stay as the raw JSON strings, with no date parsing; the two attempt
     * counters are ints and default to 0 when absent, so a missing count cannot be told apart from
     * a real 0.
     */
    public class Data {
        @Expose
        @SerializedName("accessToken")
        private String accessToken;
        @Expose
        @SerializedName("accessTokenExpiresAt")
        private String accessTokenExpiresAt;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("refreshToken")
        private String refreshToken;
        @Expose
        @SerializedName("refreshTokenExpiresAt")
        private String refreshTokenExpiresAt;
        @Expose
        @SerializedName("remainingAttempts")
        private int remainingAttempts;
        @Expose
        @SerializedName("totalAttempts")
        private int totalAttempts;

        public String getAccessToken() {
            return accessToken;
        }

        public String getAccessTokenExpiresAt() {
            return accessTokenExpiresAt;
        }

        public String getMessage() {
            return message;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getRefreshTokenExpiresAt() {
            return refreshTokenExpiresAt;
        }

        public int getRemainingAttempts() {
            return remainingAttempts;
        }

        public int getTotalAttempts() {
            return totalAttempts;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccessTokenExpiresAt(String accessTokenExpiresAt) {
            this.accessTokenExpiresAt = accessTokenExpiresAt;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setRefreshTokenExpiresAt(String refreshTokenExpiresAt) {
            this.refreshTokenExpiresAt = refreshTokenExpiresAt;
        }

        public void setRemainingAttempts(int remainingAttempts) {
            this.remainingAttempts = remainingAttempts;
        }

        public void setTotalAttempts(int totalAttempts) {
            this.totalAttempts = totalAttempts;
        }
    }
}
