package com.tortavex.connect.jigsaw.viewmodel;

import android.app.Application;

import androidx.lifecycle.a0;
import androidx.lifecycle.b0;

public class LeaderboardViewModelFactory implements b0.b {

    private Application application;
    private String userId;

    public LeaderboardViewModelFactory(Application application, String userId) {
        this.application = application;
        this.userId = userId;
    }

    /**
     * Ignores modelClass and always builds a LeaderboardViewModel for the stored user, so use this
     * factory for that class only.
     */
    @Override
    public <T extends a0> T a(Class<T> modelClass) {
        return (T) new LeaderboardViewModel(application, userId);
    }
}
