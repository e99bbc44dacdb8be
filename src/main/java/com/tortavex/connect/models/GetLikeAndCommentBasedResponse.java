package com.tortavex.connect.models;

import d.d.d.x.c_2;

/**
 * Response envelope: a status string plus the like-and-comment payload for an article.
 */
public class GetLikeAndCommentBasedResponse {

    @c_2("status")
    private String status;

    @c_2("data")
    private GetLikeAndCommentArticleIdResponse likeArticleData;

    public GetLikeAndCommentArticleIdResponse getLikeArticleData(){
        return likeArticleData;
    }

    public String getStatus(){
        return status;
    }
}
