/*
 * Shows the end screen of the spot-the-difference game. onCreate restarts the balloon and
 * fireworks Lottie animations and reads the played duration from AppPreferences. It formats that
 * duration with formatElapsedTime into the timer text, and swaps the success message when the
 * launching intent flags the game as already completed.
 */
package com.tortavex.connect.view.spotdiffgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.session.AppPreferences;

public class SpotDifferenceSuccessActivity extends BaseActivity {


    /**
     * Turns milliseconds into text: seconds are the remainder within the minute padded to two
     * digits, and minutes count all whole minutes with no hour field. For example, 5000 gives "05
     * secs" and 0 gives "0 secs"; 125000 gives 125 total seconds, so minute 2 and "2m:05s".
     */
    private String formatElapsedTime(long elapsedTime) {
        String elapsedTimeTxt;
        String seconds;
        try {
            long milliseconds = elapsedTime;
            seconds = Long.toString((milliseconds / 1000) % 60);
            long totalsecs = milliseconds / 1000;
            long minute = (totalsecs / 60);
            // Seconds are 0 to 59 here, so two-digit values stay as they are and single digits
            // gain a leading zero.
            if (seconds.length() >= 2) {
                seconds = seconds.substring(0, 2);
            } else {
                seconds = "0" + seconds;
            }
            if (minute == 0) {
                if (seconds.equals("00")) {
                    elapsedTimeTxt = "0 secs";
                } else {
                    elapsedTimeTxt = seconds + " secs";
                }
            } else {
                elapsedTimeTxt = minute + "m:" + seconds + "s";
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "0m:00s";
        }
        return elapsedTimeTxt;
    }

    public void backToHome(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_difference_success);
        LottieAnimationView baloon_animation = findViewById(R.id.baloon_animation);
        final LottieAnimationView fireworksAnimationView = findViewById(R.id.fireworks_animation);
        // Resetting progress and pausing before play makes each animation start from its first
        // frame.
        baloon_animation.setProgress(0.0f);
        baloon_animation.pauseAnimation();
        baloon_animation.playAnimation();
        fireworksAnimationView.setProgress(0.0f);
        fireworksAnimationView.pauseAnimation();
        fireworksAnimationView.playAnimation();
        Intent intent = getIntent();
        // With no intent, neither the timer nor the message is set, so the layout's own text
        // stays.
        if (intent != null) {
            boolean isAlreadyCompleted = intent.getBooleanExtra("isAlreadyCompleted", false);
            AppPreferences appPreferences = new AppPreferences(this);
            // The time comes from stored preferences, not from the intent; only the completed flag
            // is read from the intent.
            long spotgamePlayedDuration = appPreferences.getSpotgamePlayedDuration();
            AppCompatTextView timerTxt = findViewById(R.id.timer_txt);
            timerTxt.setText(formatElapsedTime(spotgamePlayedDuration));
            AppCompatTextView successMessageTextView = findViewById(R.id.success_message);
            if (isAlreadyCompleted) {
                successMessageTextView.setText("You have already Completed !");
            }
        }
    }
}
