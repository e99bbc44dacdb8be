package com.tortavex.connect.models;

import d.d.d.x.a;
import d.d.d.x.c_2;

public class OAuthResponse {

    @a
    @c_2("status")
    private String status;

    /**
     * Primitive boolean that reads false until set, so callers cannot tell an unset value from an
     * explicit false.
     */
    @a
    @c_2("authenticated")
    private boolean authenticated;

    @a
    @c_2("authorization")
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
