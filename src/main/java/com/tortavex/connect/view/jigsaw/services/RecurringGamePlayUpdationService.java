/*
 * Runs on an IntentService worker thread. onHandleIntent reads the puzzleID and isPlaying string
 * extras and passes them to updateGamePlay. updateGamePlay builds an ApiService and queues a
 * Retrofit request for the user's metrics on that puzzle. Because enqueue returns at once,
 * onHandleIntent finishes without waiting for the reply, and both callbacks are empty.
 */
package com.tortavex.connect.view.jigsaw.services;

import android.app.IntentService;
import android.content.Intent;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleUserDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecurringGamePlayUpdationService extends IntentService {

    public RecurringGamePlayUpdationService() {
        super("RecurringGamePlayUpdationService");
    }

    public void updateGamePlay(String playing,String puzzleID) {
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        // puzzleID comes straight from the intent extra and is null when the starter did not set
        // it.
        Call<JigsawPuzzleUserDetailsResponse> call=api.getJigsawUserMetrics(puzzleID);
        // The result of the call is not used.
        call.enqueue(new Callback<JigsawPuzzleUserDetailsResponse>() {
            @Override
            public void onResponse(Call<JigsawPuzzleUserDetailsResponse> call, Response<JigsawPuzzleUserDetailsResponse> response) {

            }

            @Override
            public void onFailure(Call<JigsawPuzzleUserDetailsResponse> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getStringExtra returns null for a missing key rather than throwing.
        String puzzleID=intent.getStringExtra("puzzleID");
        String playing=intent.getStringExtra("isPlaying");

        updateGamePlay(playing,puzzleID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
