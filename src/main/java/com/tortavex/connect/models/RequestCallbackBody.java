/*
 * Only setters exist, so the object is filled by the caller and read solely by Gson when it writes
 * the body. Unset fields stay null and, under default Gson settings, are left out of the JSON.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT /userEnquiry: who asks for a call-back and how to reach them.
 */
public class RequestCallbackBody {
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    /**
     * Kept as a String, so leading zeros or a plus sign pass through as given.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
