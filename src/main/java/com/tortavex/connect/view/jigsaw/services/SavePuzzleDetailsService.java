/*
 * Turns the extras of a start intent into a JigsawPostDetailsRequest and posts it for the given
 * puzzle. onHandleIntent runs on the IntentService worker thread and copies complexity, duration,
 * attempts, solved, isPlaying and isFirstAttempt into the request. It then calls
 * postPuzzleDetails, which queues the Retrofit call and returns without waiting. Both callbacks do
 * nothing, so the service reports no outcome and makes one attempt per intent.
 */
package com.tortavex.connect.view.jigsaw.services;

import android.app.IntentService;
import android.content.Intent;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.view.jigsaw.models.JigsawPostDetailsRequest;
import com.tortavex.connect.view.jigsaw.models.JigsawPostDetailsToServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavePuzzleDetailsService extends IntentService {

    public SavePuzzleDetailsService() {
        super("SavePuzzleDetailsService");
    }

    /**
     * puzzleID picks the target and the request forms the body; the call is queued asynchronously,
     * so this method returns before any reply.
     */
    public void postPuzzleDetails(String puzzleID, JigsawPostDetailsRequest jigsawPostDetailsRequest) {
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<JigsawPostDetailsToServerResponse> call=api.postJigsawResponse(puzzleID,jigsawPostDetailsRequest);
        // The result of the call is not used.
        call.enqueue(new Callback<JigsawPostDetailsToServerResponse>() {
            @Override
            public void onResponse(Call<JigsawPostDetailsToServerResponse> call, Response<JigsawPostDetailsToServerResponse> response) {

            }

            @Override
            public void onFailure(Call<JigsawPostDetailsToServerResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null when the extra is absent; it is passed on unchecked.
        String puzzleID=intent.getStringExtra("puzzleID");
        String complexity=intent.getStringExtra("complexity");
        // Missing numeric extras default to 0 and missing flags to false, so a sparse intent still
        // posts a request, filled with zeros, instead of failing.
        int duration=intent.getIntExtra("duration",0);
        // The extra key is attempts (plural) while the setter is setAttempt; callers must use this
        // key.
        int attempt=intent.getIntExtra("attempts",0);
        int solved=intent.getIntExtra("solved",0);
        boolean playing=intent.getBooleanExtra("isPlaying",false);
        boolean isFirstAttempt=intent.getBooleanExtra("isFirstAttempt",false);
        JigsawPostDetailsRequest jigsawPostDetailsRequest=new JigsawPostDetailsRequest();
        jigsawPostDetailsRequest.setComplexity(complexity);
        jigsawPostDetailsRequest.setDuration(duration);
        jigsawPostDetailsRequest.setAttempt(attempt);
        jigsawPostDetailsRequest.setSolved(solved);
        jigsawPostDetailsRequest.setPlaying(playing);
        jigsawPostDetailsRequest.setFirstAttempt(isFirstAttempt);
        postPuzzleDetails(puzzleID,jigsawPostDetailsRequest);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
