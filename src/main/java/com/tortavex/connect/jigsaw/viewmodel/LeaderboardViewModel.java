package com.tortavex.connect.jigsaw.viewmodel;

import android.app.Application;

import androidx.lifecycle.q;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.view.jigsaw.models.LeaderboardComplexityBasedResponse;

import l.b;
import l.d_2;
import l.r;

public class LeaderboardViewModel extends androidx.lifecycle.a {

    public LeaderboardViewModel(Application app, String userId) {
        super(app);
        // Field initializers run before this body, so leaderboard exists when the request starts;
        // each instance makes one request.
        fetchLeaderboard(userId);
    }

    public q<LeaderboardComplexityBasedResponse> leaderboard = new q<>();

    private void fetchLeaderboard(String userId) {
        ApiService service = (ApiService) ApiServiceFactory.createConfiguredApi(ApiService.class);
        b<LeaderboardComplexityBasedResponse> call;
        call = service.getJigsawLeaderboard(userId);

        call.a(new d_2<LeaderboardComplexityBasedResponse>() {

            @Override
            public void a(b<LeaderboardComplexityBasedResponse> call, r<LeaderboardComplexityBasedResponse> response) {
                try {
                    // A response without a body yields null here; any exception is logged to
                    // Crashlytics and null is passed instead.
                    leaderboard.b(response.a());
                } catch (Exception ex) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(ex.getLocalizedMessage());
                    crashlytics.recordException(ex);
                    leaderboard.b(null);
                }
            }

            @Override
            public void a(b<LeaderboardComplexityBasedResponse> call, Throwable t) {
                // A transport failure also passes null, so null means no leaderboard for
                // observers.
                leaderboard.b(null);
            }
        });
    }

}
