/*
 * Maps an authentication reply: a status, an authenticated flag and an authorization string, each
 * marked Expose so that a Gson instance configured for exposed fields only still maps all three. A
 * missing "authenticated" key leaves the flag false.
 */
package com.tortavex.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OAuthResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("authenticated")
    private boolean authenticated;

    @Expose
    @SerializedName("authorization")
    private String authorization;


    public boolean getAuthenticated() {
        return authenticated;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getStatus() {
        return status;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
