/*
 * Exposes success and loading flags for an authentication screen and feeds isSuccess from
 * networkAvailable, so each value posted to networkAvailable is copied into isSuccess. The
 * repository it builds is the LoginViewModel from the viewmodel package, not the sibling class of
 * that name.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.LoginResponse;
import com.tortavex.connect.viewmodel.LoginViewModel;

public class AuthViewModel extends AndroidViewModel {

    public MediatorLiveData<Boolean> isSuccess = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> networkAvailable = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();

    private LoginViewModel repository;

    public AuthViewModel(Application application) {
        super(application);

        // Both flags start false so the first observers see a defined value.
        isSuccess.setValue(false);
        isLoading.setValue(false);

        repository = new LoginViewModel(application);
        MutableLiveData<NetworkResult<LoginResponse>> loginResult = repository.loginResult;

        observeNetwork();
    }

    private void observeNetwork() {
        // MediatorLiveData copies the value only while isSuccess has an active observer.
        isSuccess.addSource(networkAvailable, aBoolean -> isSuccess.setValue(aBoolean));
    }





}
