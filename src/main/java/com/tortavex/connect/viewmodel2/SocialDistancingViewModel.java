/*
 * Supplies a social distancing screen with two things: titled text sections built synchronously
 * from string resources, and the user's attempt count fetched once from the API. Both start
 * loading in the constructor, so sections has a value as soon as the object exists while attempts
 * stays null until the call returns. attempts ends as the server's count, or -1 when the call or
 * reading the response fails.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.SocialDistancingUserDetailsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialDistancingViewModel extends AndroidViewModel {

    // To hold the sections for the UI
    public MediatorLiveData<LinkedHashMap<String, List<String>>> sections = new MediatorLiveData<>();

    // To hold the attempts count
    public MediatorLiveData<Integer> attempts = new MediatorLiveData<>();

    public SocialDistancingViewModel(Application application) {
        super(application);

        loadSections();
        loadAttempts();

    }

    // Builds the static info sections; the texts depend on which build variant is configured
    private void loadSections() {
        // LinkedHashMap keeps the three headings in insertion order, so the UI shows them in the
        // order they are put below.
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        List<String> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();

        // Each branch compares the literal with one pair of resources; when neither pair matches,
        // the three lists stay empty but their headings are still added.
        if ("myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_tortavex_preprod))
                || "myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_tortavex_prod))) {
            list.add(getApplication().getApplicationContext().getString(R.string.social_distancing_how_it_works_text));
            list1.add(getApplication().getApplicationContext().getString(R.string.social_distancing_data_privacy_text));
            list2.add(getApplication().getApplicationContext().getString(R.string.social_distancing_disclaimer_text));
        } else if ("myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_rnaipl_preprod))
                || "myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_rnaipl_prod))) {
            list.add(getApplication().getApplicationContext().getString(R.string.social_distancing_how_it_works_text_rnaipl));
            list1.add(getApplication().getApplicationContext().getString(R.string.social_distancing_data_privacy_text_rnaipl));
            list2.add(getApplication().getApplicationContext().getString(R.string.social_distancing_disclaimer_text_rnaipl));
        }

        map.put("How it works?", list);
        map.put("Data Privacy", list1);
        map.put("Disclaimer", list2);

        sections.setValue(map);
    }

    private void loadAttempts() {
        // Retrofit delivers these callbacks on Android's main thread, which lets them call
        // setValue directly.
        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        apiService.getSocialDistancingAttempt().enqueue(new Callback<SocialDistancingUserDetailsResponse>() {
            @Override
            public void onResponse(Call<SocialDistancingUserDetailsResponse> call,
                          Response<SocialDistancingUserDetailsResponse> response) {
                try {
                    // A null body from an error status, a null result or an empty data list throws
                    // here and falls to the catch.
                    attempts.setValue(response.body().getResult().getData().get(0).getAttempts());
                } catch (Exception e) {
                    // The exception is logged and recorded with Crashlytics before the fallback
                    // value is set.
                    FirebaseCrashlytics.getInstance().
                            log(e.getLocalizedMessage());
                    FirebaseCrashlytics.getInstance().recordException
                            (e);
                    // On failure, set attempts to -1
                    attempts.setValue(-1);
                }
            }

            @Override
            public void onFailure(Call<SocialDistancingUserDetailsResponse> call,
                          Throwable t) {
                // Transport failures use the same -1 value but are not reported to Crashlytics.
                attempts.setValue(-1);
            }
        });
    }
}
