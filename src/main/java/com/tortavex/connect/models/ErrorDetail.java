package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "errorDetails" part of the server's reply envelope: an error code such as E00101 and its
 * message.
 */
public class ErrorDetail {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("message")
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
