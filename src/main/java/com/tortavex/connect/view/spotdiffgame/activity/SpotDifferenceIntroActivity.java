/*
 * Entry screen for the game. Each time it resumes, it asks the server for the game's state behind
 * a blocking progress dialog. If the state is Closed, the played flag and the server's duration
 * are stored and the completed screen opens. Any other state plays the intro animation and reveals
 * the start button, and startGame then opens the game and closes this screen. A missing body, data
 * or state, or a failed request, shows an error toast and closes the screen.
 */
package com.tortavex.connect.view.spotdiffgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.SpotGameResponse;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpotDifferenceIntroActivity extends BaseActivity {

    private ProgressDialogHelper messageDialog;

    /**
     * Slides img3 down from two of its own heights above its place into its place over 700 ms. The
     * start button appears at once, before the slide ends.
     */
    private void showIntroAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(700);
        // Fill-after holds the end position. Clearing the animation on end leaves the view at its
        // layout place, which is where the slide ends, since the final offset is 0.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        AppCompatImageView objectImage=findViewById(R.id.img3);
        objectImage.setVisibility(View.VISIBLE);
        objectImage.startAnimation(animation);
        AppCompatButton startGameButton=findViewById(R.id.start_btn);
        startGameButton.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                objectImage.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_difference_start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning to this screen asks the server
        // again.
        loadGameState();
    }

    private void openCompletedScreen() {
        Intent intent = new Intent(this, SpotDifferenceSuccessActivity.class);
        intent.putExtra("isAlreadyCompleted", true);
        openActivity(intent, true);
        SpotDifferenceIntroActivity.this.finish();
    }

    /**
     * Finishing here takes this screen off the back stack, so leaving the game does not return to
     * the intro.
     */
    public void startGame(View view) {
        openActivity(new Intent(this, SpotDifferenceActivity.class), true);
        SpotDifferenceIntroActivity.this.finish();
    }

    public void loadGameState() {
        AppPreferences preferences = new AppPreferences(this);
        final ProgressDialogHelper dialog = new ProgressDialogHelper(this);
        messageDialog = dialog;
        dialog.showBlocking(this);
        ApiService api = Objects.requireNonNull(ApiServiceFactory.createConfiguredApi(ApiService.class));
        Call<SpotGameResponse> call = api.getSpotGame();
        call.enqueue(new Callback<SpotGameResponse>() {
            @Override
            public void onResponse(Call<SpotGameResponse> call, Response<SpotGameResponse> response) {
                if (dialog != null) dialog.dismiss();
                // Each level is checked before the next is read, so a missing body, data or state
                // closes the screen instead of throwing.
                if (!(response.body() != null && response.body().getData() != null && response.body().getData().getState() != null)) {
                    Toast.makeText(SpotDifferenceIntroActivity.this, "Some Technical error. Try again later", Toast.LENGTH_LONG).show();
                    SpotDifferenceIntroActivity.this.finish();
                } else if (response.body().getData().getState().equalsIgnoreCase("Closed")) {
                    preferences.setGamePlayed(true);
                    // Writes the server's duration to the same preference the game writes when a
                    // round ends, so the completed screen can read it either way.
                    preferences.setSpotgamePlayedDuration(response.body().getData().getGameDuration());
                    openCompletedScreen();
                } else {
                    showIntroAnimation();
                }
            }

            @Override
            public void onFailure(Call<SpotGameResponse> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                Toast.makeText(SpotDifferenceIntroActivity.this, "Some Technical error. Try again later", Toast.LENGTH_LONG).show();
                SpotDifferenceIntroActivity.this.finish();
            }

        });
    }

}
