/*
 * Tracks a login form and keeps loginEnabled in step with its inputs: edits to email or password
 * rerun isFormValid, which needs both strings non-empty and termsAccepted true. Login itself goes
 * through the LoginViewModel from the viewmodel package, whose loginResult is exposed unchanged.
 * The loading, password visibility and error flags are only initialised here for the screen to
 * drive.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.LoginResponse;

public class LoginViewModel extends AndroidViewModel {

    public MediatorLiveData<Boolean> loginEnabled = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> termsAccepted = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> passwordVisible = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> errorVisible = new MediatorLiveData<>();

    private MediatorLiveData<String> email = new MediatorLiveData<>();
    private MediatorLiveData<String> password = new MediatorLiveData<>();

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<String> snackbarMessage = new MutableLiveData<>();

    public MutableLiveData<NetworkResult<LoginResponse>> loginResult;

    private com.tortavex.connect.viewmodel.LoginViewModel repository;

    public LoginViewModel(Application application) {
        super(application);

        loginEnabled.setValue(false);
        isLoading.setValue(false);
        passwordVisible.setValue(true);
        errorVisible.setValue(false);

        repository = new com.tortavex.connect.viewmodel.LoginViewModel(application);
        loginResult = repository.loginResult;

        observeInputs();
    }

    /**
     * TextUtils.isEmpty also treats null as empty, and a null termsAccepted counts as not
     * accepted; for example email "a@b", password "x" and termsAccepted null give false.
     */
    private boolean isFormValid() {
        return email.getValue() != null && !TextUtils.isEmpty(email.getValue()) &&
                password.getValue() != null && !TextUtils.isEmpty(password.getValue()) &&
                termsAccepted.getValue() != null && termsAccepted.getValue();
    }

    private void observeInputs() {
        // Each input is registered as a source of itself, so its callback runs only while that
        // field has an active observer.
        email.addSource(email, new Observer<String>() {
            @Override
            public void onChanged(String aString) {
                loginEnabled.setValue(isFormValid());
            }
        });

        password.addSource(password, aString -> loginEnabled.setValue(isFormValid()));

        // A termsAccepted change copies its own value into loginEnabled without rechecking email
        // and password, unlike the two inputs above.
        termsAccepted.addSource(termsAccepted, aBoolean -> loginEnabled.setValue(aBoolean));

    }
}
