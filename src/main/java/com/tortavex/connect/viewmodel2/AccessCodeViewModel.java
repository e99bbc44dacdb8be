package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.a;
import androidx.lifecycle.q;
import androidx.lifecycle.s;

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
public class AccessCodeViewModel extends a {

    private SurveyQuizViewModel repository;

    public s<String> inputCode = new s<>();
    public q<Boolean> isCodeValid = new q<>();
    public s<Integer> attemptCount = new s<>();
    public q<Boolean> isSubmitting = new q<>();

    public q<NetworkResult<SurveyResponse>> surveyResult;
    public q<NetworkResult<QuizResponse>> quizResult;

    public AccessCodeViewModel(Application app) {
        super(app);
        repository = new SurveyQuizViewModel(app);
        // These alias the repository's holders, so its fetch results appear here directly.
        surveyResult = repository.surveyResult;
        quizResult = repository.quizResult;

    }

    public void submitSurvey() {
        repository.fetchQuiz(inputCode.a());
    }

    public void submitQuiz() {
        repository.fetchSurvey(inputCode.a());
    }

    /**
     * Valid means exactly 6 characters of any kind, e.g. "12345" fails, and a null code is
     * invalid. attemptCount and isSubmitting are not touched here.
     */
    public void validateCode() {
        if (inputCode.a() != null && inputCode.a().length() == 6) {
            isCodeValid.b(true);
        } else {
            isCodeValid.b(false);
        }
    }
}
