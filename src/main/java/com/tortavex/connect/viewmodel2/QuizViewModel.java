/*
 * Steps a user through a quiz, recording one answer per question and submitting them all.
 * selectOption turns the option text in selectedOption into its number id using the question at
 * currentIndex, drops any earlier answer for selectedQuestionId, then appends the new one through
 * addAnswer. submitQuiz packs the answers with surveyCode and durationSeconds into one request for
 * the repository, whose reply lands in submitResult.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.QuizQuestionResultResponse;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.QuizResultRequest;
import com.tortavex.connect.viewmodel.SurveyQuizViewModel;

import java.util.ArrayList;
import java.util.List;

public class QuizViewModel extends AndroidViewModel {

    public MutableLiveData<String> questionTitle = new MutableLiveData<>();
    public MutableLiveData<String> nextButtonText = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Integer> questionIndex = new MutableLiveData<>();
    public MutableLiveData<String> surveyCode = new MutableLiveData<>();
    public MediatorLiveData<Boolean> isSubmitting = new MediatorLiveData<>();
    public MutableLiveData<QuizResponse.QuizResultResponse.QuizQuestionResponse> currentQuestion = new MutableLiveData<>();
    public MutableLiveData<List<QuizResultRequest.QuizRequestBody>> selectedAnswers = new MutableLiveData<>();
    public MutableLiveData<Integer> totalQuestions = new MutableLiveData<>();
    public MutableLiveData<Boolean> isNextEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> currentIndex = new MutableLiveData<>();
    public MutableLiveData<String> selectedOption = new MutableLiveData<>();
    public MutableLiveData<String> selectedQuestionId = new MutableLiveData<>();
    public MutableLiveData<Long> durationSeconds = new MutableLiveData<>();

    // Network Observers
    public MediatorLiveData<NetworkResult<QuizQuestionResultResponse>> submitResult;

    private SurveyQuizViewModel repository;

    public QuizViewModel(Application application) {
        super(application);
        new MutableLiveData<>();

        repository = new SurveyQuizViewModel(application);
        submitResult = repository.quizQuestionResult;
        // The Next label comes from resources, and Next starts disabled until the screen enables
        // it.
        nextButtonText.setValue(getApplication().getString(R.string.next));
        isNextEnabled.setValue(false);
    }

    /**
     * Builds a new list each time and publishes it with setValue, so observers get a fresh
     * instance and the previous list is left unchanged; like every setValue here it must run on
     * the main thread.
     */
    private void addAnswer(List<Integer> options, String questionName){
        List<QuizResultRequest.QuizRequestBody> list = new ArrayList<>();
        QuizResultRequest.QuizRequestBody quizResultRequest = new QuizResultRequest.QuizRequestBody();
        quizResultRequest.setOptionId(options);
        quizResultRequest.setQuestionId(questionName);

        if (selectedAnswers.getValue() != null) {
            list.addAll(selectedAnswers.getValue());
        }

        list.add(quizResultRequest);
        selectedAnswers.setValue(list);
    }

    public void selectOption() {
        List<Integer> options = new ArrayList<>();
        if (currentIndex.getValue() != null && selectedOption.getValue() != null && selectedQuestionId.getValue() != null) {
            // The match is case-insensitive and stops at the first hit; if no option text matches,
            // options stays empty and an answer with no option ids is still recorded.
            for (int j = 0; j < currentQuestion.getValue().getQuizQuestionnarie().get(currentIndex.getValue()).getQuizOption().size(); j++) {
                if (selectedOption.getValue().equalsIgnoreCase(currentQuestion.getValue().getQuizQuestionnarie().get(currentIndex.getValue()).getQuizOption().get(j).getOption())) {
                    options.add(Integer.valueOf(currentQuestion.getValue().getQuizQuestionnarie().get(currentIndex.getValue()).getQuizOption().get(j).getNumberId()));
                    break;
                }
            }

            List<QuizResultRequest.QuizRequestBody> list = new ArrayList<>();
            if (selectedAnswers.getValue() != null) {
                list.addAll(selectedAnswers.getValue());
                for (QuizResultRequest.QuizRequestBody object : list) {
                    // The break right after remove ends the loop before the iterator's next step,
                    // which would otherwise throw ConcurrentModificationException.
                    if (selectedQuestionId.getValue().equalsIgnoreCase(object.getQuestionId())) {
                        list.remove(object);
                        break;
                    }
                }
            }

            selectedAnswers.setValue(list);
            // Example: answers [q1:[2], q2:[5]] with selectedQuestionId "Q1" and an option whose
            // number id is 3 become [q2:[5]] above, then [q2:[5], Q1:[3]], so a changed answer
            // moves to the end.
            addAnswer(options, selectedQuestionId.getValue());
        }
    }

    public void submitQuiz() {
        // isSubmitting is not cleared here; the outcome is reported through submitResult.
        isSubmitting.setValue(true);
        QuizResultRequest quizResultRequest = new QuizResultRequest();
        quizResultRequest.setQuizRequestBody(selectedAnswers.getValue());
        quizResultRequest.setCode(surveyCode.getValue());
        quizResultRequest.setDuration(durationSeconds.getValue());

        // The id of the object in currentQuestion identifies what is submitted, so currentQuestion
        // must be set first.
        repository.submitQuizResult(currentQuestion.getValue().getId(), quizResultRequest);
    }
}
