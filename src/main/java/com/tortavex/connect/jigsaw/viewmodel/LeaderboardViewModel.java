/*
 * Loads the jigsaw leaderboard for one user as soon as the view model is built. It publishes the
 * response body, or null on any failure, through the leaderboard LiveData.
 */
package com.tortavex.connect.jigsaw.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.view.jigsaw.models.LeaderboardComplexityBasedResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Each instance sends exactly one request; nothing here refreshes it.
     */
    public LeaderboardViewModel(Application app, String userId) {
        super(app);
        fetchLeaderboard(userId);
    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when
     * fetchLeaderboard starts.
     */
    public MediatorLiveData<LeaderboardComplexityBasedResponse> leaderboard = new MediatorLiveData<>();

    private void fetchLeaderboard(String userId) {
        ApiService service = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<LeaderboardComplexityBasedResponse> call;
        call = service.getJigsawLeaderboard(userId);

        // Retrofit on Android delivers callbacks on the main thread, which is why setValue is used
        // rather than postValue.
        call.enqueue(new Callback<LeaderboardComplexityBasedResponse>() {

            @Override
            public void onResponse(Call<LeaderboardComplexityBasedResponse> call, Response<LeaderboardComplexityBasedResponse> response) {
                try {
                    // body() is null for non-2xx responses, so observers get null for server
                    // errors as well as for network failures.
                    leaderboard.setValue(response.body());
                } catch (Exception ex) {
                    // An error while setting the value is logged and recorded to Crashlytics
                    // before falling back to null.
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(ex.getLocalizedMessage());
                    crashlytics.recordException(ex);
                    leaderboard.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<LeaderboardComplexityBasedResponse> call, Throwable t) {
                leaderboard.setValue(null);
            }
        });
    }

}
