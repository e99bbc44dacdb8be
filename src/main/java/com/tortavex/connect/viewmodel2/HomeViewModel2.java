/*
 * A view model with no fields or behaviour beyond the Application it keeps.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class HomeViewModel2 extends AndroidViewModel{

    public HomeViewModel2(Application application) {
        super(application);
    }
}
