package com.tortavex.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a login, carried in viewmodel.LoginViewModel.loginResult.
 */
public class LoginResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
