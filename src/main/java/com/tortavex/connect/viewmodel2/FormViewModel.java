/*
 * Plain holder of a form screen's texts, counter, timestamp and loading flag as separate
 * MutableLiveData fields that the screen reads and writes directly; no logic ties them together.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class FormViewModel extends AndroidViewModel {

    /**
     * None of the fields gets an initial value, so each reads null until something sets it.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> subtitle = new MutableLiveData<>();
    public MutableLiveData<Long> timestamp = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Integer> count = new MutableLiveData<>();
    public MutableLiveData<String> buttonLabel = new MutableLiveData<>();
    public MutableLiveData<String> footer = new MutableLiveData<>();


    public FormViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }
}
