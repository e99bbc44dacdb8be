package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.q;
import androidx.lifecycle.s;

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
public class HomeViewModel extends a {

    private CommunicationViewModel repository;

    public s<NetworkResult<CommunicationResponseDataModel>> communicationResponse;

    public LiveData<List<CommunicationListItem>> newsItems;
    public LiveData<List<CommunicationListItem>> announcements;

    public q<Boolean> showGuestPrompt = new q<>();
    public q<Boolean> showMemberPrompt = new q<>();
    public q<Boolean> promptShown = new q<>();

    public HomeViewModel(Application app) {
        super(app);

        repository = new CommunicationViewModel(app);
        // Same object as repository.communicationResult, so repository results reach observers
        // here.
        communicationResponse = repository.communicationResult;

        showMemberPrompt.b(false);
        showGuestPrompt.b(false);
        promptShown.b(false);
        announcements = repository.getCommunicationList2();

        newsItems = new s<>();
        newsItems = repository.getStoredCommunications();

        List<CommunicationListItem> newsList = new ArrayList<>();
    }

    /**
     * Delegates to the repository's hasCommunication for the given category.
     */
    public boolean isCategoryPinned(String category) {
        return repository.hasCommunication(category);
    }

    /**
     * Sets only the prompt that matches the guest flag to true; neither is reset here.
     * Communications are refetched on every call.
     */
    public void refreshPrompts() {
        if (!TORTAVEXConnectApplication.getInstance().getPreferences().isGuestUser()) {
            this.showMemberPrompt.b(true);
        } else {
            this.showGuestPrompt.b(true);
        }
        this.repository.fetchCommunications();
    }

    /**
     * Like reloadAnnouncements, this swaps the reference; observers of the old object get nothing
     * new, so re-observe after calling.
     */
    public void reloadNews() {

        newsItems = repository.getStoredCommunications();
    }

    public void reloadAnnouncements() {

        announcements = repository.getCommunicationList2();
    }

    /**
     * Returns a new list on each call, in fixed order: 0 Announcements, 1 News, 2 Employee Corner.
     */
    public ArrayList<String> getCategoryNames() {
        ArrayList<String> pinnedChoices = new ArrayList<>();
        pinnedChoices.add(0, "Announcements");
        pinnedChoices.add(1, "News");
        pinnedChoices.add(2,"Employee Corner");
        return pinnedChoices;
    }

}
