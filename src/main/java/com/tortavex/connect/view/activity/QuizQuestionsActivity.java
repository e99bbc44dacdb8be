/*
 * onCreate wires the screen in order: the binding comes first, because the toolbar and the view
 * model attach to it, then the intent data, the observers and finally the pager. Answers flow from
 * the pager adapter through onAnswerSelected into QuizViewModel, whose selectedAnswers list
 * onClickNext checks before it moves on. The last Next submits through the view model;
 * isSubmitting drives the progress dialog, and submitResult reaches handleSubmitResult, which
 * opens the score screen on success. startTime survives recreation through the saved state, so the
 * time sent covers the whole quiz.
 */
package com.tortavex.connect.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.QuestionsBinding;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.fragment.ProgressDialogFragment;
import com.tortavex.connect.models.QuizQuestionResultResponse;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.QuizResultRequest;
import com.tortavex.connect.ui.adapter.QuizPagerAdapter;
import com.tortavex.connect.ui.dialog.ConfirmationDialog;
import com.tortavex.connect.viewmodel2.QuizViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Pages through the quiz questions of "question_data", one answer per question, and submits the
 * answers with the code ("qr_code") and the time taken. The score opens ThanksSurveyActivity.
 */
public class QuizQuestionsActivity extends BaseActivity implements QuizPagerAdapter.OnAnswerListener, ConfirmationDialog.DialogActionListener {
    private QuestionsBinding binding;
    private QuizViewModel viewModel;
    /**
     * Only one message dialog is kept; showMessageDialog closes the previous one before opening
     * the next.
     */
    private AlertDialog dialog;
    /**
     * Default screen type, also the fallback when the extra is missing; passed on to the thanks
     * screen.
     */
    private int screenType = 3;
    /**
     * elapsedRealtime in ms when the quiz started; kept across recreation by onSaveInstanceState.
     */
    private long startTime;

    private List<QuizResponse.QuizResultResponse.QuizQuestionResponse.QuizQuestionnarie> getQuestions() {
        // Throws if currentQuestion is empty; the pager and the Next button that lead here are set
        // up only after bindQuizQuestions has found a question.
        return viewModel.currentQuestion.getValue().getQuizQuestionnarie();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_questions);
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(QuizViewModel.class);
        binding.setModel(viewModel);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        binding.toolbar.setTitle(R.string.quiz);
    }

    private void readIntentData() {
        if (getIntent().getExtras() != null) {
            screenType = getIntent().getExtras().getInt("survey_screen", 3);
            // A missing extra stores null; a missing question leaves currentQuestion null, and
            // bindQuizQuestions then builds no pager.
            viewModel.surveyCode.setValue(getIntent().getExtras().getString("qr_code", null));
            viewModel.currentQuestion.setValue(getIntent().getParcelableExtra("question_data"));
        }
    }

    private void bindQuizQuestions() {
        if (viewModel.currentQuestion.getValue() == null) {
            return;
        }
        viewModel.questionTitle.setValue(viewModel.currentQuestion.getValue().getTitle());
        viewModel.currentIndex.setValue(0);
        binding.viewPager.setAdapter(new QuizPagerAdapter(getSupportFragmentManager(), getQuestions(), this));
        updateNextButton();
        binding.actionButton.setOnClickListener(v -> onClickNext());
    }

    private void updateNextButton() {
        // Submit replaces Next on the last page: with 5 questions, when item 4 is current.
        boolean last = binding.viewPager.getCurrentItem() == getQuestions().size() - 1;
        viewModel.nextButtonText.setValue(getString(last ? R.string.submit : R.string.next));
    }

    private boolean isAnswered(int position) {
        // No list yet means no question has been answered.
        List<QuizResultRequest.QuizRequestBody> answers = viewModel.selectedAnswers.getValue();
        if (answers == null) {
            return false;
        }
        String questionId = getQuestions().get(position).getQuestionId();
        for (QuizResultRequest.QuizRequestBody answer : answers) {
            // Question ids are compared ignoring case.
            if (questionId.equalsIgnoreCase(answer.getQuestionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Next moves to the following question once the current one is answered. On the last question
     * it submits the answers.
     */
    private void onClickNext() {
        int position = binding.viewPager.getCurrentItem();
        if (!isAnswered(position)) {
            showMessageDialog(getString(R.string.enter_data));
        } else if (position < getQuestions().size() - 1) {
            binding.viewPager.setCurrentItem(position + 1);
            updateNextButton();
        } else if (isNetworkAvailable()) {
            // Whole seconds, rounded down: 95 400 ms gives 95.
            viewModel.durationSeconds.setValue((SystemClock.elapsedRealtime() - startTime) / 1000);
            viewModel.submitQuiz();
        } else {
            showMessageDialog(getString(R.string.err_no_internet));
        }
    }

    private void handleSubmitResult(NetworkResult<QuizQuestionResultResponse> result) {
        // Any result, even null, ends the submitting state, which dismisses the progress dialog.
        viewModel.isSubmitting.setValue(false);
        if (result == null) {
            return;
        }
        if (result.getStatus() == NetworkResult.Status.SUCCESS) {
            Intent intent = new Intent(QuizQuestionsActivity.this, ThanksSurveyActivity.class);
            intent.putExtra("survey_screen", screenType);
            intent.putExtra("thanks_type", true);
            // ResultFragment formats this value as milliseconds.
            intent.putExtra("secs", viewModel.durationSeconds.getValue() * 1000);
            // The score comes from the server response; the total is the number of questions
            // shown.
            intent.putExtra("result", result.getData().getSurveySuccessResponse().getData().getScore());
            intent.putExtra("total", getQuestions().size());
            startActivity(intent);
            // Finishing removes the quiz from the back stack, so Back from the score screen does
            // not reopen it.
            finish();
        } else if (result.getStatus() == NetworkResult.Status.ERROR) {
            // Falls back to a generic message when the error carries none.
            showMessageDialog(result.getError() != null ? result.getError().getMessage() : getString(R.string.we_are_unable_proces));
        }
    }

    private void observeViewModel() {
        viewModel.isSubmitting.observe(this, isSubmitting -> {
            if (isSubmitting != null && isSubmitting) {
                ProgressDialogFragment.show(getSupportFragmentManager(), getText(R.string.loading));
            } else {
                ProgressDialogFragment.dismissProgress(getSupportFragmentManager());
            }
        });
        viewModel.submitResult.observe(this, this::handleSubmitResult);
    }

    private void showMessageDialog(String message) {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
        dialog = new ConfirmationDialog(this, R.id.dialog_app_survey_id, 0, message, R.string.ok).create();
        dialog.show();
    }

    /**
     * A newly chosen option replaces any earlier answer to the same question.
     */
    @Override
    public void onAnswerSelected(int position, String optionId, String input) {
        viewModel.currentIndex.setValue(position);
        viewModel.selectedOption.setValue(optionId);
        viewModel.selectedQuestionId.setValue(getQuestions().get(position).getQuestionId());
        viewModel.selectOption();
    }

    @Override
    public void onPositiveClick(int requestCode) {
        if (requestCode == R.id.dialog_app_survey_id) {
            // Both buttons only close the message dialog.
            dialog.dismiss();
        }
    }

    @Override
    public void onNegativeClick(int requestCode) {
        if (requestCode == R.id.dialog_app_survey_id) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved start time is reused, so the clock keeps running across it.
        startTime = savedInstanceState != null
                ? savedInstanceState.getLong("start_time", SystemClock.elapsedRealtime())
                : SystemClock.elapsedRealtime();
        initBinding();
        setupToolbar();
        initViewModel();
        readIntentData();
        observeViewModel();
        bindQuizQuestions();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("start_time", startTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back; the item is still passed on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
