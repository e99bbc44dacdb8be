/*
 * Fetches the drawer's three menu lists from CommunicationViewModel when loadMenuItems is called:
 * announcements, news and a celebration category.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.R;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.viewmodel.CommunicationViewModel;

import java.util.List;

/**
 * Drawer ViewModel.
 *
 * Handles:
 *  - Fetching menu items by category (Announcements, News, Celebrations)
 *  - Delegates async work to CommunicationViewModel repository
 */
public class DrawerViewModel extends AndroidViewModel {

    private CommunicationViewModel repository;

    public LiveData<List<CommunicationListItem>> announcementItems;
    public LiveData<List<CommunicationListItem>> newsItems;
    public LiveData<List<CommunicationListItem>> celebrationItems;

    public DrawerViewModel(Application app) {
        super(app);

        repository = new CommunicationViewModel(app);
        // Placeholders, so the fields are non-null before loadMenuItems runs.
        announcementItems = new MutableLiveData<>();
        newsItems = new MutableLiveData<>();
        celebrationItems = new MutableLiveData<>();
    }

    /**
     * Each call replaces all three fields with new LiveData objects, so observers must be attached
     * after it runs.
     */
    public void loadMenuItems() {
        announcementItems = repository.searchLiveCommunications("Announcement");
        newsItems = repository.searchLiveCommunications("News");
        // The third category name comes from a string resource rather than a literal like the
        // other two.
        celebrationItems = repository.searchLiveCommunications(getApplication().getString(R.string.drawer_menu_celebration_2020_old));
    }
}
