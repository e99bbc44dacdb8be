/*
 * Scans a QR code with a camera fragment and uses it to open a survey, a feedback form or a quiz,
 * chosen by the survey_screen value that the launching intent places in the view model's progress.
 * A detected code is stored in selectedSurvey and isLoading is posted true. The isLoading observer
 * then fetches a survey for progress 1 or 2, or a quiz for progress 3. The result arrives through
 * the surveyResponse or quizResponse LiveData and either starts the matching questions activity
 * and finishes this one, or shows an alert whose OK button restarts the scanner. hasError drives
 * the progress dialog.
 */
package com.tortavex.connect.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.QrCodeBinding;
import com.tortavex.connect.camera.CameraScanFragment;
import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.fragment.ProgressDialogFragment;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.ui.dialog.ConfirmationDialog;
import com.tortavex.connect.viewmodel2.DashboardViewModel;

import java.util.Objects;

public class ScanQrCodeActivity extends BaseActivity implements
        CameraScanFragment.QrDetectionListener, ConfirmationDialog.DialogActionListener {

    private DashboardViewModel viewModel;
    /**
     * Holds the current alert; showAlert replaces it and the dialog callbacks dismiss it.
     */
    private AlertDialog alertDialog;
    private QrCodeBinding binding;

    /**
     * A SUCCESS result is mapped from the quiz's status and type. The statuses new and launched
     * match ignoring case, but closed and paused must match exactly. For example, status Launched
     * with type QUIZ opens the questions, while status Closed falls to the final else and shows
     * the generic unable-to-process text. ERROR results map NO_RECORDS_FOUND and USER_ATTEND to
     * fixed messages and otherwise show the error's own message. A null or any other status
     * returns without an alert.
     */
    private void handleQuizResult(NetworkResult<QuizResponse> quizResponseNetworkResult) {
        String error = "";
        if (quizResponseNetworkResult != null) {
            if (quizResponseNetworkResult.getStatus() != null && quizResponseNetworkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                QuizResponse.QuizResultResponse.QuizQuestionResponse questionsData = quizResponseNetworkResult.getData().getQuizResultResponse().geQuizQuestionResponse();
                if (questionsData == null) {
                    error = getString(R.string.we_are_unable_proces);
                } else if (questionsData.getStatus().equalsIgnoreCase("new")) {
                    if (questionsData.getType().equalsIgnoreCase("quiz")) {
                        error = getString(R.string.quiz) + " " + getString(R.string.error_new_code);
                    } else {
                        // Only quiz-type codes are accepted here; any other type is reported as an
                        // invalid code.
                        error = getString(R.string.invalid_error_code);
                    }
                } else if (questionsData.getStatus().equalsIgnoreCase("launched")) {
                    if (questionsData.getType().equalsIgnoreCase("quiz")) {
                        openQuizQuestions(questionsData);
                        return;
                    } else {
                        error = getString(R.string.invalid_error_code);
                    }
                } else if (questionsData.getStatus().equals("closed") || questionsData.getStatus().equals("paused")) {
                    if (questionsData.getType().equalsIgnoreCase("quiz")) {
                        error = getString(R.string.quiz) + " " + getString(R.string.error_deactivate_code);
                    } else {
                        error = getString(R.string.invalid_error_code);
                    }
                } else {
                    error = getString(R.string.we_are_unable_proces);
                }
            } else if (quizResponseNetworkResult.getStatus() != null && quizResponseNetworkResult.getStatus() == NetworkResult.Status.ERROR) {
                if (quizResponseNetworkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_RECORDS_FOUND))
                    error = getString(R.string.invalid_error_code);
                else if (quizResponseNetworkResult.getError().getErrorType().equals(ApiException.ErrorType.USER_ATTEND))
                    error = getString(R.string.quiz) + " " + getString(R.string.error_already_submit_code);
                else
                    error = quizResponseNetworkResult.getError().getMessage();
            } else {
                return;
            }
        } else {
            error = getString(R.string.we_are_unable_proces);
        }
        showAlert(error);
    }

    private void openQuizQuestions(QuizResponse.QuizResultResponse.QuizQuestionResponse questionsData) {
        // A missing or empty questionnaire is reported as an invalid code instead of opening an
        // empty quiz.
        if (questionsData == null || questionsData.getQuizQuestionnarie() == null || questionsData.getQuizQuestionnarie().isEmpty()) {
            showAlert(getString(R.string.invalid_error_code));
        } else {
            Intent intent = new Intent(ScanQrCodeActivity.this, QuizQuestionsActivity.class);
            // The progress value and the scanned code go along with the question data;
            // survey_screen is the same key that readSurveyScreenExtra reads.
            intent.putExtra("survey_screen", viewModel.progress.getValue());
            intent.putExtra("qr_code", viewModel.selectedSurvey.getValue());
            intent.putExtra("question_data", questionsData);
            startActivity(intent);
            // Finishing removes the scanner, so going back from the questions does not return to
            // it.
            finish();
        }
    }

    private void openSurveyQuestions(SurveyResponse.SurveyResultResponse.SurveyQuestionResponse questionsData) {
        Intent intent = new Intent(ScanQrCodeActivity.this, SurveyQuestionsActivity.class);
        intent.putExtra("survey_screen", viewModel.progress.getValue());
        intent.putExtra("qr_code", viewModel.selectedSurvey.getValue());
        intent.putExtra("question_data", questionsData);
        startActivity(intent);
        finish();
    }

    private void showAlert(String message) {
        // Any earlier alert is closed first, so a second result does not stack another alert and
        // alertDialog refers to the latest one.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog.dismiss();
        }

        // The dialog id lets onPositiveClick and onNegativeClick recognise this alert.
        alertDialog = new ConfirmationDialog(this, R.id.dialog_app_alert_qrCode_id, 0,
                message, R.string.ok).create();
        alertDialog.show();
    }

    private void handleScanAction(boolean status) {
        // Progress 1 or 2 fetches a survey and progress 3 fetches a quiz. Any other value, or a
        // false status, does nothing. When offline, no request is made and an alert is shown
        // instead.
        if (status && viewModel.progress.getValue() != null) {
            if (viewModel.progress.getValue() == 1 || viewModel.progress.getValue() == 2) {
                if (isNetworkAvailable()) {
                    viewModel.fetchSurvey();
                    return;
                }
                showAlert(getString(R.string.err_no_internet));
            } else if (viewModel.progress.getValue() == 3) {
                if (isNetworkAvailable()) {
                    viewModel.fetchQuiz();
                    return;
                }
                showAlert(getString(R.string.err_no_internet));
            }
        }
    }

    /**
     * Unlike the quiz path, many cases here return without an alert: a null survey result section,
     * an unknown status, a progress other than 1 or 2, a closed or paused code whose outer status
     * is null, and any error type besides NO_RECORDS_FOUND or USER_ATTEND. Progress 1 expects type
     * survey and progress 2 expects feedback; a mismatch is reported as an invalid code. For
     * example, progress 2 with status launched and type Feedback opens the survey questions, while
     * progress 1 with status new and type feedback shows the invalid code alert.
     */
    private void handleSurveyResult(NetworkResult<SurveyResponse> surveyResponseNetworkResult) {
        String error = "";
        if (surveyResponseNetworkResult != null) {
            if (surveyResponseNetworkResult.getStatus() != null && surveyResponseNetworkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                SurveyResponse.SurveyResultResponse questionsData = surveyResponseNetworkResult.getData().getSurveyResultResponse();
                if(questionsData == null) return;
                if (questionsData.getSurveyQuestionResponse().getStatus().equalsIgnoreCase("new")) {
                    if (viewModel.progress.getValue() == null) return;
                    if (viewModel.progress.getValue() == 1) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                            error = getString(R.string.survey) + " " + getString(R.string.error_new_code);
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else if (viewModel.progress.getValue() == 2) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                            error = getString(R.string.feedback) + " " + getString(R.string.error_new_code);
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else {
                        return;
                    }
                } else if (questionsData.getSurveyQuestionResponse().getStatus().equalsIgnoreCase("launched")) {
                    if (viewModel.progress.getValue() == null) return;
                    if (viewModel.progress.getValue() == 1) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                            openSurveyQuestions(questionsData.getSurveyQuestionResponse());
                            return;
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else if (viewModel.progress.getValue() == 2) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                            openSurveyQuestions(questionsData.getSurveyQuestionResponse());
                            return;
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else {
                        return;
                    }
                } else if ((questionsData.getStatus() != null && questionsData.getSurveyQuestionResponse().getStatus().equals("closed"))
                        || (questionsData.getStatus() != null && questionsData.getSurveyQuestionResponse().getStatus().equals("paused"))) {
                    if (viewModel.progress.getValue() == null) return;
                    if (viewModel.progress.getValue() == 1) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("survey")) {
                            error = getString(R.string.survey) + " " + getString(R.string.error_deactivate_code);
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else if (viewModel.progress.getValue() == 2) {
                        if (questionsData.getSurveyQuestionResponse().getType().equalsIgnoreCase("feedback")) {
                            error = getString(R.string.feedback) + " " + getString(R.string.error_deactivate_code);
                        } else {
                            error = getString(R.string.invalid_error_code);
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (surveyResponseNetworkResult.getStatus() != null &&
                    surveyResponseNetworkResult.getStatus() == NetworkResult.Status.ERROR) {
                // NO_RECORDS_FOUND is reported as an invalid code whatever the progress is.
                if (surveyResponseNetworkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_RECORDS_FOUND)) {
                    error = getString(R.string.invalid_error_code);
                } else if (surveyResponseNetworkResult.getError().getErrorType().equals(ApiException.ErrorType.USER_ATTEND)) {
                    if (viewModel.progress.getValue() == 1) {
                        error = getString(R.string.survey) + " " + getString(R.string.error_already_submit_code);
                    } else if (viewModel.progress.getValue() == 2) {
                        error = getString(R.string.feedback) + " " + getString(R.string.error_already_submit_code);
                    } else {
                        error = getString(R.string.invalid_error_code);
                    }
                } else
                    return;
            } else {
                return;
            }
        } else {
            error = getString(R.string.we_are_unable_proces);
        }
        showAlert(error);

    }

    private void readSurveyScreenExtra() {
        // With no extras at all, progress keeps the value the view model already holds. Extras
        // without survey_screen set it to 0, and for 0 handleScanAction makes no request.
        if (getIntent().getExtras() == null) return;
        viewModel.progress.setValue(getIntent().getExtras().getInt("survey_screen", 0));
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);
        binding.setLifecycleOwner(this);
    }

    private void observeViewModel() {
        // isLoading carries the scan trigger to handleScanAction. hasError, observed below, shows
        // the progress dialog on true and dismisses it on false or null.
        viewModel.isLoading.observe(this, this::handleScanAction);
        viewModel.hasError.observe(this, loading -> {
            if (loading != null && loading) {
                ProgressDialogFragment.show(getSupportFragmentManager(), getText(R.string.loading));
            } else {
                ProgressDialogFragment.dismissProgress(getSupportFragmentManager());
            }
        });
        viewModel.surveyResponse.observe(this, this::handleSurveyResult);
        viewModel.quizResponse.observe(this, this::handleQuizResult);
    }

    private void showScannerFragment() {
        // A new fragment replaces whatever the container holds, so calling this after an alert
        // starts a fresh scan.
        CameraScanFragment cameraScanFragment = new CameraScanFragment();
        cameraScanFragment.setQrDetectionListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.qrCodeFragmentContainer, cameraScanFragment);
        ft.commit();
    }

    private void initViewModel() {
        // The view model is scoped to this activity, so it and its LiveData survive recreation,
        // and observers registered again in onCreate receive the latest values.
        viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        binding.setModel(viewModel);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and the up arrow uses the ic_back drawable; taps on it reach
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public void onQrDetected(com.google.android.gms.vision.barcode.Barcode response) {
        // The scanned text is stored before the trigger is posted, so the fetch started from
        // handleScanAction and the extras passed to the question screens carry this code.
        viewModel.selectedSurvey.setValue(response.displayValue);
        viewModel.isLoading.postValue(true);
    }

    @Override
    public void onPositiveClick(int dialogId) {
        if (dialogId == R.id.dialog_app_alert_qrCode_id) {
            alertDialog.dismiss();
            // OK on the result alert restarts scanning with a new camera fragment.
            showScannerFragment();
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        if (dialogId == R.id.dialog_app_alert_qrCode_id) {
            // Cancel only closes the alert and does not restart the scanner.
            alertDialog.dismiss();
        }
    }

    @Override
    public void onCameraPermissionDenied() {
        Toast.makeText(this, "Camera permission denied!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than RESULT_OK, including a cancel, shows the scanning error
        // toast.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "error in  scanning", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and the view model both come from the binding, the extra and the observers
        // need the view model, and the scanner starts last so a detection finds everything in
        // place.
        initBinding();
        setupToolbar();
        initViewModel();
        readSurveyScreenExtra();
        observeViewModel();
        showScannerFragment();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After going back, super is still called and its result is returned.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
