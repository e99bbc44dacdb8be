/*
 * One page of comments: the "total" and "pages" counts plus the "docs" array exposed as
 * getCommentList; missing counts read as 0 and a missing array as null.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsDataItem {
    @SerializedName("total")
    private int total;
    @SerializedName("pages")
    private int pages;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    @SerializedName("docs")
    private List<CommentItem> commentItemsList;
    public List<CommentItem> getCommentList() {
        return commentItemsList;
    }

    /**
     * Prints only total and pages under the label "TestResponse", leaving the comment list out.
     */
    @Override
    public String toString() {
        return
                "TestResponse{" +
                        "total = '" + getTotal() + '\'' +
                        "pages = '" + getPages() + '\'' +
                        "}";
    }
}
