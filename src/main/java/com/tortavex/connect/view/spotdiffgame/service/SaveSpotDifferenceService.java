/*
 * Posts a finished spot-the-difference result to the backend. onHandleIntent runs on the
 * IntentService worker thread and reads the duration extra into a request tagged SPOT_DIFFERENCE,
 * which sendResult enqueues through the configured ApiService.
 */
package com.tortavex.connect.view.spotdiffgame.service;

import android.app.IntentService;
import android.content.Intent;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.request.SaveSpotGameRequest;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveSpotDifferenceService extends IntentService {

    public SaveSpotDifferenceService() {
        super("SaveSpotDifferenceService");
    }

    private void sendResult(SaveSpotGameRequest message) {
        // requireNonNull throws at once if the factory yields no ApiService, rather than failing
        // later on the call.
        ApiService api = Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        // enqueue is asynchronous, so onHandleIntent returns before any reply; both callbacks are
        // empty, so success and failure alike are ignored.
        api.postUserGame(message).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }
    @Override
    protected void onHandleIntent(Intent workIntent) {
        // A missing duration extra is sent as 0.
        int duration = workIntent.getIntExtra("duration", 0);
        SaveSpotGameRequest request = new SaveSpotGameRequest();
        request.setDuration(duration);
        request.setType("SPOT_DIFFERENCE");
        sendResult(request);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
