package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class LikeArticleData {

    @c_2("_id")
    private String id;

    /**
     * The like count is held as a string and is not parsed here.
     */
    @c_2("noOfLikes")
    private String noOfLikes;

    public String getId() {
        return id;
    }

    public String getNoOfLikes() {
        return noOfLikes;
    }
}
