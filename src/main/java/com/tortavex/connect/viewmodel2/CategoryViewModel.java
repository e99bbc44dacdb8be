/*
 * Exposes the communications of one category, fetched through CommunicationViewModel when
 * loadCategory is called.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.viewmodel.CommunicationViewModel;

import java.util.List;

/**
 *  Category ViewModel – loads the communications of one category.
 */
public class CategoryViewModel extends AndroidViewModel {

    private CommunicationViewModel repository;

    public LiveData<List<CommunicationListItem>> communications;

    public MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> isEmpty = new MediatorLiveData<>();

    public CategoryViewModel(Application app) {
        super(app);

        repository = new CommunicationViewModel(app);

        isLoading.setValue(false);
        isEmpty.setValue(false);

        // Placeholder, so observers have a non-null object before loadCategory runs.
        communications = new MutableLiveData<>();
    }

    public void loadCategory(String categoryName) {
        // Replaces the field with a new LiveData, so observers attached earlier keep the
        // placeholder. Observe only after calling this.
        communications = repository.searchLiveCommunications(categoryName);
    }
}
