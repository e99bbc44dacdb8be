/*
 * Shows the result screen after a crossword stage and reports the completion to the server.
 * onCreate reads the "stage" and "duration" extras and fills in the time, a partly colored status
 * message, the logo and the button label for stage "1", "2" or "3". It maps the stage to an "S1"
 * to "S3" code and converts the duration text into milliseconds. Both values are sent, with status
 * "Completed", through submitCompletion, which dismisses the progress dialog opened in onCreate
 * once the request finishes either way. The main button and the back icon both just close the
 * screen.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.SuccessBinding;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.viewmodel2.IdleViewModel;
import com.tortavex.connect.models.CrossWordPuzzleSubmitBody;
import com.tortavex.connect.models.CrosswordPuzzleGetUserDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrosswordPuzzleStageCompletionActivity extends AppCompatActivity {

    /**
     * Keeps the default "1" only when getExtras() returns null.
     */
    private String stage = "1";
    /**
     * Stage code sent in the submit body. It is set from stage below and stays "S1" if stage
     * matches none of "1", "2" or "3".
     */
    private String currentStage = "S1";
    /**
     * Duration text as received, shown unchanged in timeText and parsed to milliseconds later in
     * onCreate.
     */
    private String duration = "";
    private IdleViewModel viewModel;
    SuccessBinding binding;

    /**
     * Sends the body asynchronously and, on success or failure alike, only dismisses the passed
     * dialog. The returned details are not read and no error is shown, so the screen behaves the
     * same either way.
     */
    private void submitCompletion(CrossWordPuzzleSubmitBody body, ProgressDialogHelper dialog) {
        ApiService apiService = ApiServiceFactory
                .createConfiguredApi(ApiService.class);

        Call<CrosswordPuzzleGetUserDetails> call = apiService.submitCrossword(body);
        call.enqueue(new Callback<CrosswordPuzzleGetUserDetails>() {
            @Override
            public void onResponse(Call<CrosswordPuzzleGetUserDetails> call, Response<CrosswordPuzzleGetUserDetails> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<CrosswordPuzzleGetUserDetails> call, Throwable t) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

    }

    private void initBinding() {
        binding = DataBindingUtil
                .setContentView(this, R.layout.crossword_success_layout);
        binding.setLifecycleOwner(CrosswordPuzzleStageCompletionActivity.this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(IdleViewModel.class);
        binding.setModel(viewModel);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        initBinding();

        initViewModel();

        // A local, so only submitCompletion's callbacks can dismiss it.
        ProgressDialogHelper loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.showWithMessage(false, "Loading, Please Wait...");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stage = bundle.getString("stage");
            duration = bundle.getString("duration");
        }

        // Matching ignores case. A value outside "1" to "3" skips all three branches, leaving the
        // layout's own texts in place and currentStage at "S1".
        if (stage.equalsIgnoreCase("1")) {
            currentStage = "S1";
            binding.timeText.setText(duration);
            SpannableString ss1 = new SpannableString(getResources()
                    .getString(R.string.completed_stage1));
            // Colors characters 32 to 38. setSpan throws IndexOutOfBoundsException if the resource
            // string is shorter than 39 characters, so any translation of completed_stage1 or
            // completed_stage2 must keep at least that length.
            ss1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat
                    .getColor(CrosswordPuzzleStageCompletionActivity.this,R.color.colorAccent)), 32, 39, 0);
            binding.statusText.setText(ss1);
            binding.logo.setImageDrawable(androidx.core.content.ContextCompat
                    .getDrawable(CrosswordPuzzleStageCompletionActivity.this,R.drawable
                            .ic_crossword_cup_new));
            binding.submitButton.setText(getText(R.string.playstage2));
        } else if (stage.equalsIgnoreCase("2")) {
            currentStage = "S2";
            binding.timeText.setText(duration);
            SpannableString ss1 = new SpannableString(getResources()
                    .getString(R.string.completed_stage2));
            ss1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat
                    .getColor(CrosswordPuzzleStageCompletionActivity.this,R.color.colorAccent)), 32, 39, 0);
            binding.statusText.setText(ss1);
            binding.logo.setImageDrawable(androidx.core.content.ContextCompat
                    .getDrawable
                    (CrosswordPuzzleStageCompletionActivity.this,R.drawable
                            .ic_crossword_star));
            binding.submitButton.setText(getText(R.string.playstage3));
        } else if (stage.equalsIgnoreCase("3")) {
            currentStage = "S3";
            binding.timeText.setText(duration);
            SpannableString ss1 = new SpannableString(getResources()
                    .getString(R.string.completed_stage3));
            // Unlike the other two stages, the colored range here is characters 0 to 6 of
            // completed_stage3.
            ss1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat
                    .getColor(CrosswordPuzzleStageCompletionActivity.this,R.color.colorAccent)), 0, 7, 0);
            binding.statusText.setText(ss1);
            binding.logo.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleStageCompletionActivity.this,R.drawable
                            .ic_crossword_star));
            binding.submitButton.setText(getText(R.string.gotohome));
        }

        // Stays 0 when the text has neither two nor three parts, or when a part fails to parse.
        long durationMillis = 0;
        // An empty duration splits into a single empty part, which matches neither branch below
        // and yields 0.
        String[] units = duration.split(":"); //will break the string up into an array
        List<String> parts = new ArrayList<>(Arrays.asList(units));
        try {
            // "01:02:03" gives 1·3600 + 2·60 + 3 = 3723 s, or 3723000 ms. "05:30" takes the next
            // branch and gives 5·60 + 30 = 330 s, or 330000 ms.
            if (parts.size()==3) {
                long hours = Long.parseLong(units[0]); //first element
                long minutes = Long.parseLong(units[1]); //second element
                long secs = Long.parseLong(units[2]); //third element
                long duration = hours * 60 * 60 + minutes * 60 + secs; //add up our values
                durationMillis = TimeUnit.SECONDS.toMillis(duration);
            } else if (parts.size()==2) {
                long minutes = Long.parseLong(units[0]); //first element
                long secs = Long.parseLong(units[1]); //second element
                long duration = (minutes*60) + secs; //add up our values
                durationMillis = TimeUnit.SECONDS.toMillis(duration);
            }
        } catch (Exception e) {
            // A non-numeric part raises NumberFormatException, which is only logged.
            // durationMillis keeps 0 because it is assigned after all the parses.
            e.printStackTrace();
        }

        // The narrowing cast keeps the low 32 bits, so the value matches durationMillis only below
        // 2^31 ms, about 596 hours.
        int durationInMilli = (int)durationMillis;

        CrossWordPuzzleSubmitBody submitBody = new CrossWordPuzzleSubmitBody();
        // Sent as the decimal millisecond count, for example "3723000".
        submitBody.setDuration(String.valueOf(durationInMilli));
        submitBody.setStage(currentStage);
        submitBody.setStatus("Completed");

        // Submission starts as soon as the screen opens, before the user taps anything.
        submitCompletion(submitBody, loadingDialog);
        // Whatever label the branch above set, the button only closes the screen.
        binding.submitButton.setOnClickListener(v -> finish());

        binding.backIcon.setOnClickListener(v -> finish());

    }
}
