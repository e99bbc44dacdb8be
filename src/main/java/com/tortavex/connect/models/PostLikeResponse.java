package com.tortavex.connect.models;

import d.d.d.x.c_2;

public class PostLikeResponse {
    @c_2("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status must be non-null. A null status throws NullPointerException here.
     */
    public boolean isStatusSuccess(){
        return !status.isEmpty() && status.equals("success");
    }
}
