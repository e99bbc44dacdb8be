/*
 * Gson sets status from the reply's "status" key; it stays null when that key is absent.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to PUT /socialDt/postUserAttempt.
 */
public class SocialDistancingUserUpdateResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
