/*
 * Shows one survey (screen value 1) or feedback form (value 2) whose questions arrive as a parcel
 * in the launch intent, records each answer in SurveyViewModel under its question id, and submits
 * them. In onCreate every step after initBinding uses the binding or view model set by an earlier
 * step, so the order must be kept. Answers flow from SurveyQuestionAdapter callbacks into the view
 * model. Submitting needs a matching answer count and a network, and the observed result opens the
 * thanks screen or shows an error dialog. Back and the toolbar home button both ask for
 * confirmation before leaving.
 */
package com.tortavex.connect.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tortavex.connect.R;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.binding.ActivityMainBinding;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.SurveyQuestionResultResponse;
import com.tortavex.connect.ui.adapter.SurveyQuestionAdapter;
import com.tortavex.connect.ui.dialog.ConfirmationDialog;
import com.tortavex.connect.fragment.ProgressDialogFragment;
import com.tortavex.connect.utils.AnalyticsHelper;
import com.tortavex.connect.viewmodel2.SurveyViewModel;

import java.util.List;
import java.util.Objects;

public class SurveyQuestionsActivity extends BaseActivity implements SurveyQuestionAdapter.OnSurveyAnswerListener, ConfirmationDialog.DialogActionListener {
    private ActivityMainBinding binding;
    private SurveyViewModel viewModel;
    /**
     * The single tracked dialog: each show method cancels the previous one, and the click
     * callbacks dismiss this one.
     */
    private AlertDialog dialog;

    private void bindSurveyQuestions() {
        // Resets the progress state and enables Next before the list is built.
        viewModel.isSubmitting.setValue(false);
        viewModel.isNextEnabled.setValue(true);

        if (viewModel.currentQuestionResponse.getValue() != null) {
            // The questionnaire title is stored in questionId for the view.
            viewModel.questionId.setValue(viewModel.currentQuestionResponse.getValue().getTitle());


            // The adapter gets the question list, this activity as answer listener, and the
            // isLoading value set in readIntentData: false for a survey, true for feedback.
            SurveyQuestionAdapter mSurveyAdapter = new SurveyQuestionAdapter(this,
                    viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie(), this, viewModel.isLoading.getValue());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Vertical orientation
            layoutManager.setOrientation(1);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(mSurveyAdapter);
        }
    }

    private void handleSubmitResult(NetworkResult<SurveyQuestionResultResponse> result) {
        // isSubmitting is cleared first, so the progress dialog closes whatever the result.
        viewModel.isSubmitting.setValue(false);
        if (result != null) {
            if (result.getStatus() == NetworkResult.Status.SUCCESS) {
                // Only a server status of "success" leads on; any other status on a successful
                // call leaves the user on this screen with no message.
                if (result.getData().getSurveySuccessResponse().getStatus().equals("success")) {
                    Intent intent = new Intent(SurveyQuestionsActivity.this, ThanksSurveyActivity.class);
                    // The thanks screen receives the same screen value (1 or 2) and thanks_type
                    // true.
                    intent.putExtra("survey_screen", viewModel.currentQuestion.getValue());
                    intent.putExtra("thanks_type", true);
                    startActivity(intent);
                    finish();
                }
            } else if (result.getStatus() == NetworkResult.Status.ERROR) {
                // Shows the error's message when there is one, otherwise a generic
                // unable-to-process text.
                showMessageDialog(result.getError() != null ? result.getError().getMessage() : this.getString(R.string.we_are_unable_proces));

            }
        }

    }

    private void showConfirmDialog(String message) {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
        // dialog_app_alert_id marks the exit confirmation, whose Yes finishes the activity in
        // onPositiveClick.
        dialog = new ConfirmationDialog(this, R.id.dialog_app_alert_id, 0, message, R.string.yes, R.string.cancel).create();
        dialog.show();
    }

    private void showMessageDialog(String message) {
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
        // dialog_app_survey_id marks an information message whose OK only closes it.
        dialog = new ConfirmationDialog(this, R.id.dialog_app_survey_id, 0, message, R.string.ok).create();
        dialog.show();
    }

    private void confirmExit() {
        // The exit text names a survey for value 1 and feedback for value 2; for any other value
        // no dialog appears and back does nothing.
        if (viewModel.currentQuestion.getValue() != null) {
            if (viewModel.currentQuestion.getValue().intValue() == 1) {
                showConfirmDialog(getString(R.string.exit_alert_msg) + " " + getString(R.string.survey_small));
            } else if (viewModel.currentQuestion.getValue().intValue() == 2) {
                showConfirmDialog(getString(R.string.exit_alert_msg) + " " + getString(R.string.feedback_small));
            }
        }
    }

    private void readIntentData() {
        if (getIntent().getExtras() != null) {
            // A missing survey_screen defaults to 0, which gets no title, no loading flag and no
            // exit dialog.
            viewModel.currentQuestion.setValue(getIntent().getExtras().getInt("survey_screen", 0));
            viewModel.surveyCode.setValue(getIntent().getExtras().getString("qr_code", null));
            // question_data is the parcel that bindSurveyQuestions and the answer callbacks read;
            // when it is absent, nothing is listed.
            viewModel.currentQuestionResponse.setValue(getIntent().getParcelableExtra("question_data"));

            if (viewModel.currentQuestion != null) {
                // 1 is a survey, 2 is a feedback
                if (viewModel.currentQuestion.getValue().intValue() == 1) {
                    binding.toolbar.setTitle(R.string.survey);
                    viewModel.isLoading.setValue(false);
                } else if (viewModel.currentQuestion.getValue().intValue() == 2) {
                    binding.toolbar.setTitle(R.string.feedback);
                    viewModel.isLoading.setValue(true);
                }
            }
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_feedback_questions);
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        // ViewModelProviders keeps the same SurveyViewModel for this activity across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(SurveyViewModel.class);
        binding.bindViewModel(viewModel);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The action bar title is hidden; readIntentData sets the survey or feedback title on the
        // toolbar instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    private void observeViewModel() {
        viewModel.isSubmitting.observe(this, isSubmitting -> {
            // A true value shows the progress dialog; false or null removes it.
            if (isSubmitting != null && isSubmitting) {
                ProgressDialogFragment.show(getSupportFragmentManager(), getText(R.string.loading));
            } else {
                ProgressDialogFragment.dismissProgress(getSupportFragmentManager());
            }
        });

        viewModel.submitResult.observe(this, result -> {
            // Each posted submit result, success or error, is handled here.
            handleSubmitResult(result);
        });
    }

    @Override
    public void onTextAnswer(String answer, int position) {
        // Whitespace-only text counts as no answer and clears that question's entry.
        if (TextUtils.isEmpty(answer.trim())) {
            // position indexes the question list to find the question id the answer is stored
            // under.
            viewModel.clearAnswer(viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
        } else {
            viewModel.selectAnswer(answer, viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
        }
    }

    @Override
    public void onMultiAnswer(List<String> selectedItems, int position) {
        if (selectedItems.size() == 0) {
            // An empty selection removes the question's entry, so it no longer counts toward
            // submit.
            viewModel.removeAnswer(viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
        } else {
            viewModel.recordAnswer(selectedItems, viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
        }
    }

    @Override
    public void onRadioAnswer(String answer, int position) {
        viewModel.selectAnswer(answer, viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
    }

    @Override
    public void onPositiveClick(int requestCode) {
        // Yes on the exit confirmation closes the screen; OK on an information message only closes
        // the dialog.
        if (requestCode == R.id.dialog_app_alert_id) {
            dialog.dismiss();
            finish();
        } else if (requestCode == R.id.dialog_app_survey_id) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRatingAnswer(String answer, int position) {
        viewModel.selectAnswer(answer, viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().get(position).getQuestionId());
    }

    @Override
    public void onNegativeClick(int requestCode) {
        // Cancel on the exit confirmation keeps the user on the screen.
        if (requestCode == R.id.dialog_app_alert_id) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back can only close the screen through the confirmation dialog.
        confirmExit();
    }

    public void onClickSubmitButton(View view) {
        // Compares counts only: with 5 questions, 5 entries in selectedAnswers allow submit, while
        // 4 show the enter-data message.
        if ((viewModel.selectedAnswers.getValue() != null && viewModel.currentQuestionResponse.getValue().getSurveyQuestionnarie().size() == viewModel.selectedAnswers.getValue().size())) {
            if (isNetworkAvailable()) {
                // The outcome arrives later through the submitResult observer.
                viewModel.submitSurvey();
            } else {
                showMessageDialog(getString(R.string.err_no_internet));
            }
        } else {
            showMessageDialog(getString(R.string.enter_data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.getInstance().trackScreen(this, "survey");

        //binding setup
        initBinding();

        //toolbar related setup
        setupToolbar();

        //viewModel setup
        initViewModel();

        //read received intent
        readIntentData();

        observeViewModel();

        //Bind questions to the options
        bindSurveyQuestions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home asks for exit confirmation, and super is still called afterwards.
            confirmExit();
        }
        return super.onOptionsItemSelected(item);
    }
}
