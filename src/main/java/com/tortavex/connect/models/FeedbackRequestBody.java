/*
 * Outgoing JSON body with three strings, "comments", "tagName" and "feedback", set through plain
 * setters and written under the same keys.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequestBody {
    /**
     * Gson leaves null fields out of the JSON unless the instance is built with serializeNulls, so
     * an unset field is simply absent from the body.
     */
    @SerializedName("comments")
    private String comments;
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("feedback")
    private String feedback;

    public String getComments() {
        return comments;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getTagName() {
        return tagName;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
