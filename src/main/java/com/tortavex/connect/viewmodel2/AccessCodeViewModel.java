/*
 * Holds the access code typed on the code-entry screen, checks its length, and forwards it to
 * SurveyQuizViewModel to fetch a survey or a quiz. The result LiveData objects are the
 * repository's own, so observers here see whatever the repository publishes.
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

/**
 * AccessCode ViewModel — manages data for the code-entry screen.
 *
 * Handles:
 *  - Access code input observation
 *  - Quiz and survey fetching by access code via SurveyQuizViewModel repository
 */
public class AccessCodeViewModel extends AndroidViewModel {

    private SurveyQuizViewModel repository;

    public MutableLiveData<String> inputCode = new MutableLiveData<>();
    public MediatorLiveData<Boolean> isCodeValid = new MediatorLiveData<>();
    public MutableLiveData<Integer> attemptCount = new MutableLiveData<>();
    public MediatorLiveData<Boolean> isSubmitting = new MediatorLiveData<>();

    public MediatorLiveData<NetworkResult<SurveyResponse>> surveyResult;
    public MediatorLiveData<NetworkResult<QuizResponse>> quizResult;

    public AccessCodeViewModel(Application app) {
        super(app);
        repository = new SurveyQuizViewModel(app);
        surveyResult = repository.surveyResult;
        quizResult = repository.quizResult;

    }

    public void submitSurvey() {
        // Sends the current code as it is; nothing here requires validateCode to have passed
        // first.
        repository.fetchSurvey(inputCode.getValue());
    }

    public void submitQuiz() {
        repository.fetchQuiz(inputCode.getValue());
    }

    public void validateCode() {
        // Valid means exactly six characters, with no check of content. A six-character code
        // passes, while five or seven characters fail, and null fails too.
        if (inputCode.getValue() != null && inputCode.getValue().length() == 6) {
            isCodeValid.setValue(true);
        } else {
            isCodeValid.setValue(false);
        }
    }
}
