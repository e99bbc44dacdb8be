/*
 * Wraps the status string of a like-post reply and reports whether it equals "success".
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class PostLikeResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A null status throws NullPointerException at isEmpty; only the exact, case-sensitive
     * "success" yields true.
     */
    public boolean isStatusSuccess(){
        return !status.isEmpty() && status.equals("success");
    }
}
