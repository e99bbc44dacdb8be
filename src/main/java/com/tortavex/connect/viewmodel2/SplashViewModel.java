/*
 * A view model with no state of its own, holding just the Application.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SplashViewModel extends AndroidViewModel {

    public SplashViewModel(Application application) {
        super(application);
    }
}
