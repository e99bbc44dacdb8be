package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to PUT /userEnquiry; "Success" means the enquiry was stored.
 */
public class RequestCallbackResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
