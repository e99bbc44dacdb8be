package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class PostCommentResponse {

    @c_2("status")
    private String status;

    @c_2("data")
    private PostCommentItem postCommentItem;

    public PostCommentItem getPostCommentItem() {
        return postCommentItem;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Inner class, so an instance needs an enclosing PostCommentResponse.
     */
    public class PostCommentItem {

        @c_2("user")
        private String user;

        @c_2("articles")
        private String articles;

        @c_2("_id")
        private String id;

        /**
         * Primitive int that stays 0 until set, so an absent count reads as zero comments.
         */
        @c_2("num_comments")
        private int commentsCount;

        /**
         * Returns the articles field, which holds a single id string.
         */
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
