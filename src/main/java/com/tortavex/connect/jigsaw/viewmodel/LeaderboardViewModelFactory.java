/*
 * Builds a LeaderboardViewModel that carries the user id given to the factory.
 */
package com.tortavex.connect.jigsaw.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LeaderboardViewModelFactory implements ViewModelProvider.Factory {

    private Application application;
    private String userId;

    public LeaderboardViewModelFactory(Application application, String userId) {
        this.application = application;
        this.userId = userId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored. Because the cast is unchecked, a request for any other class
        // fails with ClassCastException where the result is assigned.
        return (T) new LeaderboardViewModel(application, userId);
    }
}
