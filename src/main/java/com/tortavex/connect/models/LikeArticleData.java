/*
 * Carries the "_id" and "noOfLikes" values of a like result; the like count is kept as a string,
 * not a number.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class LikeArticleData {

    @SerializedName("_id")
    private String id;

    @SerializedName("noOfLikes")
    private String noOfLikes;

    public String getId() {
        return id;
    }

    public String getNoOfLikes() {
        return noOfLikes;
    }
}
