/*
 * Gives the home screen the stored news and announcement lists from CommunicationViewModel, a
 * fixed list of category names, and flags that choose a guest or a member prompt. refreshPrompts
 * sets one prompt flag from the saved guest preference. It then asks the repository to fetch
 * communications, whose result arrives through communicationResponse.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.CommunicationResponseDataModel;
import com.tortavex.connect.viewmodel.CommunicationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home ViewModel.
 *
 * Handles:
 *  - Communication list fetching via CommunicationViewModel
 *  - Guest/member prompt state management
 */
public class HomeViewModel extends AndroidViewModel {

    private CommunicationViewModel repository;

    public MutableLiveData<NetworkResult<CommunicationResponseDataModel>> communicationResponse;

    public LiveData<List<CommunicationListItem>> newsItems;
    public LiveData<List<CommunicationListItem>> announcements;

    public MediatorLiveData<Boolean> showGuestPrompt = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> showMemberPrompt = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> promptShown = new MediatorLiveData<>();

    public HomeViewModel(Application app) {
        super(app);

        repository = new CommunicationViewModel(app);
        // The repository's own LiveData, so fetch results show up here directly.
        communicationResponse = repository.communicationResult;

        showMemberPrompt.setValue(false);
        showGuestPrompt.setValue(false);
        promptShown.setValue(false);
        announcements = repository.getAllCommunications();

        newsItems = new MutableLiveData<>();
        newsItems = repository.getStoredCommunications();

        List<CommunicationListItem> newsList = new ArrayList<>();
    }

    /**
     * Delegates to the repository's check for a stored communication in that category.
     */
    public boolean isCategoryPinned(String category) {
        return repository.hasCommunication(category);
    }

    public void refreshPrompts() {
        // Sets only the prompt that matches the guest preference; the other flag keeps its value.
        if (!TORTAVEXConnectApplication.getInstance().getPreferences().isGuestUser()) {
            this.showMemberPrompt.setValue(true);
        } else {
            this.showGuestPrompt.setValue(true);
        }
        this.repository.fetchCommunications();
    }

    /**
     * Replaces the field with a new LiveData, so observers must subscribe again to see it.
     */
    public void reloadNews() {

        newsItems = repository.getStoredCommunications();
    }

    public void reloadAnnouncements() {

        announcements = repository.getAllCommunications();
    }

    /**
     * Returns a new list on each call, with the same three names in this order, so callers may
     * change it freely.
     */
    public ArrayList<String> getCategoryNames() {
        ArrayList<String> pinnedChoices = new ArrayList<>();
        pinnedChoices.add(0, "Announcements");
        pinnedChoices.add(1, "News");
        pinnedChoices.add(2,"Employee Corner");
        return pinnedChoices;
    }

}
