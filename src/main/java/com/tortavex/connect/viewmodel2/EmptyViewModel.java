/*
 * Holds no state or behaviour beyond the application reference kept by AndroidViewModel.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class EmptyViewModel extends AndroidViewModel {

    public EmptyViewModel(Application application) {
        super(application);
    }
}
