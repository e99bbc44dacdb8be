/*
 * Read-only result holding a liked flag, like and comment counts, and a list of CommentItem under
 * "comments"; with no setters, only Gson reflection fills it.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLikeAndCommentArticleIdResponse {
    @SerializedName("isLiked")
    private boolean isLiked;
    /**
     * Missing counts read as 0 and a missing flag as false, which cannot be told apart from real
     * zero values.
     */
    @SerializedName("noOfLikes")
    private int noOfLikes;
    @SerializedName("noOfComments")
    private int noOfComments;
    @SerializedName("comments")
    private List<CommentItem> commentItem;

    public List<CommentItem> getCommentItem() {
        return commentItem;
    }

    public int getNoOfComments() {
        return noOfComments;
    }

    public int getNoOfLikes() {
        return noOfLikes;
    }

    public boolean isLiked() {
        return isLiked;
    }
}
