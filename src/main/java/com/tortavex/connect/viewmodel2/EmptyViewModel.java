package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.a;

/**
 * Holds no state; only passes the Application to its superclass.
 */
public class EmptyViewModel extends a {

    public EmptyViewModel(Application application) {
        super(application);
    }
}
