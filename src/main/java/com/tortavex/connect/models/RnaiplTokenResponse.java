package com.tortavex.connect.models;

import d.d.d.x.a;
import d.d.d.x.c_2;

/**
 * Envelope with separate errorDetails and result parts. Nothing here makes either one non-null, so
 * check both before use.
 */
public class RnaiplTokenResponse {

    @a
    @c_2("errorDetails")
    private ErrorDetails errorDetails;
    @a
    @c_2("result")
    private Result result;
    @a
    @c_2("type")
    private String type;

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public Result getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public void setErrorDetails(ErrorDetails errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner (non-static) classes need an enclosing RnaiplTokenResponse to be constructed.
     */
    public class Result {
        /**
         * Boxed Integer, so it stays null when unset, unlike the int counters in Data.
         */
        @a
        @c_2("code")
        private Integer code;
        @a
        @c_2("data")
        private Data data;
        @a
        @c_2("status")
        private String status;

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
     * Holds the access and refresh tokens, their expiry values and the attempt counters.
     */
    public class Data {
        @a
        @c_2("accessToken")
        private String accessToken;
        /**
         * Expiry times are kept as raw strings and are not parsed into times here.
         */
        @a
        @c_2("accessTokenExpiresAt")
        private String accessTokenExpiresAt;
        @a
        @c_2("message")
        private String message;
        @a
        @c_2("refreshToken")
        private String refreshToken;
        @a
        @c_2("refreshTokenExpiresAt")
        private String refreshTokenExpiresAt;
        /**
         * Primitive ints stay 0 until set, so zero remaining attempts and an unset value look the
         * same.
         */
        @a
        @c_2("remainingAttempts")
        private int remainingAttempts;
        @a
        @c_2("totalAttempts")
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

    public class ErrorDetails {
        @a
        @c_2("errorCode")
        private String errorCode;
        @a
        @c_2("message")
        private String message;

        public String getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
