/*
 * Runs a spot-the-difference round. Two CustomView overlays share five target points; a find in
 * either view is mirrored onto the other, and a row of indicators marks how many have been found.
 * A Chronometer times the round. pauseTimer and resumeTimer keep paused time out of it through
 * pauseTimestamp, and they are driven by lifecycle callbacks, the exit dialog, the help tooltip
 * and a phone-call listener. When every point is found, finishGame turns the shown time into
 * milliseconds, passes it to SaveSpotDifferenceService, stores it in AppPreferences and opens the
 * success screen after half a second.
 */
package com.tortavex.connect.view.spotdiffgame.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.SpotDifferenceBinding;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.utils.spotdifference.CustomView;
import com.tortavex.connect.view.spotdiffgame.service.SaveSpotDifferenceService;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SpotDifferenceActivity extends BaseActivity {

    private SpotDifferenceBinding binding;
    /**
     * Same Chronometer as binding.timer; resumeTimer assigns it again if it is still null.
     */
    private Chronometer timer;
    /**
     * True from onCreate or onResume until onPause or onDestroy. The phone listener only touches
     * the timer while it is set.
     */
    private boolean gameActive = false;
    /**
     * Holds eight indicator views filled by showDifferenceViews; only the first areaPoints.length
     * of them are shown and reset.
     */
    private AppCompatTextView[] differenceViews;
    /**
     * Set when the phone rings and cleared when the call state returns to idle. While it is set,
     * onPause and onResume leave the timer to the call handler.
     */
    private boolean callInProgress = false;
    private ProgressDialogHelper callMessageDialog;
    /**
     * Kept so that onPause can cancel the dialog if it is still showing.
     */
    private AlertDialog exitDialog;
    /**
     * Each entry is an x and y pair separated by a space and is given to both views. Its length,
     * five, is both the number of indicators shown and the count that ends the round.
     */
    private String[] areaPoints = {
            "88.89468765258789 115.87411159939236",
            "66.0720705986023 89.91539171006946",
            "162.13937091827393 85.13881089952257",
            "174.61218643188477 60.09629143608941",
            "248.12225151062012 66.81502617730034"
    };
    /**
     * Called by either view when a target area is tapped. It counts the true entries in the tapped
     * view's getListSelected array and then mirrors the point onto the other view, so both show
     * it. Each entry must be non-null, since the if unboxes it.
     */
    private CustomView.AreaSelectedListener selectionListener = new CustomView.AreaSelectedListener() {
        @Override
        public void onAreaSelected(int id, int areaIndex, float xPoint, float yPoint) {
            int selectedCount = 0;
            if (id == binding.refCustomView.getId()) {
                Boolean[] arr = binding.refCustomView.getListSelected();
                for (Boolean own : arr) {
                    if (own) selectedCount++;
                }
                binding.customView.addSelectedPoint(areaIndex, xPoint, yPoint);
            } else if (id == binding.customView.getId()) {
                Boolean[] arr = binding.customView.getListSelected();
                for (Boolean own : arr) {
                    if (own) selectedCount++;
                }
                binding.refCustomView.addSelectedPoint(areaIndex, xPoint, yPoint);
            }

            // The shown indicators are first reset to gray, then the switch re-marks one per found
            // difference. For example, a count of 3 marks step1Text, step2Text and step3Text.
            for (int i = 0; i < areaPoints.length; i++) {
                differenceViews[i].setBackgroundResource(R.drawable.round_gray_border_circle);
            }

            // Falls through so that every found difference up to the count gets marked
            switch (selectedCount) {
                case 8:
                    binding.step8Text.setText("");
                    binding.step8Text.setBackgroundResource(R.drawable.ic_select);
                case 7:
                    binding.step7Text.setText("");
                    binding.step7Text.setBackgroundResource(R.drawable.ic_select);
                case 6:
                    binding.step6Text.setText("");
                    binding.step6Text.setBackgroundResource(R.drawable.ic_select);
                case 5:
                    binding.step5Text.setText("");
                    binding.step5Text.setBackgroundResource(R.drawable.ic_select);
                case 4:
                    binding.step4Text.setText("");
                    binding.step4Text.setBackgroundResource(R.drawable.ic_select);
                case 3:
                    binding.step3Text.setText("");
                    binding.step3Text.setBackgroundResource(R.drawable.ic_select);
                case 2:
                    binding.step2Text.setText("");
                    binding.step2Text.setBackgroundResource(R.drawable.ic_select);
                case 1:
                    binding.step1Text.setText("");
                    binding.step1Text.setBackgroundResource(R.drawable.ic_select);
            }


            // With five points, a count of five ends the round; blinking stops on both views
            // before finishGame runs.
            if (selectedCount >= areaPoints.length) {
                binding.refCustomView.setBlink(false);
                binding.customView.setBlink(false);
                finishGame();
            }
        }
    };

    /**
     * Realtime of the last pause. A value of 0 means no pause yet, which makes resumeTimer start
     * the clock from now. A value of -1 means the clock has been resumed since the last pause; only
     * then does a pause take its time, so a second pause keeps the first one's.
     */
    private long pauseTimestamp = 0;

    /**
     * Created once in the constructor, so the same instance that is registered can later be
     * unregistered with LISTEN_NONE.
     */
    private PhoneCallListener phoneCallListener;

    public SpotDifferenceActivity() {
        phoneCallListener = new PhoneCallListener();
    }

    /**
     * Must run after binding is set, since it reads the step views from it; it shows five of the
     * eight indicators.
     */
    private void showDifferenceViews() {
        differenceViews = new AppCompatTextView[]{binding.step1Text, binding.step2Text, binding.step3Text, binding.step4Text, binding.step5Text, binding.step6Text, binding.step7Text, binding.step8Text};
        for (int i = 0; i < areaPoints.length; i++) {
            differenceViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before the first resumeTimer, pauseTimestamp is 0, so a pause at that point records nothing
     * and the next resume restarts the clock from now.
     */
    private void pauseTimer() {
        timer.stop();
        if (pauseTimestamp < 0) pauseTimestamp = SystemClock.elapsedRealtime();
    }

    /**
     * Moves the base forward by the paused gap, so the elapsed time leaves the pause out. Example:
     * base 10,000 ms, paused at 25,000 and resumed at 31,000 adds 6,000. The base becomes 16,000
     * and the display carries on from 15 seconds.
     */
    private void resumeTimer() {
        try {
            if (timer == null) timer = binding.timer;
            if (pauseTimestamp == 0) {
                timer.setBase(SystemClock.elapsedRealtime());
            } else if (pauseTimestamp > 0) {
                long timePassed = SystemClock.elapsedRealtime() - pauseTimestamp;
                timer.setBase(timer.getBase() + timePassed);
            }
            timer.start();
            // Marks the clock as running, so the next pauseTimer records its time.
            pauseTimestamp = -1;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(e.getLocalizedMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
        }
    }


    @SuppressLint("ResourceAsColor")
    private void setupToolbar() {
        // The toolbar's up arrow reaches onOptionsItemSelected as android.R.id.home, which opens
        // the exit dialog.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    /**
     * Callers pause the timer first. Yes resets the clock and closes the screen without calling
     * finishGame, so nothing is saved. No resumes the timer. The dialog cannot be cancelled, so
     * the player has to pick a button.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit the Game ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, id) -> {
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
            SpotDifferenceActivity.this.finish();
        });
        builder.setNegativeButton("No", (dialog, id) -> {
            dialog.cancel();
            resumeTimer();
        });

        exitDialog = builder.create();
        exitDialog.show();
        // Styling runs after show() because the window's message and button views only exist once
        // the dialog is shown.
        if ((exitDialog != null) &&
                (exitDialog.getWindow() != null)) {
            TextView messageText = exitDialog
                    .getWindow().findViewById(android.R.id.message);
            Button positiveButton = exitDialog.getWindow().findViewById(android.R.id.button1);
            Button negativeButton = exitDialog.getWindow().findViewById(android.R.id.button2);
            messageText.setTextAppearance(this,R.style.TextViewStyle_regular);
            positiveButton.setTextAppearance(this,R.style.TextViewStyle_Bold);
            negativeButton.setTextAppearance(this,R.style.TextViewStyle_Bold);
            // No, the choice that keeps playing, is coloured green; Yes, which quits, is red.
            exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.green));
            exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.red));
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the screen; it closes only through the
        // dialog's Yes.
        pauseTimer();
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to be set first, since every later step here reads views from it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_spot_difference);
        setupToolbar();
        timer = binding.timer;
        gameActive = true;
        binding.customView.setSelectedListener(selectionListener);
        binding.customView.setSelectAreaPoints(areaPoints);

        binding.refCustomView.setSelectedListener(selectionListener);
        binding.refCustomView.setSelectAreaPoints(areaPoints);
        binding.bottomImage.setImageResource(R.drawable.kiger_unmodified);
        binding.topImage.setImageResource(R.drawable.kiger_modified);
        showDifferenceViews();
        // Incoming calls pause the game once the phone-state permission is granted (request 2).
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
        gameActive = false;
        try {
            if (timer != null) {
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is returned either way, after the dialog is shown.
        if (item.getItemId() == android.R.id.home) {
            pauseTimer();
            showExitDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameActive = false;
        // cancel() does not run the No button's listener, so resuming play is left to onResume
        // when the screen returns.
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.cancel();
        // While a call is ringing, the call handler has already paused the clock and will resume
        // it, so it is left alone here.
        if (!callInProgress)
            pauseTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2 matches the request made in onCreate. The listener is registered only
            // once permission is granted, so calls before that go unnoticed.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameActive = true;
        // This also starts the clock the first time: after onCreate pauseTimestamp is 0, so
        // resumeTimer sets the base to now.
        if (!callInProgress)
            resumeTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on every onStart. Tapping the top image pauses the clock while the help
        // tooltip is open and resumes it when the tooltip is dismissed.
        binding.topImage.setOnClickListener(v -> {
            pauseTimer();

            new SimpleTooltip.Builder(this)
                    .anchorView(binding.topImage)
                    .text("5 differences are there in between the two images, find those and tap on it. Try to finish the game in lowest possible time to win exciting prizes.")
                    .animated(true)
                    .backgroundColor(ContextCompat.getColor(this, R.color.ash))
                    .arrowColor(ContextCompat.getColor(this, R.color.ash))
                    .textColor(ContextCompat.getColor(this, R.color.black))
                    .transparentOverlay(false)
                    .onDismissListener(tooltip -> {
                        resumeTimer();
                    })
                    .build()
                    .show();
        });
    }

    /**
     * Ringing pauses play behind a message dialog, and idle removes the dialog and resumes play.
     * Off-hook changes nothing, so an answered call keeps the game paused until the call ends.
     */
    public class PhoneCallListener extends PhoneStateListener {
        PhoneCallListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    callInProgress = false;
                    if (callMessageDialog != null) callMessageDialog.dismiss();
                    // If the call ends while the screen is in the background, onResume restarts
                    // the clock instead, since callInProgress is now false.
                    if (gameActive) resumeTimer();
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    callInProgress = true;
                    callMessageDialog = new ProgressDialogHelper(SpotDifferenceActivity.this);
                    callMessageDialog.showWithMessage(false, "Unable to play the game during an incoming call. Game will get resumed automatically once the call got finished.");
                    if (gameActive) pauseTimer();
                    break;
                }
                default: {
                }
            }
        }
    }

    /**
     * Reads the elapsed time back from the chronometer text. Example: "01:02:05" splits into three
     * parts, giving 3725 s or 3,725,000 ms, and "02:05" gives 125 s or 125,000 ms. Any other shape
     * uses now minus base, and a parse failure leaves time at 0.
     */
    public void finishGame() {
        timer.stop();
        String timeText = timer.getText().toString();
        String[] units = timeText.split(":");
        List<String> unitList = new ArrayList<>(Arrays.asList(units));
        long time = 0;
        try {
            if (unitList.size() == 3) {
                String hours = units[0];
                String minutes = units[1];
                String seconds = units[2];

                long totalSeconds = 3600 * Long.parseLong(hours) + 60 * Long.parseLong(minutes) + Long.parseLong(seconds);
                time = TimeUnit.SECONDS.toMillis(totalSeconds);
            } else if (unitList.size() == 2) {
                long minutes = Long.parseLong(units[0]);
                long seconds = Long.parseLong(units[1]);
                long totalSeconds = 60 * minutes + seconds;
                time = TimeUnit.SECONDS.toMillis(totalSeconds);
            } else {
                time = SystemClock.elapsedRealtime() - timer.getBase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A time of 0, from a parse failure or an instant finish, falls back to now minus base.
        // The int cast holds durations up to about 24 days.
        int timeDuration = (int) (time != 0 ? time : (SystemClock.elapsedRealtime() - timer.getBase()));
        Intent intent = new Intent();
        intent.setClass(this, SaveSpotDifferenceService.class);
        intent.putExtra("duration", timeDuration);
        startService(intent);

        String finalTimeText = timer.getText().toString();
        // setBase redraws the text as zero, so the saved final text is written back to keep the
        // finish time on screen.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setText(finalTimeText);
        AppPreferences preferences = new AppPreferences(SpotDifferenceActivity.this);
        preferences.setSpotgamePlayedDuration(timeDuration);
        preferences.setGamePlayed(true);
        // The half-second delay leaves the last indicator and the final time visible before the
        // success screen opens; isAlreadyCompleted false marks a fresh finish.
        new Handler().postDelayed(() -> {
            Intent successIntent = new Intent(SpotDifferenceActivity.this, SpotDifferenceSuccessActivity.class);
            successIntent.putExtra("isAlreadyCompleted", false);
            openActivity(successIntent, true);
            SpotDifferenceActivity.this.finish();
        }, 500);
    }

}
