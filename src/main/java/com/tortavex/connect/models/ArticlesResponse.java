/*
 * Wraps one CommunicationListItem under the JSON key "data" together with a "status" string, as
 * read by Gson.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class ArticlesResponse {
    /**
     * "data" is a single object here, not a list, and it stays null when the key is missing.
     */
    @SerializedName("data")
    private CommunicationListItem data;
    @SerializedName("status")
    private String status;

    public CommunicationListItem getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(CommunicationListItem data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
