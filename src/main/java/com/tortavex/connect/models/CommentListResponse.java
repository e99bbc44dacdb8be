/*
 * Top-level reply for a comment listing: a "status" string plus a paged CommentsDataItem under
 * "data", returned by getData.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class CommentListResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private CommentsDataItem commentsDataItem;
    public String getStatus() {
        return status;
    }

    public CommentsDataItem getData() {
        return commentsDataItem;
    }

}
