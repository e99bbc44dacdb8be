/*
 * Keeps no fields; apart from the application reference held by AndroidViewModel, it stores no
 * state.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class LiveStateViewModel extends AndroidViewModel {

    public LiveStateViewModel(Application application) {
        super(application);
        new androidx.lifecycle.MediatorLiveData<>();
    }

}
