package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class LikeArticleResponse {

    @c_2("status")
    private String status;

    /**
     * Payload holding the liked article's id and its like count.
     */
    @c_2("data")
    private LikeArticleData likeArticleData;

    public LikeArticleData getLikeArticleData(){
        return likeArticleData;
    }

    public String getStatus(){
        return status;
    }
}
