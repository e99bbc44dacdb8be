/*
 * Request body carrying a user id and a mobile number, serialized under "userId" and "mobileNo";
 * both are plain strings set through setters.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class RnaiplS3bucketRequest {
    @SerializedName("userId")
    private String userId;

    @SerializedName("mobileNo")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
