/*
 * Shows the top leaderboard entries for one difficulty and lets the user go on to pick a puzzle.
 * onCreate reads the difficulty from the intent, binds the layout, and builds the view model with
 * that difficulty. It then starts a shimmer placeholder and observes the view model's leaderboard
 * LiveData. Each emission stops the shimmer and either fills the list or shows error text. The
 * list is cut to ten entries, and the current user's row is marked, or appended if it is not among
 * them.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ActivityShimmerListBinding;
import com.tortavex.connect.adapters.LeaderboardAdapter;
import com.tortavex.connect.jigsaw.viewmodel.LeaderboardViewModel;
import com.tortavex.connect.jigsaw.viewmodel.LeaderboardViewModelFactory;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.view.jigsaw.models.LeaderboardComplexityBasedResponse;

public class LeaderboardComplexityListingActivity extends AppCompatActivity {
    /**
     * The view model supplying the leaderboard data.
     */
    private LeaderboardViewModel viewModel;

    /**
     * Variable to store the complexity type.
     */
    private String complexityType = "";

    /**
     * Set in bindLayout and used by every later step, so bindLayout must run first.
     */
    ActivityShimmerListBinding binding;

    /**
     * Method to trim the data to top 10 users.
     *
     * @param leaderboradResponse The response object.
     */
    private void trimOverallData(LeaderboardComplexityBasedResponse leaderboradResponse) {
        try {
            // Clears indices 10 and up in place. With 15 entries, indices 10 to 14 go and 10
            // remain; with exactly 10, the range is empty and nothing changes.
            leaderboradResponse.getResult().getData().getOverallData()
                    .subList(10, leaderboradResponse.getResult().getData()
                            .getOverallData().size()).clear();
        } catch (Exception ee) {
            // With fewer than 10 entries the range start passes the end, and the exception is
            // caught here, leaving the list as it was.
            ee.printStackTrace();
        }
    }

    /**
     * Method to bind the layout with logic.
     */
    private void bindLayout() {
        // Inflates and sets the content view in one step, returning the generated binding.
        binding = DataBindingUtil.setContentView(this
                , R.layout.activity_leaderboard_complexity_based);
        // Lets LiveData-backed expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    /**
     * Method to update data to the recyclerview.
     * @param leaderboradResponse Response data to be updated to the recyclerview.
     */
    private void updateLeaderboardData(LeaderboardComplexityBasedResponse leaderboradResponse) {
        // Becomes true when the personal record's user id matches an entry in the trimmed top
        // list.
        boolean isOwnDataPresent = false;
        int i;
        if (leaderboradResponse != null) {
            trimOverallData(leaderboradResponse);
            // Sentinel percent values mark the current user's entry in the list.
            for (i = 0; i < leaderboradResponse.getResult().getData().getOverallData().size(); i++) {
                // Ids are compared with equals after trimming, so only a user within the top ten
                // counts as present.
                if (leaderboradResponse.getResult().getData().getOverallData().get(i)
                        .getUsesDetails().getId().equals(leaderboradResponse.getResult().getData()
                                .getPersonalData().getUsesDetails().getId())) {
                    // The loop keeps going after a match, so every entry with that id gets the
                    // marker.
                    leaderboradResponse.getResult().getData().getOverallData().get(i)
                            .getUsesDetails().setPercent(787878.0);
                    isOwnDataPresent = true;
                }
            }
            // If the user is absent, the personal record is marked with a different value and
            // added at the end. A user outside the top ten therefore gives 11 rows instead of 10.
            if(!isOwnDataPresent) {
                leaderboradResponse.getResult().getData().getPersonalData().getUsesDetails()
                        .setPercent(878787.0);
                leaderboradResponse.getResult().getData().getOverallData().add(leaderboradResponse
                        .getResult().getData().getPersonalData());
            }
            // The error text may be visible from an earlier null emission, so it is hidden again
            // on success.
            binding.errorText.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(
                    LeaderboardComplexityListingActivity.this));
            // A new layout manager and adapter are created on every emission, replacing the
            // previous list.
            binding.recyclerView.setAdapter(new LeaderboardAdapter(leaderboradResponse
                    , LeaderboardComplexityListingActivity.this));
        } else {
            // Null data shows the error text and leaves the list empty.
            binding.errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to observe the live data object.
     */
    private void observeLeaderboard() {
        // Every emission, including null, ends the shimmer before the result is shown.
        final Observer<LeaderboardComplexityBasedResponse> observer = leaderboradResponse -> {
            binding.shimmerContainer.stopShimmerAnimation();
            binding.shimmerContainer.setVisibility(View.GONE);
            if (leaderboradResponse != null) {
                updateLeaderboardData(leaderboradResponse);
            } else {
                updateLeaderboardData(null);
            }
        };
        // Tied to this activity's lifecycle, so updates stop when the activity is destroyed.
        viewModel.leaderboard.observe(this, observer);
    }

    /**
     * Method to initialize the view model.
     */
    private void setupViewModel() {
        // The factory receives complexityType, so onCreate must read the intent extra before
        // calling this.
        viewModel = new ViewModelProvider(this
                , new LeaderboardViewModelFactory(getApplication(), complexityType))
                .get(LeaderboardViewModel.class);
        // Exposes the view model to the layout's binding expressions.
        binding.bindItem(viewModel);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the type stays the empty string; with extras but no such key, getString
        // returns null.
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            complexityType = extras.getString("complexity_type");
        }
        // Order matters: the binding must exist before the view model is bound to it, and the
        // shimmer starts before observing so a quick result still stops it.
        bindLayout();
        setupViewModel();
        binding.shimmerContainer.startShimmerAnimation();
        observeLeaderboard();
        binding.backImage.setOnClickListener(view -> finish());
        // Passes the difficulty on under the key type_of_complexity and closes this screen, so
        // going back skips the leaderboard.
        binding.proceedButton.setOnClickListener(view -> {
            Intent gameIntent = new Intent(LeaderboardComplexityListingActivity.this
                    , PuzzleSelectionActivity.class);
            gameIntent.putExtra("type_of_complexity", complexityType);
            startActivity(gameIntent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns with a toast; the screen and its observer stay active without a network.
        if(!NetworkUtils.isNetworkAvailable(LeaderboardComplexityListingActivity.this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.err_no_internet)
                    , Toast.LENGTH_SHORT).show();
        }
    }
}
