/*
 * Read-only view of one comment deserialized by Gson; with no setters, its fields are filled only
 * by reflection, and all values, timestamps included, stay raw strings.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class CommentItem {
    /**
     * JSON "content" lands in comment and "updatedAt" in updateAt, so the Java names differ from
     * the keys.
     */
    @SerializedName("content")
    private String comment;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("updatedAt")
    private String updateAt;
    @SerializedName("user")
    private String user;

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUser() {
        return user;
    }
}
