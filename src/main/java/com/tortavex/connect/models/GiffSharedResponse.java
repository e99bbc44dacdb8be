/*
 * Gson fills the single status field from the reply's "status" key; no setter exists.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to PUT /advertise.
 */
public class GiffSharedResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
