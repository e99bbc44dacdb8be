/*
 * Holds no state or behaviour beyond the application reference kept by AndroidViewModel.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class NoopViewModel extends AndroidViewModel {

    public NoopViewModel(Application application) {
        super(application);
    }
}
