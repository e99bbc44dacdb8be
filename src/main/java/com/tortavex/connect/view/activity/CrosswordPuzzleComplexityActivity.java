/*
 * Shows a three-stage crossword selection screen and unlocks at most one stage, based on the
 * user's progress as reported by the server. onCreate inflates the layout, hides the stage panel
 * and wires each stage card to open CrosswordPuzzleStagesActivity with a "stage" extra of "1", "2"
 * or "3". Each onResume calls loadUserDetails, which shows a blocking dialog and fetches the
 * user's details through ApiService. The Retrofit callback then styles the three cards, enables at
 * most one of them through setEnabledRecursive, and reveals the panel. A failed request closes the
 * screen.
 */
package com.tortavex.connect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.StageLayoutBaseBinding;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.viewmodel2.PassiveViewModel;
import com.tortavex.connect.models.CrosswordPuzzleGetUserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrosswordPuzzleComplexityActivity extends AppCompatActivity {

    /**
     * Set once by initBinding in onCreate. Every view touched in the callbacks below is reached
     * through it, so those callbacks depend on onCreate having run first.
     */
    StageLayoutBaseBinding binding;
    /**
     * Obtained from ViewModelProvider, so it survives configuration changes. In this class it is
     * only handed to the layout through setViewModel and is not read anywhere else.
     */
    private PassiveViewModel viewModel;
    /**
     * Shared between loadUserDetails and its Retrofit callbacks. The callbacks read this field
     * rather than a captured local, so they dismiss whichever dialog the field holds when the
     * response arrives.
     */
    private ProgressDialogHelper loadingDialog;

    /**
     * Walks the view tree depth first, setting the flag on the view itself and then on every
     * descendant, so a stage card changes state together with the text and icon inside it. A
     * disabled card does not fire the click listener set in onCreate, which is what keeps locked
     * stages from being launched. A view that is not a ViewGroup ends the recursion after one
     * call.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setEnabledRecursive(child, enabled);
            }
        }
    }

    /**
     * Shows a blocking progress dialog and requests the user's crossword state. Each call dismisses
     * any earlier dialog before creating a new one and replacing the field.
     */
    private void loadUserDetails() {
        // Without this step, a second onResume before the earlier response would overwrite the
        // field and leave the older dialog with no reference to dismiss it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.showBlocking(this);


        // A new service instance is built on every load; nothing is cached between calls.
        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread. That is why the callbacks can change views directly.
        apiService.getCrosswordUserDetails().enqueue(new Callback<CrosswordPuzzleGetUserDetails>() {
            @Override
            public void onResponse(Call<CrosswordPuzzleGetUserDetails> call, Response<CrosswordPuzzleGetUserDetails> response) {
                // Dismissed before any branch, so the dialog closes whatever the body holds,
                // including the non-success case that changes no view.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // A null body, as Retrofit returns for a non-2xx HTTP status, falls through to the
                // final else branch, which opens stage one.
                if (response.body() != null) {

                    // A body whose status is not "success" (compared ignoring case) matches no
                    // branch. The views keep whatever state they had, and on the first load
                    // stageLayout stays GONE.
                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        // An empty data list is treated as a user with no progress yet. A
                        // non-empty list is read only through its first element.
                        if (!response.body().getData().isEmpty()) {
                            // The first record's current stage is handled as the last completed
                            // stage: "S1" unlocks stage two, "S2" unlocks stage three and "S3"
                            // unlocks none. Matching ignores case, so "s2" behaves like "S2". Any
                            // other value matches none of the three branches and leaves the views
                            // untouched.
                            if (response.body().getData().get(0).getCurrentStage().equalsIgnoreCase("S1")) {
                                // Only stageTwo, which launches "2", gets the active background.
                                binding.stageOne
                                        .setBackground(androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stageTwo
                                        .setBackground(androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_yellow_bg));
                                binding.stageThree
                                        .setBackground(androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stage1Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                                R.color.hint_color_request_callback));
                                binding.stage2Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,R.color.white));
                                binding.stage3Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                                R.color.hint_color_request_callback));
                                binding.stage1Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                binding.stage2Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_level_2));
                                binding.stage3Icon.setImageDrawable(androidx.core.content.ContextCompat
                                        .getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_wordsearch_lock));
                                // Only the card given ic_yellow_bg is enabled, which keeps the
                                // look and the clickability of the three cards in step.
                                setEnabledRecursive(binding.stageOne, false);
                                setEnabledRecursive(binding.stageTwo, true);
                                setEnabledRecursive(binding.stageThree, false);
                                // The panel is revealed only after styling, so the layout's
                                // default state is never shown while the request is in flight.
                                binding.stageLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getData().get(0).getCurrentStage().equalsIgnoreCase("S2")) {
                                // "S2": only stage "3", launched by stageThree, is open.
                                binding.stageOne
                                        .setBackground(androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stageTwo.setBackground(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stageThree.setBackground(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_yellow_bg));
                                binding.stage1Text.setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                        R.color.hint_color_request_callback));
                                binding.stage2Text.setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                        R.color.hint_color_request_callback));
                                binding.stage3Text.setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,R.color.white));
                                binding.stage1Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                binding.stage2Icon.setImageDrawable(androidx.core.content.ContextCompat
                                        .getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                binding.stage3Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_level_3));
                                setEnabledRecursive(binding.stageOne, false);
                                setEnabledRecursive(binding.stageTwo, false);
                                setEnabledRecursive(binding.stageThree, true);
                                binding.stageLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getData().get(0).getCurrentStage().equalsIgnoreCase("S3")) {
                                binding.stageOne.setBackground(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stageTwo.setBackground(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stageThree.setBackground(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                                binding.stage1Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                                R.color.hint_color_request_callback));
                                binding.stage2Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                                R.color.hint_color_request_callback));
                                binding.stage3Text
                                        .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                                R.color.hint_color_request_callback));
                                binding.stage1Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                binding.stage2Icon.setImageDrawable(androidx.core.content.ContextCompat
                                        .getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                binding.stage3Icon.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_crossword_completed));
                                setEnabledRecursive(binding.stageOne, false);
                                setEnabledRecursive(binding.stageTwo, false);
                                setEnabledRecursive(binding.stageThree, false);
                                binding.stageLayout.setVisibility(View.VISIBLE);
                                // loadUserDetails runs on every onResume, so for a user at "S3"
                                // this message reappears each time the screen returns to the
                                // foreground.
                                Toast.makeText(CrosswordPuzzleComplexityActivity.this,
                                        "You have finished playing all the stages of the puzzle. Winners will be announced soon.",
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Empty data: only stage "1", launched by stageOne, is open, and
                            // both stage icons show the lock.
                            binding.stageOne
                                    .setBackground(
                                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_yellow_bg));
                            binding.stageTwo.setBackground(
                                    androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                            binding.stageThree.setBackground(
                                    androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                            binding.stage1Text.setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,R.color.white));
                            binding.stage2Text
                                    .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,R.color.hint_color_request_callback));
                            binding.stage3Text
                                    .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                            R.color.hint_color_request_callback));
                            binding.stage1Icon
                                    .setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                                            CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_level_1));
                            binding.stage2Icon.setImageDrawable(androidx.core.content.ContextCompat
                                    .getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_wordsearch_lock));
                            binding.stage3Icon.setImageDrawable(androidx.core.content.ContextCompat
                                    .getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_wordsearch_lock));
                            // Clickability here matches the S1 and S2 pattern: the one card with
                            // the active background is the only one enabled.
                            setEnabledRecursive(binding.stageOne, true);
                            setEnabledRecursive(binding.stageTwo, false);
                            setEnabledRecursive(binding.stageThree, false);
                            binding.stageLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Null body: one stage is open, the same as in the empty-data case. The
                    // differences are that stageOne gets crossword_complexity_enabled_background
                    // instead of ic_yellow_bg, and stage1Icon is set to crossword_level_3.
                    binding.stageOne.setBackground(
                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_enabled_background));
                    binding.stageTwo.setBackground(
                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                    binding.stageThree.setBackground(
                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_complexity_button_disable));
                    binding.stage1Text
                            .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,R.color.white));
                    binding.stage2Text
                            .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                    R.color.hint_color_request_callback));
                    binding.stage3Text
                            .setTextColor(androidx.core.content.ContextCompat.getColor(CrosswordPuzzleComplexityActivity.this,
                                    R.color.hint_color_request_callback));
                    binding.stage1Icon
                            .setImageDrawable(androidx.core.content.ContextCompat.getDrawable
                                    (CrosswordPuzzleComplexityActivity.this,R.drawable.crossword_level_3));
                    binding.stage2Icon.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_wordsearch_lock));
                    binding.stage3Icon.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(CrosswordPuzzleComplexityActivity.this,R.drawable.ic_wordsearch_lock));
                    // Stage "1" stays launchable even when the server returned no body.
                    setEnabledRecursive(binding.stageOne, true);
                    setEnabledRecursive(binding.stageTwo, false);
                    setEnabledRecursive(binding.stageThree, false);
                    binding.stageLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CrosswordPuzzleGetUserDetails> call, Throwable throwable) {
                // Dismissed first, so the dialog is gone before the toast appears and the activity
                // closes.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Toast.makeText(CrosswordPuzzleComplexityActivity.this,"Some Technical error. Try again later", Toast.LENGTH_LONG)
                        .show();

                // A network or conversion failure closes the screen instead of showing the stage
                // panel, which is still GONE on a first load.
                finish();
            }
        });
    }

    /**
     * Must run before initViewModel, which writes into the binding created here. setLifecycleOwner
     * lets LiveData bound in the layout update only while this activity is active.
     */
    private void initBinding() {
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_wordsearch_complexity_selection);
        binding.setLifecycleOwner(CrosswordPuzzleComplexityActivity.this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PassiveViewModel.class);
        binding.setViewModel(viewModel);
    }

    /**
     * Back closes this activity in the same way as the back icon and the failure path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        initBinding();
        initViewModel();

        // Hidden until a response styles the cards. The first request starts right after this,
        // because onResume follows onCreate.
        binding.stageLayout.setVisibility(View.GONE);
        // All three cards launch the same activity and differ only in the "stage" extra. Each
        // listener fires only while setEnabledRecursive has left its card enabled.
        binding.stageOne.setOnClickListener(v -> {
            Intent intent = new Intent(CrosswordPuzzleComplexityActivity.this, CrosswordPuzzleStagesActivity.class);
            intent.putExtra("stage", "1");
            startActivity(intent);
        });
        binding.stageTwo.setOnClickListener(v -> {
            Intent intent = new Intent(CrosswordPuzzleComplexityActivity.this, CrosswordPuzzleStagesActivity.class);
            intent.putExtra("stage", "2");
            startActivity(intent);
        });
        binding.stageThree.setOnClickListener(v -> {
            Intent intent = new Intent(CrosswordPuzzleComplexityActivity.this, CrosswordPuzzleStagesActivity.class);
            intent.putExtra("stage", "3");
            startActivity(intent);

        });
        binding.ivBack.setOnClickListener(v-> finish());
    }

    /**
     * Runs on first start and again whenever the user comes back, for example from
     * CrosswordPuzzleStagesActivity, so the unlocked stage reflects the latest server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserDetails();
    }
}
