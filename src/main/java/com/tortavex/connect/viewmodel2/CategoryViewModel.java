package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.q;
import androidx.lifecycle.s;

import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.viewmodel.CommunicationViewModel;

import java.util.List;

/**
 *  Category ViewModel – loads the communications of one category.
 */
public class CategoryViewModel extends a {

    private CommunicationViewModel repository;

    public LiveData<List<CommunicationListItem>> communications;

    public q<Boolean> isLoading = new q<>();
    public q<Boolean> isEmpty = new q<>();

    public CategoryViewModel(Application app) {
        super(app);

        repository = new CommunicationViewModel(app);

        // Both start false; nothing in this class changes them.
        isLoading.b(false);
        isEmpty.b(false);

        communications = new s<>();
    }

    /**
     * Replaces the communications reference instead of feeding the placeholder, so observe it
     * after this call.
     */
    public void loadCategory(String categoryName) {
        communications = repository.searchLiveCommunications(categoryName);
    }
}
