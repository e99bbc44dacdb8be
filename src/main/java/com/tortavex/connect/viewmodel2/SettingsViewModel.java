/*
 * An empty view model that only passes the Application to AndroidViewModel.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SettingsViewModel extends AndroidViewModel {


    public SettingsViewModel(Application application) {
        super(application);
    }
}
