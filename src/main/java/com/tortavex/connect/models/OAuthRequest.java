/*
 * Gson writes an OAuthRequest as one JSON object whose only key, "token", holds the five profile
 * fields and expiry. If setToken is never called, default Gson settings omit the null token and
 * the body becomes an empty object.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /posttoken: the user's profile and the token lifetime asked for.
 */
public class OAuthRequest {
    @SerializedName("token")
    private Token token;

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Token has no getters, so its values are fixed by the constructor and read only when Gson
     * serializes them.
     */
    public static class Token {
        @SerializedName("uid")
        private String uid;
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("mail")
        private String mail;
        @SerializedName("expiry")
        private int expiry;

        public Token(String uid, String firstName, String lastName, String mail, int expiry) {
            this.uid = uid;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mail = mail;
            this.expiry = expiry;
        }
    }
}
