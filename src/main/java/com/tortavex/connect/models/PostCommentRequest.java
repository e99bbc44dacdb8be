package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /comments. The article id goes under "articles", the key PostCommentResponse reads
 * it back from.
 */
public class PostCommentRequest {
    @SerializedName("articles")
    private String articleId;
    @SerializedName("content")
    private String content;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
