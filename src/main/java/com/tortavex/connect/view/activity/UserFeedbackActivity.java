/*
 * Feedback form where the user picks one of five smileys, may pick one of six tags, writes a
 * comment and submits it to the server. The three lower smileys fill the first five tags from
 * lists that fetchFeedbackTags downloads when the screen opens, while the two happy smileys hide
 * the tags. The choices live in selectedFeedback and selectedTag, which the click handlers set,
 * resetTagSelection clears, and validateAndSubmit checks before submitFeedback posts them. Each
 * network call shows a ProgressDialogHelper that its callbacks dismiss.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.FormBaseBinding;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.FeedbackRequestBody;
import com.tortavex.connect.models.FeedbackTagResponse;
import com.tortavex.connect.models.UserFeedbackResponse;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.viewmodel2.SettingsViewModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFeedbackActivity extends AppCompatActivity {

    /**
     * An empty selectedFeedback means no smiley yet; otherwise it holds one of ExtremelySad, Sad,
     * Neutral, Happy or ExtremelyHappy. An empty selectedTag means no tag is chosen.
     */
    private String selectedFeedback = "", selectedTag = "";
    /**
     * Set by initBinding in onCreate; every handler and callback reaches the views through it.
     */
    FormBaseBinding binding;
    private ProgressDialogHelper submitLoadingDialog, tagLoadingDialog;
    /**
     * Overwritten on every submit attempt by whichever validation branch runs.
     */
    private boolean isInputValid = true;
    /**
     * Holds the comment text read on the latest submit tap.
     */
    private String comments = "";
    /**
     * Tag names for the three lower smileys, in server order; only the first five of each are ever
     * shown. They are filled once and never cleared.
     */
    private ArrayList<String> extremelyBadTags = new ArrayList<>();
    private ArrayList<String> badTags = new ArrayList<>();
    private ArrayList<String> neutralTags = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBinding must run first because the view model, the hidden views and all listeners go
        // through the binding.
        super.onCreate(savedInstanceState);
        initBinding();
        initViewModel();
        // Started before the listeners are attached; until the reply arrives the tag lists are
        // empty.
        fetchFeedbackTags();
        // INVISIBLE keeps the space these views take, so the layout does not jump when a smiley
        // reveals them.
        binding.tagLayout.setVisibility(View.INVISIBLE);
        binding.smileyText.setVisibility(View.INVISIBLE);
        binding.commentBox.setVisibility(View.INVISIBLE);
        binding.submitButton.setOnClickListener(v -> validateAndSubmit());

        // Each tag handler first clears every highlight, so at most one tag looks selected, then
        // takes the tag's text as the choice.
        binding.firstTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.firstTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.firstTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.firstTag.getText().toString();
            // A tag left blank by a short list gives an empty selectedTag, which validation then
            // rejects; only a tag with text scrolls down to the comment box.
            if (TextUtils.isEmpty(selectedTag)) {

            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });

        binding.secondTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.secondTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.secondTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.secondTag.getText().toString();
            if (TextUtils.isEmpty(selectedTag)) {
                // not selected
            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });

        binding.thirdTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.thirdTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.thirdTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.thirdTag.getText().toString();
            if (TextUtils.isEmpty(selectedTag)) {
                // not selected
            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });

        binding.fourthTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.fourthTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.fourthTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.fourthTag.getText().toString();
            if (TextUtils.isEmpty(selectedTag)) {
                // not selected
            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });

        binding.fifthTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.fifthTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.fifthTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.fifthTag.getText().toString();
            if (TextUtils.isEmpty(selectedTag)) {
                // not selected
            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });

        // Unlike the other five tags, sixthTag's text is never cleared or refilled by the smiley
        // handlers.
        binding.sixthTag.setOnClickListener(v -> {
            resetTagSelection();
            binding.sixthTag.setBackground(ContextCompat.getDrawable(this, R.drawable.user_feedback_item_selected_background));
            binding.sixthTag.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedTag = binding.sixthTag.getText().toString();
            if (TextUtils.isEmpty(selectedTag)) {
            } else {
                binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
            }
        });


        // The three lower smiley handlers work alike: blank the five tag texts, fill them from the
        // matching list, then mark the chosen smiley.
        binding.extremelySad.setOnClickListener(v -> {
            // Clearing first matters because the fill below may stop partway, and names left over
            // from another smiley must not remain.
            binding.firstTag.setText("");
            binding.secondTag.setText("");
            binding.thirdTag.setText("");
            binding.fourthTag.setText("");
            binding.fifthTag.setText("");

            try {
                // A list shorter than five stops at its first missing index, e.g. with three
                // entries get(3) throws after the first three tags are set, so the fourth and
                // fifth stay blank from the clearing above and the exception is only recorded.
                binding.firstTag.setText(extremelyBadTags.get(0));
                binding.secondTag.setText(extremelyBadTags.get(1));
                binding.thirdTag.setText(extremelyBadTags.get(2));
                binding.fourthTag.setText(extremelyBadTags.get(3));
                binding.fifthTag.setText(extremelyBadTags.get(4));
            } catch (Exception e) {
                // Before the fetch succeeds the lists are empty, so get(0) throws at once and all
                // five tags stay blank.
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            // Switching to a different smiley drops the chosen tag and its highlight. Tapping the
            // same smiley again keeps them.
            if (!selectedFeedback.equalsIgnoreCase("ExtremelySad")) {
                resetTagSelection();
            }


            selectedFeedback = "ExtremelySad";
            // The comment box and caption appear on the first smiley tap and stay visible
            // afterwards.
            binding.commentBox.setVisibility(View.VISIBLE);
            binding.smileyText.setVisibility(View.VISIBLE);
            binding.smileyText.setText(getString(R.string.smiley_extremely_sad));
            // Only the chosen smiley gets its colored icon; the other four switch to their grey
            // versions.
            binding.extremelySad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_sad));
            binding.sad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_sad_grey));
            binding.neutral.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_neutral_grey));
            binding.happy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_happy_grey));
            binding.extremelyHappy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_happy_grey));

            // Shows the tag area again, since a happy smiley may have set it to GONE.
            binding.tagLayout.setVisibility(View.VISIBLE);
        });

        // Same steps as the ExtremelySad handler, using badTags and the Sad caption and icon.
        binding.sad.setOnClickListener(v -> {
            binding.firstTag.setText("");
            binding.secondTag.setText("");
            binding.thirdTag.setText("");
            binding.fourthTag.setText("");
            binding.fifthTag.setText("");

            try {
                binding.firstTag.setText(badTags.get(0));
                binding.secondTag.setText(badTags.get(1));
                binding.thirdTag.setText(badTags.get(2));
                binding.fourthTag.setText(badTags.get(3));
                binding.fifthTag.setText(badTags.get(4));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            if (!selectedFeedback.equalsIgnoreCase("Sad")) {
                resetTagSelection();
            }

            selectedFeedback = "Sad";
            binding.commentBox.setVisibility(View.VISIBLE);
            binding.smileyText.setVisibility(View.VISIBLE);
            binding.smileyText.setText(getString(R.string.smiley_sad));
            binding.extremelySad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_sad_grey));
            binding.sad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_sad));
            binding.neutral.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_neutral_grey));
            binding.happy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_happy_grey));
            binding.extremelyHappy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_happy_grey));
            binding.tagLayout.setVisibility(View.VISIBLE);
        });

        // Same steps again, using neutralTags and the Neutral caption and icon.
        binding.neutral.setOnClickListener(v -> {
            binding.firstTag.setText("");
            binding.secondTag.setText("");
            binding.thirdTag.setText("");
            binding.fourthTag.setText("");
            binding.fifthTag.setText("");

            try {
                binding.firstTag.setText(neutralTags.get(0));
                binding.secondTag.setText(neutralTags.get(1));
                binding.thirdTag.setText(neutralTags.get(2));
                binding.fourthTag.setText(neutralTags.get(3));
                binding.fifthTag.setText(neutralTags.get(4));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            if (!selectedFeedback.equalsIgnoreCase("Neutral")) {
                resetTagSelection();
            }

            selectedFeedback = "Neutral";
            binding.commentBox.setVisibility(View.VISIBLE);
            binding.smileyText.setVisibility(View.VISIBLE);
            binding.smileyText.setText(getString(R.string.smiley_neutral));
            binding.extremelySad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_sad_grey));
            binding.sad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_sad_grey));
            binding.neutral.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_neutral));
            binding.happy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_happy_grey));
            binding.extremelyHappy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_happy_grey));

            binding.tagLayout.setVisibility(View.VISIBLE);
        });

        binding.happy.setOnClickListener(v -> {

            // The happy smileys leave the tag texts alone; changing smiley still clears the chosen
            // tag, so a happy submission carries an empty tag name.
            if (!selectedFeedback.equalsIgnoreCase("Happy"))
                resetTagSelection();

            selectedFeedback = "Happy";
            binding.smileyText.setVisibility(View.VISIBLE);
            binding.commentBox.setVisibility(View.VISIBLE);
            binding.smileyText.setText(getString(R.string.smiley_happy));
            binding.extremelySad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_sad_grey));
            binding.sad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_sad_grey));
            binding.neutral.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_neutral_grey));
            binding.happy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_happy));
            binding.extremelyHappy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_happy_grey));
            // GONE collapses the tag area entirely, unlike the INVISIBLE used at start-up.
            binding.tagLayout.setVisibility(View.GONE);
            // Scrolls to the comment box, since a comment is the only input a happy rating
            // requires.
            binding.scrollView.scrollTo(binding.commentBox.getLeft(), binding.commentBox.getBottom());
        });

        // Mirrors the Happy handler with the ExtremelyHappy caption and icon.
        binding.extremelyHappy.setOnClickListener(v -> {

            if (!selectedFeedback.equalsIgnoreCase("ExtremelyHappy")) {
                resetTagSelection();
            }

            selectedFeedback = "ExtremelyHappy";
            binding.smileyText.setVisibility(View.VISIBLE);
            binding.commentBox.setVisibility(View.VISIBLE);
            binding.smileyText.setText(getString(R.string.smiley_extremely_happy));
            binding.extremelySad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_sad_grey));
            binding.sad.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_sad_grey));
            binding.neutral.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_neutral_grey));
            binding.happy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_happy_grey));
            binding.extremelyHappy.setImageDrawable(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.ic_extremely_happy));

            // Unlike the Happy handler, this one does not scroll to the comment box.
            binding.tagLayout.setVisibility(View.GONE);

        });

        // The back image closes the form, the same as the system back button.
        binding.backImage.setOnClickListener(v -> finish());

    }

    /**
     * Restores all six tags to the unselected look and drops the chosen tag.
     */
    private void resetTagSelection() {
        // Clearing the choice here is what forces the user to pick a tag again after any smiley
        // change.
        selectedTag = "";
        binding.firstTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.firstTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

        binding.secondTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.secondTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

        binding.thirdTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.thirdTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

        binding.fourthTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.fourthTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

        binding.fifthTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.fifthTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

        binding.sixthTag.setBackground(ContextCompat.getDrawable(UserFeedbackActivity.this, R.drawable.user_feedback_item_background));
        binding.sixthTag.setTextColor(ContextCompat.getColor(UserFeedbackActivity.this, R.color.feedback_tag_color_unselected));

    }

    private void fetchFeedbackTags() {

        tagLoadingDialog = new ProgressDialogHelper(UserFeedbackActivity.this);
        tagLoadingDialog.showBlocking(UserFeedbackActivity.this);

        ApiService service = ApiServiceFactory.createConfiguredApi(ApiService.class);
        // enqueue runs the request off the main thread; Retrofit on Android delivers the callbacks
        // on the main thread, where the Toasts and dismissals below run.
        service.getFeedbackTags().enqueue(new Callback<FeedbackTagResponse>() {
            @Override
            public void onFailure(Call<FeedbackTagResponse> call, Throwable e) {
                // On failure the lists stay empty, so the first five tags show blank under every
                // lower smiley.
                if (tagLoadingDialog != null)
                    tagLoadingDialog.dismiss();
                // The form stays open, and happy ratings can still be submitted because they need
                // no tag.
                Toast.makeText(UserFeedbackActivity.this, getString(R.string.api_error_message_feedback_initial_datafetch), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<FeedbackTagResponse> call, Response<FeedbackTagResponse> response) {

                try {
                    // A null body, as with an HTTP error status, leaves all three lists empty.
                    if (response.body() != null) {

                        // Only the first element of data is read; an empty data list throws here
                        // and is caught below.
                        for (int i = 0; i < response.body().getData().get(0).getExtremelyBad().size(); i++) {
                            // Names are appended rather than replacing earlier ones, which works
                            // because this fetch runs once, from onCreate.
                            extremelyBadTags.add(response.body().getData().get(0).getExtremelyBad().get(i).getName());
                        }
                        for (int i = 0; i < response.body().getData().get(0).getBad().size(); i++) {
                            badTags.add(response.body().getData().get(0).getBad().get(i).getName());
                        }
                        for (int i = 0; i < response.body().getData().get(0).getNeutral().size(); i++) {
                            neutralTags.add(response.body().getData().get(0).getNeutral().get(i).getName());
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Dismissal sits after the try so the dialog closes even when parsing throws.
                if (tagLoadingDialog != null)
                    tagLoadingDialog.dismiss();

            }
        });
    }

    /**
     * Inflates activity_userfeedback through data binding and makes this activity the lifecycle
     * owner so bound LiveData updates reach the views.
     */
    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_userfeedback);
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        // The view model is only handed to the layout binding; this class reads nothing from it.
        SettingsViewModel viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void validateAndSubmit() {
        // The comment is sent untrimmed; trimming is used only for the emptiness checks.
        comments = Objects.requireNonNull(binding.commentBox.getText()).toString();

        // The empty string means no smiley; any other value was set by one of the five handlers.
        if (!selectedFeedback.equals("")) {
            // Happy ratings need only a non-blank comment; the tag is not checked.
            if (selectedFeedback.equals("ExtremelyHappy") || selectedFeedback.equals("Happy")) {

                if (!comments.trim().equals("")) {
                    isInputValid = true;
                } else {
                    Toast.makeText(UserFeedbackActivity.this, getString(R.string.feedback_comment_mandatory), Toast.LENGTH_LONG).show();
                    isInputValid = false;
                }

            } else if (selectedFeedback.equals("ExtremelySad") || selectedFeedback.equals("Sad") || selectedFeedback.equals("Neutral")) {

                // Lower ratings check the tag before the comment, so with neither only the tag
                // message appears; e.g. Sad with a tag and a comment of three spaces fails on the
                // comment.
                if (!selectedTag.equals("")) {
                    if (!comments.trim().equals("")) {
                        isInputValid = true;
                    } else {
                        Toast.makeText(UserFeedbackActivity.this, getString(R.string.feedback_comment_mandatory), Toast.LENGTH_LONG).show();
                        isInputValid = false;
                    }
                } else {
                    Toast.makeText(UserFeedbackActivity.this, getString(R.string.feedback_app_improvement_mandatory), Toast.LENGTH_LONG).show();
                    isInputValid = false;
                }
            }

        } else {
            // With no smiley chosen, nothing else is checked.
            Toast.makeText(UserFeedbackActivity.this, getString(R.string.feedback_category_mandatory), Toast.LENGTH_LONG).show();
            isInputValid = false;
        }

        if (isInputValid) {
            // The body carries the raw comment, the smiley name and the tag name, which is empty
            // for happy ratings.
            FeedbackRequestBody body = new FeedbackRequestBody();
            body.setComments(comments);
            body.setFeedback(selectedFeedback);
            body.setTagName(selectedTag);

            // A new dialog is made on each valid submit and dismissed by either callback of
            // submitFeedback.
            submitLoadingDialog = new ProgressDialogHelper(UserFeedbackActivity.this);
            submitLoadingDialog.showBlocking(UserFeedbackActivity.this);
            submitFeedback(body);
        }
    }

    private void submitFeedback(FeedbackRequestBody body) {
        ApiService service = ApiServiceFactory.createConfiguredApi(ApiService.class);
        service.postUserFeedback(body).enqueue(new Callback<UserFeedbackResponse>() {
            @Override
            public void onFailure(Call<UserFeedbackResponse> call, Throwable e) {
                // Used when no HTTP reply arrived; the message is the same one shown for an error
                // reply.
                if (submitLoadingDialog != null)
                    submitLoadingDialog.dismiss();
                Toast.makeText(UserFeedbackActivity.this, getString(R.string.api_error_message_feedback), Toast.LENGTH_LONG).show();
            }

            // A successful reply shows the success message and closes the form. On an error reply
            // or the failure callback the form stays open so the user can try again.
            @Override
            public void onResponse(Call<UserFeedbackResponse> call, Response<UserFeedbackResponse> response) {
                // The dialog closes before the status is checked, so it goes away on both success
                // and error replies.
                if (submitLoadingDialog != null)
                    submitLoadingDialog.dismiss();
                // isSuccessful covers status codes 200 through 299; e.g. a 400 reply takes this
                // branch.
                if (!response.isSuccessful()) {
                    Toast.makeText(UserFeedbackActivity.this, getString(R.string.api_error_message_feedback), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(UserFeedbackActivity.this, getString(R.string.api_success_message_feedback), Toast.LENGTH_LONG).show();
                // The form closes only after the server has accepted the feedback.
                finish();
            }
        });

    }

}
