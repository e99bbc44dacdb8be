/*
 * Holds the user and _id sent in a like request; with no SerializedName keys, the fields serialize
 * under their own names.
 */
package com.tortavex.connect.models;

public class LikeArticleRequest {

    private String user;
    private String _id;

    public String getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
