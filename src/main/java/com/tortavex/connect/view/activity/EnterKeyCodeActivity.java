/*
 * Accepts an access code for a survey, feedback form or quiz (selected by the "survey_screen"
 * extra as 1, 2 or 3), submits it through AccessCodeViewModel, and then either opens the matching
 * questions screen or shows an alert. The PinEntryView listener stores the code and calls
 * validateCode; isCodeValid triggers submitKeyCode, which calls submitSurvey or submitQuiz; the
 * surveyResult and quizResult LiveData then feed handleSurveyResult and handleQuizResult.
 * isSubmitting drives a progress dialog, and both handlers reset it to false first. onCreate has
 * to create the binding before the toolbar and view model, and the view model before the title and
 * observers.
 */
package com.tortavex.connect.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.AbstractPinEntryBinding;
import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.fragment.ProgressDialogFragment;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.ui.dialog.ConfirmationDialog;
import com.tortavex.connect.utils.PinEntryView;
import com.tortavex.connect.viewmodel2.AccessCodeViewModel;

import java.util.Objects;

/**
 * Receives the OK and cancel clicks of the alert created in showAlert.
 */
public class EnterKeyCodeActivity extends BaseActivity implements ConfirmationDialog.DialogActionListener {
    private AccessCodeViewModel viewModel;
    private AbstractPinEntryBinding binding;
    /**
     * Holds the single alert currently shown; showAlert replaces it.
     */
    private AlertDialog alertDialog;

    /**
     * Success branch: for status "new", "launched", "closed" or "paused", the type must equal
     * "quiz" ignoring case, otherwise the message is invalid key code. "launched" opens the quiz.
     * ERROR maps NO_RECORDS_FOUND to invalid key code, USER_ATTEND to already submitted, and
     * anything else to the error's own message. A null result gives the generic message.
     */
    private void handleQuizResult(NetworkResult<QuizResponse> networkResult) {
        // Hides the progress dialog before any branch, including the silent returns.
        viewModel.isSubmitting.setValue(false);
        String message;
        if (networkResult != null) {
            if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                QuizResponse.QuizResultResponse.QuizQuestionResponse quizQuestionResponse = networkResult.getData().getQuizResultResponse().geQuizQuestionResponse();
                if (quizQuestionResponse == null) {
                    message = getString(R.string.we_are_unable_proces);
                } else if (quizQuestionResponse.getStatus().equalsIgnoreCase("new")) {
                    if (quizQuestionResponse.getType().equalsIgnoreCase("quiz")) {
                        message = getString(R.string.quiz) + " " + getString(R.string.error_new_code);
                    } else {
                        message = getString(R.string.invalid_key_code);
                    }
                } else if (quizQuestionResponse.getStatus().equalsIgnoreCase("launched")) {
                    if (quizQuestionResponse.getType().equalsIgnoreCase("quiz")) {
                        // Returns without the alert here; openQuizQuestions shows its own alert
                        // when the questionnaire is empty.
                        openQuizQuestions(quizQuestionResponse);
                        return;
                    } else {
                        message = getString(R.string.invalid_key_code);
                    }
                } else if (quizQuestionResponse.getStatus().equals("closed") || quizQuestionResponse.getStatus().equals("paused")) {
                    if (quizQuestionResponse.getType().equalsIgnoreCase("quiz")) {
                        message = getString(R.string.quiz) + " " + getString(R.string.error_deactivate_code);
                    } else {
                        message = getString((R.string.invalid_key_code));
                    }
                } else {
                    message = getString(R.string.we_are_unable_proces);
                }
            } else if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.ERROR) {
                if (networkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_RECORDS_FOUND)) {
                    message = getString(R.string.invalid_key_code);
                } else if (networkResult.getError().getErrorType().equals(ApiException.ErrorType.USER_ATTEND)) {
                    message = getString(R.string.quiz) + " " + getString(R.string.error_already_submit_code);
                } else {
                    message = networkResult.getError().getMessage();
                }
            } else {
                // Any status other than SUCCESS or ERROR returns without an alert.
                return;
            }
        } else {
            message = getString(R.string.we_are_unable_proces);
        }
        showAlert(message);
    }

    /**
     * Opens the quiz only when the questionnaire list is non-empty. The extras carry the attempt
     * count, the entered code and the question response, and finish removes this screen from the
     * back stack.
     */
    private void openQuizQuestions(QuizResponse.QuizResultResponse.QuizQuestionResponse surveyQuestionResponse) {
        if (surveyQuestionResponse != null && surveyQuestionResponse.getQuizQuestionnarie() != null && !surveyQuestionResponse.getQuizQuestionnarie().isEmpty()) {
            Intent intent = new Intent(this, QuizQuestionsActivity.class);
            intent.putExtra("survey_screen", viewModel.attemptCount.getValue());
            intent.putExtra("qr_code", viewModel.inputCode.getValue());
            intent.putExtra("question_data", surveyQuestionResponse);
            startActivity(intent);
            viewModel.isSubmitting.setValue(false);
            finish();
        } else {
            showAlert(getString(R.string.invalid_key_code));
        }
    }

    /**
     * Unlike openQuizQuestions, this does not check the questionnaire before opening.
     */
    private void openSurveyQuestions(SurveyResponse.SurveyResultResponse.SurveyQuestionResponse surveyQuestionResponse) {
        Intent intent = new Intent(this, SurveyQuestionsActivity.class);
        intent.putExtra("survey_screen", viewModel.attemptCount.getValue());
        intent.putExtra("qr_code", viewModel.inputCode.getValue());
        intent.putExtra("question_data", surveyQuestionResponse);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels and dismisses any previous alert first, so alerts do not stack. The dialog id lets
     * onPositiveClick and onNegativeClick recognise this alert.
     */
    private void showAlert(String message) {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog.dismiss();
        }
        alertDialog = new ConfirmationDialog(this, R.id.dialog_app_alert_key_id, 0, message, R.string.ok).create();
        alertDialog.show();
    }

    /**
     * Called with each isCodeValid value, and false does nothing. Attempt counts 1 and 2 submit a
     * survey, 3 submits a quiz, and any other count returns. When offline the switch breaks out so
     * the no-internet alert is shown.
     */
    private void submitKeyCode(boolean isSubmitt) {
        BaseActivity.hideKeyboard(this);
        if (isSubmitt && viewModel.attemptCount.getValue() != null) {
            switch (viewModel.attemptCount.getValue()) {
                case 1:
                case 2:
                    if (isNetworkAvailable()) {
                        viewModel.isSubmitting.setValue(true);
                        viewModel.submitSurvey();
                        return;
                    }
                    break;
                case 3:
                    if (isNetworkAvailable()) {
                        viewModel.isSubmitting.setValue(true);
                        viewModel.submitQuiz();
                        return;
                    }
                    break;
                default:
                    return;
            }
            // Reached only through a break, meaning the network check failed.
            showAlert(getString(R.string.err_no_internet));
        }
    }

    /**
     * Attempt count 1 expects type "survey" and 2 expects "feedback"; a mismatch gives invalid key
     * code. For example, count 2 with status "launched" and type "feedback" opens the questions,
     * while type "survey" shows invalid key code. Unlike the quiz handler, a null result body and
     * unrecognised error types return silently.
     */
    private void handleSurveyResult(NetworkResult<SurveyResponse> networkResult) {
        viewModel.isSubmitting.setValue(false);
        String message;
        if (networkResult != null) {
            if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                SurveyResponse.SurveyResultResponse surveyResultResponse = networkResult.getData().getSurveyResultResponse();
                if (surveyResultResponse == null) {
                    // A success without a result body shows nothing.
                    return;
                }
                if (surveyResultResponse.getSurveyQuestionResponse().getStatus().equalsIgnoreCase("new")) {
                    if (viewModel.attemptCount.getValue() == null) {
                        return;
                    }
                    // Counts other than 1 or 2 return without an alert.
                    switch (viewModel.attemptCount.getValue()) {
                        case 1:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                                message = getString(R.string.survey) + " " + getString(R.string.error_new_code);
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        case 2:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                                message = getString(R.string.feedback) + " " + getString(R.string.error_new_code);
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        default:
                            return;
                    }
                } else if (surveyResultResponse.getSurveyQuestionResponse().getStatus().equalsIgnoreCase("launched")) {
                    if (viewModel.attemptCount.getValue() == null) {
                        return;
                    }
                    switch (viewModel.attemptCount.getValue()) {
                        case 1:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                                openSurveyQuestions(surveyResultResponse.getSurveyQuestionResponse());
                                return;
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        case 2:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                                openSurveyQuestions(surveyResultResponse.getSurveyQuestionResponse());
                                return;
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        default:
                            return;
                    }
                } else if ((networkResult.getStatus() != null && surveyResultResponse.getSurveyQuestionResponse().getStatus().equals("closed")) || (networkResult.getStatus() != null && surveyResultResponse.getSurveyQuestionResponse().getStatus().equals("paused"))) {
                    if (viewModel.attemptCount.getValue() == null) {
                        return;
                    }
                    switch (viewModel.attemptCount.getValue()) {
                        case 1:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                                message = getString(R.string.survey) + " " + getString(R.string.error_deactivate_code);
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        case 2:
                            if (surveyResultResponse.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                                message = getString(R.string.feedback) + " " + getString(R.string.error_deactivate_code);
                            } else {
                                message = getString(R.string.invalid_key_code);
                            }
                            break;
                        default:
                            return;

                    }
                } else {
                    message = getString(R.string.we_are_unable_proces);
                }
            } else if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.ERROR) {
                if (networkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_RECORDS_FOUND)) {
                    message = getString(R.string.invalid_key_code);
                } else if (networkResult.getError().getErrorType().equals(ApiException.ErrorType.USER_ATTEND)) {
                    // The wording depends on the attempt count, and any count other than 1 or 2
                    // falls back to invalid key code.
                    switch (viewModel.attemptCount.getValue()) {
                        case 1:
                            message = getString(R.string.survey) + " " + getString(R.string.error_already_submit_code);
                            break;
                        case 2:
                            message = getString(R.string.feedback) + " " + getString(R.string.error_already_submit_code);
                            break;
                        default:
                            message = getString(R.string.invalid_key_code);
                            break;

                    }
                } else {
                    // Error types other than these two are dropped without an alert.
                    return;
                }
            } else {
                return;
            }
        } else {
            message = getString(R.string.we_are_unable_proces);
        }

        showAlert(message);
    }


    /**
     * Copies the "survey_screen" extra (default 0) into attemptCount and titles the toolbar for 1,
     * 2 or 3. Any other value leaves the title unset, and submitKeyCode will then do nothing.
     */
    private void setToolbarTitle() {
        if (getIntent().getExtras() == null) {
            return;
        }
        // getInt never returns null, so the following check only guards the LiveData value.
        viewModel.attemptCount.setValue(getIntent().getExtras().getInt("survey_screen", 0));
        if (viewModel.attemptCount.getValue() == null) {
            return;
        }
        if (viewModel.attemptCount.getValue() == 1) {
            binding.toolbar.setTitle(R.string.survey);
        } else if (viewModel.attemptCount.getValue() == 2) {
            binding.toolbar.setTitle(R.string.feedback);
        } else if (viewModel.attemptCount.getValue() == 3) {
            binding.toolbar.setTitle(R.string.quiz);
        }
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_key_code);
        binding.setLifecycleOwner(this);
    }

    private void observeLiveData() {
        viewModel.isCodeValid.observe(this, aBoolean -> EnterKeyCodeActivity.this.submitKeyCode(aBoolean));
        // A null value is treated as false, which dismisses the progress dialog.
        viewModel.isSubmitting.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                ProgressDialogFragment.show(getSupportFragmentManager(), getText(R.string.loading));
            } else {
                ProgressDialogFragment.dismissProgress(getSupportFragmentManager());
            }
        });
        viewModel.surveyResult.observe(this, surveyNetworkResult -> handleSurveyResult(surveyNetworkResult));
        viewModel.quizResult.observe(this, quizNetworkResult -> handleQuizResult(quizNetworkResult));
    }

    private void setupPinEntry() {
        binding.pinEntryView.setOnPinEnteredListener(new PinEntryView.PinEnteredListener() {
            @Override
            public void onPinEntered(String key) {
                // The code is stored before validateCode so the view model validates the new
                // value.
                viewModel.inputCode.setValue(key);
                viewModel.validateCode();
            }
        });
    }

    private void initViewModel() {
        // Scoped to this activity, so the instance and its LiveData survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(AccessCodeViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Hides the default title and shows the up arrow with a custom back icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public void onPositiveClick(int dialogId) {
        if (dialogId == R.id.dialog_app_alert_key_id) {
            alertDialog.dismiss();
            binding.pinEntryView.clear();
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        if (dialogId == R.id.dialog_app_alert_key_id) {
            alertDialog.dismiss();
        }
    }

    /**
     * Forwards the attempt count so the scanner receives the same survey, feedback or quiz mode.
     * This screen then finishes and the pin is cleared.
     */
    public void onClickScanQrCode(View view) {
        Intent intent = new Intent(this, ScanQrCodeActivity.class);
        intent.putExtra("survey_screen", viewModel.attemptCount.getValue());
        startActivity(intent);
        finish();
        binding.pinEntryView.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        setupToolbar();
        initViewModel();
        setToolbarTitle();
        observeLiveData();
        setupPinEntry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
