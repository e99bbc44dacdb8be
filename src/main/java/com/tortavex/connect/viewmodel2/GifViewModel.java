package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.a;
import androidx.lifecycle.s;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.GifOverlayTextResponse;
import com.tortavex.connect.models.GiffSharedResponse;

import java.util.Objects;

import l.b;
import l.d_2;
import l.r;

/**
 * GifViewModel.
 *
 * Handles:
 *  - Fetching gif overlay text from server
 *  - Posting advertise/share to server
 */
public class GifViewModel extends a {


    /**
     * Start idle with no failure, and shareDone true, meaning no share is pending.
     */
    public s<Boolean> isLoading = new s<>(false);

    public s<Boolean> loadFailed = new s<>(false);

    public s<Boolean> shareDone = new s<>(true);

    public s<GifOverlayTextResponse> gifOverlayResult = new s<>();

    public GifViewModel(Application app) {
        super(app);
        initialize();
    }

    private void initialize() {
    }


    public void loadGifOverlay() {
        // isLoading is shared with shareGiff, so whichever request finishes first clears it.
        isLoading.b(true);

        ApiService apiService = (ApiService) Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        b<GifOverlayTextResponse> call = apiService.getGifOverlayText();

        call.a(new d_2<GifOverlayTextResponse>() {
            @Override
            public void a(b<GifOverlayTextResponse> call, Throwable t) {
                isLoading.b(false);
                loadFailed.b(true);
            }

            @Override
            public void a(b<GifOverlayTextResponse> call, r<GifOverlayTextResponse> response) {
                // A response without a body counts as a failure and keeps the previous
                // gifOverlayResult.
                if (response.a() != null) {
                    gifOverlayResult.b(response.a());
                    loadFailed.b(false);
                } else {
                    loadFailed.b(true);
                }
                isLoading.b(false);
            }
        });
    }


    public void shareGiff() {
        isLoading.b(true);

        // Set back to true on success and failure alike, so it marks completion, not success.
        shareDone.b(false);

        ApiService apiService = (ApiService) Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        b<GiffSharedResponse> call = apiService.postAdvertise();

        call.a(new d_2<GiffSharedResponse>() {
            @Override
            public void a(b<GiffSharedResponse> call, Throwable t) {
                isLoading.b(false);
                shareDone.b(true);
            }

            @Override
            public void a(b<GiffSharedResponse> call, r<GiffSharedResponse> response) {
                isLoading.b(false);
                shareDone.b(true);
            }
        });
    }
}
