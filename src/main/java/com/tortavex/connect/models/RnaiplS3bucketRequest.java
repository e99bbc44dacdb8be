package com.tortavex.connect.models;

import d.d.d.x.c_2;

/**
 * Request carrying a user id and a mobile number. The setters do no validation.
 */
public class RnaiplS3bucketRequest {
    @c_2("userId")
    private String userId;

    @c_2("mobileNo")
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
