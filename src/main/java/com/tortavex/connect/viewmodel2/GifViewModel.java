/*
 * Fetches overlay text for a gif and reports a share to the server, exposing progress and outcome
 * as LiveData. Both requests share isLoading, so when two overlap, the first to finish clears it.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.GifOverlayTextResponse;
import com.tortavex.connect.models.GiffSharedResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GifViewModel.
 *
 * Handles:
 *  - Fetching gif overlay text from server
 *  - Posting advertise/share to server
 */
public class GifViewModel extends AndroidViewModel {


    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(false);

    /**
     * true means no share request is running; it is false only while shareGiff waits for an
     * answer.
     */
    public MutableLiveData<Boolean> shareDone = new MutableLiveData<>(true);

    /**
     * Holds the last successful overlay response; a failed load leaves the earlier value in place.
     */
    public MutableLiveData<GifOverlayTextResponse> gifOverlayResult = new MutableLiveData<>();

    public GifViewModel(Application app) {
        super(app);
        initialize();
    }

    private void initialize() {
    }


    public void loadGifOverlay() {
        isLoading.setValue(true);

        // A null service throws NullPointerException here, before any request is sent.
        ApiService apiService = (ApiService) Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        Call<GifOverlayTextResponse> call = apiService.getGifOverlayText();

        call.enqueue(new Callback<GifOverlayTextResponse>() {
            @Override
            public void onFailure(Call<GifOverlayTextResponse> call, Throwable t) {
                isLoading.setValue(false);
                loadFailed.setValue(true);
            }

            @Override
            public void onResponse(Call<GifOverlayTextResponse> call, Response<GifOverlayTextResponse> response) {
                // A null body, as with a non-2xx response, counts as a failed load.
                if (response.body() != null) {
                    gifOverlayResult.setValue(response.body());
                    loadFailed.setValue(false);
                } else {
                    loadFailed.setValue(true);
                }
                // Cleared after the result flags are set, so observers already see the outcome
                // when loading ends.
                isLoading.setValue(false);
            }
        });
    }


    public void shareGiff() {
        isLoading.setValue(true);

        // Marks a share as in progress until either callback runs.
        shareDone.setValue(false);

        ApiService apiService = (ApiService) Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        Call<GiffSharedResponse> call = apiService.postAdvertise();

        call.enqueue(new Callback<GiffSharedResponse>() {
            @Override
            public void onFailure(Call<GiffSharedResponse> call, Throwable t) {
                isLoading.setValue(false);
                // Failure and success end the same way, so shareDone tells that the request
                // finished, not that it succeeded.
                shareDone.setValue(true);
            }

            @Override
            public void onResponse(Call<GiffSharedResponse> call, Response<GiffSharedResponse> response) {
                isLoading.setValue(false);
                shareDone.setValue(true);
            }
        });
    }
}
