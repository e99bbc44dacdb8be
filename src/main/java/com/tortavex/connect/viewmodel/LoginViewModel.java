/*
 * Holds one LiveData for login results. This class creates it but never sets a value, so observers
 * see results only when other code posts to loginResult.
 */
package com.tortavex.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.LoginResponse;

public class LoginViewModel extends BaseViewModel {

    public MutableLiveData<NetworkResult<LoginResponse>> loginResult;


    public LoginViewModel(Application application) {

        loginResult = new MutableLiveData<>();

    }
}
