/*
 * Holds a token and an int expiry that are set once in the constructor; with no setters, only the
 * getters read them back afterward.
 */
package com.tortavex.connect.models;

public class OAuthData {
    private String oAuthToken;
    private int expiryDate;

    public OAuthData(String authToken, int expiry) {
        this.oAuthToken = authToken;
        this.expiryDate = expiry;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

}
