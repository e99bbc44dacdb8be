/*
 * Maps a like reply: the "status" string, plus the "data" object parsed into a LikeArticleData
 * with its id and like count.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class LikeArticleResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private LikeArticleData likeArticleData;

    public LikeArticleData getLikeArticleData(){
        return likeArticleData;
    }

    public String getStatus(){
        return status;
    }
}
