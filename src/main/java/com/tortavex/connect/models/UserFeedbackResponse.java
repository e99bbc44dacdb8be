/*
 * Gson fills status from the "status" key; without that key it stays null.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to PUT /userFeedback.
 */
public class UserFeedbackResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
