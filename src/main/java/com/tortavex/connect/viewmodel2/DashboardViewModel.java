/*
 * Lets a dashboard fetch a survey or a quiz for the code held in selectedSurvey. Results arrive
 * through the repository's own LiveData, which this class exposes directly as surveyResponse and
 * quizResponse. Callers set selectedSurvey first, then call fetchSurvey or fetchQuiz and observe
 * the matching response field.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.viewmodel.SurveyQuizViewModel;

public class DashboardViewModel extends AndroidViewModel {

    public MutableLiveData<String> selectedSurvey = new MutableLiveData<>();
    public MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> hasError = new MediatorLiveData<>();
    public MutableLiveData<Integer> progress = new MutableLiveData<>();

    // Network Observers
    public MediatorLiveData<NetworkResult<SurveyResponse>> surveyResponse;
    public MediatorLiveData<NetworkResult<QuizResponse>> quizResponse;
    private SurveyQuizViewModel repository;

    public DashboardViewModel(Application application) {
        super(application);

        repository = new SurveyQuizViewModel(application);
        // These are the repository's own instances, not wrappers, so observers here see each
        // result the repository posts.
        surveyResponse = repository.surveyResult;
        quizResponse = repository.quizResult;
    }

    public void fetchSurvey() {
        // Passes null when selectedSurvey was never set.
        repository.fetchSurvey(selectedSurvey.getValue());
    }

    public void fetchQuiz() {
        repository.fetchQuiz(selectedSurvey.getValue());
    }
}
