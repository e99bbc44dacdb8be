/*
 * Holds a parsed reply whose JSON "status" string and "data" object map, through Gson's
 * SerializedName keys, to two fields that are only read through getters.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class GetLikeAndCommentBasedResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private GetLikeAndCommentArticleIdResponse likeArticleData;

    public GetLikeAndCommentArticleIdResponse getLikeArticleData(){
        return likeArticleData;
    }

    public String getStatus(){
        return status;
    }
}
