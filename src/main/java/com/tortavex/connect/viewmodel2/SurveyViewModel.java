/*
 * Collects survey answers as a list of per-question entries and submits them with the survey code.
 * selectAnswer and recordAnswer replace any entry for the same question, compared
 * case-insensitively, and append the new one; removeAnswer and clearAnswer drop that entry. Every
 * change publishes a new list through selectedAnswers, and submitSurvey sends it for the survey in
 * currentQuestionResponse, with the reply arriving in submitResult.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.SurveyQuestionResultResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.models.SurveyResultRequest;
import com.tortavex.connect.viewmodel.SurveyQuizViewModel;

import java.util.ArrayList;
import java.util.List;

public class SurveyViewModel extends AndroidViewModel {

    // UI Observers
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Integer> currentQuestion = new MutableLiveData<>();
    public MutableLiveData<String> surveyCode = new MutableLiveData<>();
    public MutableLiveData<String> selectedOption = new MutableLiveData<>();
    public MutableLiveData<String> questionId = new MutableLiveData<>();

    public MediatorLiveData<Boolean> isSubmitting = new MediatorLiveData<>();

    public MutableLiveData<Boolean> isNextEnabled = new MutableLiveData<>();
    public MediatorLiveData<Boolean> isLastQuestion = new MediatorLiveData<>();

    public MutableLiveData<SurveyResponse.SurveyResultResponse.SurveyQuestionResponse> currentQuestionResponse = new MutableLiveData<>();
    public MutableLiveData<List<SurveyResultRequest.SurveyRequestBody>> selectedAnswers = new MutableLiveData<>();

    // Network Observers
    public MutableLiveData<NetworkResult<SurveyQuestionResultResponse>> submitResult;
    private SurveyQuizViewModel repository;


    public SurveyViewModel(Application application) {
        super(application);
        repository = new SurveyQuizViewModel(application);
        submitResult = repository.surveyQuestionResult;

        // Next starts disabled and the screen is not yet on its last question.
        isNextEnabled.setValue(false);
        isLastQuestion.setValue(false);
    }

    /**
     * Wraps one option in a list so it goes through recordAnswer's replace logic.
     */
    public void selectAnswer(String option, String question) {
        List<String> data = new ArrayList<>();
        data.add(option);
        recordAnswer(data, question);
    }

    /**
     * Example: with [Q3:[A], q4:[C]], recording ["B"] for "q3" removes Q3 and gives [q4:[C],
     * q3:[B]]; questionName must not be null since equalsIgnoreCase is called on it.
     */
    public void recordAnswer(List<String> options, String questionName) {
        List<SurveyResultRequest.SurveyRequestBody> list = new ArrayList<>();
        SurveyResultRequest.SurveyRequestBody request = new SurveyResultRequest.SurveyRequestBody();
        request.setOptionId(options);
        request.setQuestionId(questionName);
        if (selectedAnswers.getValue() != null) {
            list.addAll(selectedAnswers.getValue());
        }
        for(SurveyResultRequest.SurveyRequestBody object : list) {
            if(questionName.equalsIgnoreCase(object.getQuestionId())) {
                // The break right after remove ends iteration before
                // ConcurrentModificationException could be thrown, so only the first match is
                // dropped.
                list.remove(object);
                break;
            }
        }
        list.add(request);
        selectedAnswers.setValue(list);
    }

    /**
     * When selectedAnswers holds null this still publishes an empty list, so observers are
     * notified even when nothing was removed.
     */
    public void removeAnswer(String questionName) {
        List<SurveyResultRequest.SurveyRequestBody> list = new ArrayList<>();
        if (selectedAnswers.getValue() != null) {
            list.addAll(selectedAnswers.getValue());

            for (SurveyResultRequest.SurveyRequestBody object : list) {
                if (questionName.equalsIgnoreCase(object.getQuestionId())) {
                    list.remove(object);
                    break;
                }
            }
        }
        selectedAnswers.setValue(list);
    }

    /**
     * Does the same as removeAnswer, matching id against each entry's question id.
     */
    public void clearAnswer(String id) {
        List<SurveyResultRequest.SurveyRequestBody> list = new ArrayList<>();
        if (selectedAnswers.getValue() != null) {
            list.addAll(selectedAnswers.getValue());
            for (SurveyResultRequest.SurveyRequestBody object : list) {
                if (id.equalsIgnoreCase(object.getQuestionId())) {
                    list.remove(object);
                    break;
                }
            }
        }
        selectedAnswers.setValue(list);
    }

    public void submitSurvey() {
        // isSubmitting is set here and not reset anywhere in this class.
        isSubmitting.setValue(true);
        SurveyResultRequest surveyResultRequest = new SurveyResultRequest();
        surveyResultRequest.setSurveyRequestBody(selectedAnswers.getValue());
        surveyResultRequest.setCode(surveyCode.getValue());

        // currentQuestionResponse supplies the survey id and must be set before submitting; the
        // answer list is sent as held, which may be null.
        repository.submitSurveyResult(currentQuestionResponse.getValue().getId(), surveyResultRequest);
    }
}
