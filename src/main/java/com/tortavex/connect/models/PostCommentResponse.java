/*
 * Maps a comment-post reply: a status, plus a "data" object parsed into the inner PostCommentItem,
 * which holds the user, the article id, the record id and the comment count.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class PostCommentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private PostCommentItem postCommentItem;

    public PostCommentItem getPostCommentItem() {
        return postCommentItem;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Non-static inner class; getArticleId returns the JSON "articles" value, and a missing
     * "num_comments" key leaves commentsCount at 0.
     */
    public class PostCommentItem {

        @SerializedName("user")
        private String user;

        @SerializedName("articles")
        private String articles;

        @SerializedName("_id")
        private String id;

        @SerializedName("num_comments")
        private int commentsCount;

        public String getArticleId() {
            return articles;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public String getId() {
            return id;
        }

        public String getUser() {
            return user;
        }
    }
}
