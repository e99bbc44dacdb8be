/*
 * Runs one jigsaw puzzle round. onCreate reads the puzzle settings from the launching intent, sets
 * up the layout for the chosen complexity and loads the image with Glide into resultantImage;
 * createPuzzlePieces cuts that image's drawable into shaped piece views. A Chronometer times play:
 * playState stays 0 until onFirstTouch gets state 1, and pauseTimer and resumeTimer share the
 * static pausedAt so that the lifecycle callbacks, the exit dialog and PhoneCallListener can pause
 * and resume it. Progress is sent to SavePuzzleDetailsService from onFirstTouch and from
 * onPuzzleSolved. Hints for intermediate and expert draw on a count kept in shared preferences.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.jigsaw.controller.DragTouchListener;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.jigsaw.widget.PuzzlePieceView;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.view.jigsaw.services.SavePuzzleDetailsService;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class GamePlayActivity extends AppCompatActivity implements DragTouchListener.TouchCallback {

    /**
     * isSolved and onPuzzleSolved iterate over this list; the list built inside createPuzzlePieces
     * is a local that shares the name, not this field.
     */
    ArrayList<PuzzlePieceView> pieces;
    ImageView border;
    ImageView resultantImage;
    ImageView expertHintImage;
    FrameLayout framesLayout;
    private Chronometer timer;
    /**
     * Static, so one value is shared by every instance of the activity in the process; onCreate
     * resets it to 0, and resumeTimer reads 0 as "never paused" and restarts the chronometer from
     * zero.
     */
    private static long pausedAt;
    private ImageView startStopIcon;
    private int pieceCount;
    private LottieAnimationView balloonAnimation;
    private LottieAnimationView fireworksAnimation;
    private AppCompatTextView statusText;
    private RelativeLayout parentLayout;
    /**
     * 0 until onFirstTouch receives state 1; every pause and resume path checks it so the
     * chronometer is left alone before play begins.
     */
    private int playState = 0;
    /**
     * Set only when a solved puzzle is reported; onDestroy shows the "interrupted" toast whenever
     * it is still false.
     */
    private boolean completed = false;
    private LinearLayoutCompat hintLayout;
    private ImageView hintView;
    private TextView hintCountView;
    /**
     * Filled from the "complexity_type" extra and compared to "beginner", "intermediate" and
     * "expert"; if that extra is absent the value becomes null and the equals calls in onCreate
     * throw NullPointerException.
     */
    private String complexity = "";
    private String puzzleId = "";
    /**
     * Prior attempt count from the intent; reports send it plus one.
     */
    private int attempts;
    ProgressDialogHelper loadingDialog;
    /**
     * Prior solved count from the intent; the final report sends it plus one.
     */
    private int solvedCount;
    private ProgressDialogHelper callDialog;
    /**
     * Last state passed to onFirstTouch, recorded even when it isn't 1; the hint button refuses to
     * work while it is below 1.
     */
    private int callbackState = 0;
    /**
     * Kept as a field so onPause can find and cancel a showing exit dialog.
     */
    private AlertDialog exitDialog;
    /**
     * Registered for call-state events in onCreate and unregistered with LISTEN_NONE in onDestroy.
     */
    private PhoneCallListener phoneStateListener = new PhoneCallListener();
    /**
     * True from a ringing event until the line returns to idle; while true, onPause and onResume
     * leave the chronometer alone so the call handling owns the pause.
     */
    private boolean onCall = false;
    /**
     * True after onCreate (with permission) and onResume, false after onPause and onDestroy; the
     * call listener only touches the chronometer when it is true.
     */
    private boolean inForeground = false;

    /**
     * Pauses the game while the phone rings and resumes it when the call ends, keeping onCall and
     * callDialog in step with the call state.
     */
    public class PhoneCallListener extends PhoneStateListener
    {

        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            switch(state)
            {
                case TelephonyManager.CALL_STATE_IDLE: // 0
                    onCall = false;
                    // callDialog is null until the first ringing event, hence the check.
                    if(callDialog!=null)
                        callDialog.dismiss();

                    // When the activity is in the background only onCall is cleared here; onResume
                    // then sees onCall false and resumes the timer itself.
                    if(inForeground) {
                        if (playState != 0) {
                            resumeTimer(timer); // return timer back
                            startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.pause_curved));
                        }
                    }

                    break;

                // Answering a call changes nothing, so onCall stays true and the game stays paused
                // through the whole call until the idle event.
                case TelephonyManager.CALL_STATE_OFFHOOK: // 2
                    break;

                case TelephonyManager.CALL_STATE_RINGING: // 1
                    onCall = true;

                    // A new dialog is built for each ringing event; the idle case dismisses
                    // whichever one is current.
                    callDialog = new ProgressDialogHelper(GamePlayActivity.this);
                    callDialog.showWithMessage(false, "Unable to play the puzzle during an incoming call. Puzzle will get resumed automatically once the call got finished.");

                    if(inForeground) {
                        if (playState != 0) {
                            // pauseTimer records pausedAt, which the idle case's resumeTimer uses
                            // to shift the base by the length of the call.
                            pauseTimer(timer); // pause timer to stop interruption
                            startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.play_curved));
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Returns true when no piece is still movable, so an empty list counts as solved.
     */
    private boolean isSolved() {
        for (PuzzlePieceView piece : pieces) {
            if (piece.movable) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the remaining hint taps stored under "intermediateHint", defaulting to 0; the same key
     * serves both intermediate and expert puzzles.
     */
    private int getHintCount() {
        SharedPreferences sharedpref;
        sharedpref = getSharedPreferences("HINT_TAPS",MODE_PRIVATE);
        return sharedpref.getInt("intermediateHint",0);
    }

    /**
     * Returns [pieceCount, rows, cols] with rows times cols equal to pieceCount. Example: 12 gives
     * 4 rows by 3 columns. Primes give a single column (7 gives 7 by 1, 17 gives 17 by 1).
     * Any count outside 1 to 45, including 0 after a failed parse, yields an empty
     * list, and reading index 0 then throws IndexOutOfBoundsException.
     */
    private ArrayList<Integer> getGridSizes() {
        ArrayList<Integer> gridSizes = new ArrayList<>();
        // Counts 33 and 39, though not prime, also map to one column; in every branch rows is at
        // least cols, so the grid is never wider than it is tall.
        if (pieceCount == 1) {
            gridSizes.clear();
            gridSizes.add(1);
            gridSizes.add(1);
            gridSizes.add(1);
        }
        if (pieceCount == 2) {
            gridSizes.clear();
            gridSizes.add(2);
            gridSizes.add(2);
            gridSizes.add(1);
        }
        if (pieceCount == 3) {
            gridSizes.clear();
            gridSizes.add(3);
            gridSizes.add(3);
            gridSizes.add(1);
        }
        if (pieceCount == 4) {
            gridSizes.clear();
            gridSizes.add(4);
            gridSizes.add(2);
            gridSizes.add(2);
        }
        if (pieceCount == 5) {
            gridSizes.clear();
            gridSizes.add(5);
            gridSizes.add(5);
            gridSizes.add(1);
        }
        if (pieceCount == 6) {
            gridSizes.clear();
            gridSizes.add(6);
            gridSizes.add(3);
            gridSizes.add(2);
        }
        if (pieceCount == 7) {
            gridSizes.clear();
            gridSizes.add(7);
            gridSizes.add(7);
            gridSizes.add(1);
        }
        if (pieceCount == 8) {
            gridSizes.clear();
            gridSizes.add(8);
            gridSizes.add(4);
            gridSizes.add(2);
        }
        if (pieceCount == 9) {
            gridSizes.clear();
            gridSizes.add(9);
            gridSizes.add(3);
            gridSizes.add(3);
        }
        if (pieceCount == 10) {
            gridSizes.clear();
            gridSizes.add(10);
            gridSizes.add(5);
            gridSizes.add(2);
        }
        if (pieceCount == 11) {
            gridSizes.clear();
            gridSizes.add(11);
            gridSizes.add(11);
            gridSizes.add(1);
        }
        if (pieceCount == 12) {
            gridSizes.clear();
            gridSizes.add(12);
            gridSizes.add(4);
            gridSizes.add(3);
        }
        if (pieceCount == 13) {
            gridSizes.clear();
            gridSizes.add(13);
            gridSizes.add(13);
            gridSizes.add(1);
        }
        if (pieceCount == 14) {
            gridSizes.clear();
            gridSizes.add(14);
            gridSizes.add(7);
            gridSizes.add(2);
        }
        if (pieceCount == 15) {
            gridSizes.clear();
            gridSizes.add(15);
            gridSizes.add(5);
            gridSizes.add(3);
        }
        if (pieceCount == 16) {
            gridSizes.clear();
            gridSizes.add(16);
            gridSizes.add(4);
            gridSizes.add(4);
        }
        if (pieceCount == 17) {
            gridSizes.clear();
            gridSizes.add(17);
            gridSizes.add(17);
            gridSizes.add(1);
        }
        if (pieceCount == 18) {
            gridSizes.clear();
            gridSizes.add(18);
            gridSizes.add(6);
            gridSizes.add(3);
        }
        if (pieceCount == 19) {
            gridSizes.clear();
            gridSizes.add(19);
            gridSizes.add(19);
            gridSizes.add(1);
        }
        if (pieceCount == 20) {
            gridSizes.clear();
            gridSizes.add(20);
            gridSizes.add(5);
            gridSizes.add(4);
        }
        if (pieceCount == 21) {
            gridSizes.clear();
            gridSizes.add(21);
            gridSizes.add(7);
            gridSizes.add(3);
        }
        if (pieceCount == 22) {
            gridSizes.clear();
            gridSizes.add(22);
            gridSizes.add(11);
            gridSizes.add(2);
        }
        if (pieceCount == 23) {
            gridSizes.clear();
            gridSizes.add(23);
            gridSizes.add(23);
            gridSizes.add(1);
        }
        if (pieceCount == 24) {
            gridSizes.clear();
            gridSizes.add(24);
            gridSizes.add(6);
            gridSizes.add(4);
        }
        if (pieceCount == 25) {
            gridSizes.clear();
            gridSizes.add(25);
            gridSizes.add(5);
            gridSizes.add(5);
        }
        if (pieceCount == 26) {
            gridSizes.clear();
            gridSizes.add(26);
            gridSizes.add(13);
            gridSizes.add(2);
        }
        if (pieceCount == 27) {
            gridSizes.clear();
            gridSizes.add(27);
            gridSizes.add(9);
            gridSizes.add(3);
        }
        if (pieceCount == 28) {
            gridSizes.clear();
            gridSizes.add(28);
            gridSizes.add(7);
            gridSizes.add(4);
        }
        if (pieceCount == 29) {
            gridSizes.clear();
            gridSizes.add(29);
            gridSizes.add(29);
            gridSizes.add(1);
        }
        if (pieceCount == 30) {
            gridSizes.clear();
            gridSizes.add(30);
            gridSizes.add(6);
            gridSizes.add(5);
        }
        if (pieceCount == 31) {
            gridSizes.clear();
            gridSizes.add(31);
            gridSizes.add(31);
            gridSizes.add(1);
        }
        if (pieceCount == 32) {
            gridSizes.clear();
            gridSizes.add(32);
            gridSizes.add(8);
            gridSizes.add(4);
        }
        if (pieceCount == 33) {
            gridSizes.clear();
            gridSizes.add(33);
            gridSizes.add(33);
            gridSizes.add(1);
        }
        if (pieceCount == 34) {
            gridSizes.clear();
            gridSizes.add(34);
            gridSizes.add(17);
            gridSizes.add(2);
        }
        if (pieceCount == 35) {
            gridSizes.clear();
            gridSizes.add(35);
            gridSizes.add(7);
            gridSizes.add(5);
        }
        if (pieceCount == 36) {
            gridSizes.clear();
            gridSizes.add(36);
            gridSizes.add(9);
            gridSizes.add(4);
        }
        if (pieceCount == 37) {
            gridSizes.clear();
            gridSizes.add(37);
            gridSizes.add(37);
            gridSizes.add(1);
        }
        if (pieceCount == 38) {
            gridSizes.clear();
            gridSizes.add(38);
            gridSizes.add(19);
            gridSizes.add(2);
        }
        if (pieceCount == 39) {
            gridSizes.clear();
            gridSizes.add(39);
            gridSizes.add(39);
            gridSizes.add(1);
        }
        if (pieceCount == 40) {
            gridSizes.clear();
            gridSizes.add(40);
            gridSizes.add(10);
            gridSizes.add(4);
        }
        if (pieceCount == 41) {
            gridSizes.clear();
            gridSizes.add(41);
            gridSizes.add(41);
            gridSizes.add(1);
        }
        if (pieceCount == 42) {
            gridSizes.clear();
            gridSizes.add(42);
            gridSizes.add(21);
            gridSizes.add(2);
        }
        if (pieceCount == 43) {
            gridSizes.clear();
            gridSizes.add(43);
            gridSizes.add(43);
            gridSizes.add(1);
        }
        if (pieceCount == 44) {
            gridSizes.clear();
            gridSizes.add(44);
            gridSizes.add(22);
            gridSizes.add(2);
        }
        if (pieceCount == 45) {
            gridSizes.clear();
            gridSizes.add(45);
            gridSizes.add(9);
            gridSizes.add(5);
        }
        return gridSizes;
    }

    /**
     * Callers pause the timer before showing this dialog; "Yes" resets the timer and finishes,
     * "No" resumes play if it had started. With setCancelable(false) the back key cannot dismiss
     * it, so one of the two buttons decides.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(GamePlayActivity.this);
        builder.setMessage("Are you sure you want to exit the puzzle ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                timer.stop();
                // Resetting the base to now makes the chronometer read zero before the activity
                // finishes.
                timer.setBase(SystemClock.elapsedRealtime());
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if(playState!=0) {
                    // Relies on the pausedAt set by the pauseTimer call that preceded
                    // showExitDialog, so the time the dialog was open is not counted.
                    resumeTimer(timer);
                }
            }
        });

        exitDialog = builder.create(); // create the AlertDialog object
        exitDialog.show();

        // The dialog's message and button views can only be found after show() has built the
        // window, which is why styling follows the show call.
        TextView messageText = exitDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = exitDialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = exitDialog.getWindow().findViewById(android.R.id.button2);

        messageText.setTextAppearance(this, R.style.TextViewStyle_regular);
        positiveButton.setTextAppearance(this, R.style.TextViewStyle_Bold);
        negativeButton.setTextAppearance(this, R.style.TextViewStyle_Bold);

        // The negative "No" button is colored green and the positive "Yes" button red.
        exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this,R.color.green));
        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this,R.color.red));
    }

    /**
     * Turns milliseconds into a short label by whole seconds. Example: 75500 ms gives seconds 75,
     * minutes 1, seconds 15, so "1min 15s"; 5000 ms gives "05 secs"; anything under one second
     * gives "0 secs". On an exception the empty string is returned after recording it to
     * Crashlytics.
     */
    private String formatTime(long millis) {
        String output = "";
        try {
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            String secStr = Long.toString(seconds);
            // seconds is below 60 after the modulo, so the string has at most two digits; single
            // digits get a leading zero.
            if (secStr.length() >= 2)
                secStr = secStr.substring(0, 2);
            else
                secStr = "0" + secStr;
            if (minutes == 0)
                if (secStr.equals("00"))
                    output = "0 secs";
                else
                    output = secStr + " secs";
            else
                output = minutes + "min " + secStr + "s";
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return output;
    }

    /**
     * Stops the chronometer and stamps the pause moment; resumeTimer later moves the base forward
     * by the time since this stamp. A second pause before a resume overwrites the stamp.
     */
    private void pauseTimer(Chronometer chrono){
        chrono.stop();
        pausedAt = SystemClock.elapsedRealtime();
        startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.play_curved));
    }

    /**
     * Chains two 2-second alpha animations, each starting after 100 ms: the fade-in's end starts
     * the fade-out, and the fade-out's end hides the view, about 4.2 seconds in all. The caller
     * must make the view visible first, as onPuzzleSolved does.
     */
    private void fadeOutText(TextView view) {
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(2000);
        fadeInAnimation.setStartOffset(100);
        Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(2000);
        fadeOutAnimation.setStartOffset(100);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(fadeOutAnimation);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeInAnimation);
    }

    /**
     * With pausedAt 0 the base is set to now, so the display starts at 0:00. Otherwise the base
     * moves forward by the paused span. Example: base 1000 ms, paused at 6000 (showing 5 s),
     * resumed at 9000: base becomes 4000, and the display reads 9000 − 4000 = 5 s and keeps
     * counting. pausedAt is not cleared here, so each resume depends on a pauseTimer call just
     * before it.
     */
    private void resumeTimer(Chronometer chrono){
        long timeElapsedSinceLastResume;
        long timeSpentPausedSinceLastResume = pausedAt;
        long currentTime = SystemClock.elapsedRealtime();
        if (timeSpentPausedSinceLastResume == 0) { // if timer was not paused then pausedAt == 0
            timeElapsedSinceLastResume = 0;
            chrono.setBase(currentTime);
        } else {
            timeElapsedSinceLastResume = currentTime - pausedAt;
            // Increase base with time spent paused.
            chrono.setBase(chrono.getBase() + timeElapsedSinceLastResume);
        }
        chrono.start();
        startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.pause_curved));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getHintCount already sees the new value.
     */
    private void saveHintCount(int count){
        SharedPreferences sharedpref;
        sharedpref = GamePlayActivity.this.getSharedPreferences("HINT_TAPS",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("intermediateHint",count);
        editor.apply();
    }

    /**
     * Scales the shown image to the view's size, cuts it into a rows-by-cols grid and gives every
     * piece a tab-and-notch outline. Pieces beyond the first row or column extend a third of a
     * cell up or left to hold the tab of their shared edge. Needs resultantImage laid out with a
     * BitmapDrawable, since a zero width or height makes createScaledBitmap throw.
     */
    final ArrayList<PuzzlePieceView> createPuzzlePieces() {
        ArrayList<Integer> gridSizes = getGridSizes();
        int size = gridSizes.get(0);
        final int rows = gridSizes.get(1);
        final int cols = gridSizes.get(2);
        final ArrayList<PuzzlePieceView> pieces = new ArrayList(size);
        final Bitmap imageBitmap = scaleBitmap(((BitmapDrawable) resultantImage.getDrawable()).getBitmap(),resultantImage.getWidth(),resultantImage.getHeight());
        final int imageWidth = imageBitmap.getWidth();
        final int imageHeight = imageBitmap.getHeight();

        // Integer division drops the remainder: a 1000 px wide image with 3 columns gives 333 px
        // pieces and the last pixel column is never used.
        final int pieceWidth = imageWidth / cols;
        final int pieceHeight = imageHeight / rows;

        int yCoord = 0;
        for (int row = 0; row < rows; row++) {
            int xCoord = 0;
            for (int col = 0; col < cols; col++) {

                // calculate offset depending on the location of the piece:
                int offsetX = 0, offsetY = 0;
                // The first column and first row have no neighbor to the left or above, so they
                // get no extra margin.
                if (col > 0) {
                    offsetX = pieceWidth / 3;
                }
                if (row > 0) {
                    offsetY = pieceHeight / 3;
                }

                // create piece bitmap:
                Bitmap pieceBitmap = Bitmap.createBitmap(
                        imageBitmap,
                        xCoord - offsetX,
                        yCoord - offsetY,
                        pieceWidth + offsetX,
                        pieceHeight + offsetY);

                // create PuzzlePieceView
                PuzzlePieceView piece = new PuzzlePieceView(getApplicationContext());
                piece.setImageBitmap(pieceBitmap);
                // The target is in the parent's coordinates: the piece's own left edge inside the
                // image plus the image view's left offset, so a piece placed there lines up with
                // resultantImage.
                piece.targetLeft = xCoord - offsetX + resultantImage.getLeft();
                piece.targetTop = yCoord - offsetY + resultantImage.getTop();
                // rowIndex receives the piece bitmap's width and columnIndex its height, both
                // including the offsets.
                piece.rowIndex = pieceWidth + offsetX;
                piece.columnIndex = pieceHeight + offsetY;

                // FRAME
                Bitmap mutableBitmap = Bitmap.createBitmap(pieceWidth + offsetX, pieceHeight + offsetY, Bitmap.Config.ARGB_8888);
                // The bump depth comes from the height alone and is used for left and right bumps
                // too. Example: 200 px tall cells give curveSize 50.
                int curveSize = pieceHeight/4;
                Canvas canvas1 = new Canvas(mutableBitmap);
                Path path = new Path();

                // The outline starts at the top-left of the piece's own cell, just inside the
                // margin added for tabs.
                path.moveTo(offsetX, offsetY);
                if (row == 0) {
                    path.lineTo(pieceBitmap.getWidth(), offsetY); // Top
                } else {
                    // For a row below the first, the top edge runs straight for its first third,
                    // then bulges upward into the margin. Example: width 266 with offsetX 66
                    // leaves 200 px, so the line ends at x 132, the control points sit at x 99 and
                    // x 231 (200 / 6 = 33 in integer math, times 5 is 165), and the curve ends at
                    // x 198.
                    path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3, offsetY);
                    path.cubicTo(
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6, // x1
                            offsetY - curveSize, // y1
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6 * 5, // x2
                            offsetY - curveSize, // y2
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 3 * 2, // x final
                            offsetY); // y final
                    path.lineTo(pieceBitmap.getWidth(), offsetY);
                }

                // right:
                if (col == cols - 1) {
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight()); // bottom right
                } else {
                    // A column before the last gets a notch: the control points pull the right
                    // edge inward by curveSize between one and two thirds of the height, matching
                    // the tab the next column pushes out to its left.
                    path.lineTo(pieceBitmap.getWidth(), offsetY + (pieceBitmap.getHeight() - offsetY) / 3);
                    path.cubicTo(
                            pieceBitmap.getWidth() - curveSize, // x1
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 6, // y1
                            pieceBitmap.getWidth() - curveSize, // x2
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 6 * 5, // y2
                            pieceBitmap.getWidth(), // x final
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 3 * 2); // y final
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight()); // bottom right
                }

                // bottom:
                if (row != rows - 1) { // not on the last row
                    // Rows above the last get a notch in the bottom edge, drawn right to left with
                    // control points curveSize above the edge, so the next row's upward tab fits
                    // into it.
                    path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3 * 2, pieceBitmap.getHeight());
                    path.cubicTo(
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6 * 5, // x1
                            pieceBitmap.getHeight() - curveSize, // y1
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6, // x2
                            pieceBitmap.getHeight() - curveSize, // y2
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 3, // x final
                            pieceBitmap.getHeight()); // y final
                }

                // Runs along the bottom to the bottom-left corner of the cell, past the left
                // margin.
                path.lineTo(offsetX, pieceBitmap.getHeight());

                // left:
                if (col == 0) {
                    path.close(); // left side is already OK
                } else {
                    // Columns after the first get a tab going left into the margin, drawn bottom
                    // to top. A cubic with both control points curveSize out peaks at three
                    // quarters of that distance, so a 50 px curveSize gives a tab about 37 px
                    // deep.
                    path.lineTo(offsetX, offsetY + (pieceBitmap.getHeight() - offsetY) / 3 * 2);
                    path.cubicTo(
                            offsetX - curveSize, //x1
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 6 * 5,
                            offsetX - curveSize,
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 6,
                            offsetX,
                            offsetY + (pieceBitmap.getHeight() - offsetY) / 3);
                    path.close(); // gets automatically completed by drawing a line from its current
                    // position to the first point of the path
                }
                Paint paint = new Paint();
                paint.setColor(Color.BLACK); // the actual color doesn't matter
                paint.setStyle(Paint.Style.FILL);
                // Order matters: the path is filled first, then SRC_IN draws the bitmap only where
                // that fill is opaque, clipping the rectangular piece to the jigsaw outline.
                // Drawing the bitmap first would leave it unclipped.
                canvas1.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas1.drawBitmap(pieceBitmap, 0, 0, paint);

                // draw a semi-transparent white border
                paint = new Paint();
                // White with alpha 0x80, about half opacity; the 5 px stroke is centered on the
                // outline, so half of it falls on transparent pixels outside the piece.
                paint.setColor(0x80ffffff);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
                canvas1.drawPath(path, paint);

                // Replaces the rectangular bitmap set earlier with the clipped, outlined one.
                piece.setImageBitmap(mutableBitmap);
                pieces.add(piece);

                // Moves by the unpadded width so the next cell starts on the real grid line, not
                // after the margin.
                xCoord += pieceWidth;
            }
            // Likewise moves down by the unpadded height for the next row.
            yCoord += pieceHeight;
        }
        return pieces;
    }

    /**
     * Stretches to the exact size asked for without keeping the aspect ratio; true turns on
     * bilinear filtering.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }

    /**
     * The network check runs on every call; without a connection a snackbar appears and the
     * activity finishes after 2 seconds. Only state 1 starts play: the timer starts and the
     * service gets an isPlaying report with duration 0. Any other state just records
     * callbackState.
     */
    @Override
    public void onFirstTouch(int state) {
        if (NetworkUtils.isNetworkAvailable(GamePlayActivity.this)) {
            callbackState = state; // should be used for hint option
            if (state == 1) {
                playState = state;
                // On the first play after onCreate, pausedAt is 0, so this starts the chronometer
                // from zero.
                resumeTimer(timer);
                startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.pause_curved));
                // A first attempt sends attempts 1 and solved 0; later ones send the stored
                // attempts plus one and the stored solved count.
                if(attempts==0){
                    // first attempt triggered
                    Intent userTapsIntent = new Intent();
                    userTapsIntent.setClass(GamePlayActivity.this, SavePuzzleDetailsService.class);
                    userTapsIntent.putExtra("puzzleID", puzzleId);
                    userTapsIntent.putExtra("complexity", complexity);
                    userTapsIntent.putExtra("duration", 0);
                    userTapsIntent.putExtra("attempts", 1);
                    userTapsIntent.putExtra("solved", 0);
                    userTapsIntent.putExtra("isPlaying", true);
                    userTapsIntent.putExtra("isFirstAttempt", true);
                    startService(userTapsIntent);
                }
                else {
                    Intent userTapsIntent = new Intent();
                    userTapsIntent.setClass(GamePlayActivity.this, SavePuzzleDetailsService.class);
                    userTapsIntent.putExtra("puzzleID", puzzleId);
                    userTapsIntent.putExtra("complexity", complexity);
                    userTapsIntent.putExtra("duration", 0);
                    userTapsIntent.putExtra("attempts", attempts + 1);
                    userTapsIntent.putExtra("solved", solvedCount);
                    userTapsIntent.putExtra("isPlaying", true);
                    userTapsIntent.putExtra("isFirstAttempt", false);
                    startService(userTapsIntent);
                }
            }
        }
        else {
            Snackbar snackbar = Snackbar.make(parentLayout, "Internet Connection is not available. Unable to start the puzzle.", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(GamePlayActivity.this,R.color.rippleColor));
            snackbar.show();
            new Handler().postDelayed(() -> finish(), 2000);
        }
    }

    @Override
    public void onBackPressed() {
        if(playState!=0)
            pauseTimer(timer);
        showExitDialog();
    }

    /**
     * Without READ_PHONE_STATE the permission is requested and the activity finishes after 2
     * seconds whatever the user answers. With it, the call listener is registered, the intent
     * extras are read, the layout is set up for the complexity, and the image load is posted until
     * after layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        if (checkPhonePermission()) {
            inForeground = true;

            ((TelephonyManager) this.getSystemService(GamePlayActivity.TELEPHONY_SERVICE))
                    .listen(phoneStateListener ,PhoneStateListener.LISTEN_CALL_STATE);

            loadingDialog = new ProgressDialogHelper(GamePlayActivity.this);
            loadingDialog.showWithMessage(false, "Preparing puzzle for you...");

            Intent i = getIntent();

            puzzleId = i.getStringExtra("puzzleID");
            String assetName = i.getStringExtra("assetName");
            String puzzlePiecesText = i.getStringExtra("puzzlePieces");
            String title = i.getStringExtra("title_name");

            try {
                // Capitalizes the first letter of the title. A null title makes the StringBuilder
                // constructor throw and an empty one makes setCharAt throw; both are caught and
                // the title is left unchanged.
                StringBuilder sb = new StringBuilder(title);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                title = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Missing extras default to 0.
            attempts = i.getIntExtra("attempt",0);
            solvedCount = i.getIntExtra("solved",0);
            complexity = i.getStringExtra("complexity_type");

            try {
                // When the text is null or not a number, pieceCount keeps its default of 0.
                pieceCount = Integer.parseInt(puzzlePiecesText); // set puzzle pieces count
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Each launch resets the hint budget to 3 taps, whatever was left from a previous
            // puzzle.
            saveHintCount(3);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(title);

            // Clearing the toolbar insets and padding lets the custom title view start at the left
            // edge next to the navigation icon.
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setPadding(0, 0, 0, 0);
            toolbar.setContentInsetsAbsolute(0, 0);

            border = findViewById(R.id.border);
            timer = findViewById(R.id.chronometer);
            timer = findViewById(R.id.chronometer);
            startStopIcon = findViewById(R.id.start_stop_icon);
            statusText = findViewById(R.id.status);
            parentLayout = findViewById(R.id.parent);
            this.resultantImage = findViewById(R.id.resultant_image);
            expertHintImage = findViewById(R.id.expert_level_hint);
            expertHintImage.setVisibility(View.INVISIBLE);
            framesLayout = findViewById(R.id.frames);
            this.resultantImage.setVisibility(View.INVISIBLE);
            hintLayout = findViewById(R.id.hint_layout);
            hintView = findViewById(R.id.hint);
            hintCountView = findViewById(R.id.hint_count);
            Glide.with(this).load(R.drawable.ic_idea).into(this.hintView);

            hintLayout.setOnClickListener(v -> {
                // Hints work only after onFirstTouch has set callbackState to 1 or more; before
                // that a toast explains why nothing happened.
                if (callbackState >= 1) {
                    if (complexity.equals("beginner")) {
                        // show the result and hide frames
                        framesLayout.setVisibility(View.GONE);
                        this.resultantImage.setVisibility(View.VISIBLE);
                        expertHintImage.setVisibility(View.GONE);
                    } else if (complexity.equals("intermediate")) {
                        // check and reduce hint count here
                        int count = getHintCount();
                        // Starting from the stored 3, taps leave 2, 1, then 0; reaching 0 hides
                        // the hint button and loads the image into expertHintImage. The else
                        // branch runs only if the stored value is already negative.
                        if (count >= 0) {
                            framesLayout.setVisibility(View.GONE);
                            count -= 1;
                            saveHintCount(count);
                            if (count == 0) {
                                expertHintImage.setVisibility(View.VISIBLE);
                                hintLayout.setVisibility(View.GONE);

                                RequestOptions options = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH);
                                RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this)
                                        .asBitmap()
                                        .load(assetName).apply(options).diskCacheStrategy(DiskCacheStrategy.DATA);
                                thumbnailRequest.listener(new GameBitmapRequestListener(this)).into(expertHintImage);
                            }
                        } else {
                            hintLayout.setVisibility(View.GONE);
                            framesLayout.setVisibility(View.VISIBLE);
                        }
                        hintCountView.setText(String.valueOf(count));

                        // Despite the name this fades from opaque to clear: 500 ms delay, then 2
                        // seconds. The handler below hides the image after 1 second, partway into
                        // the fade.
                        Animation fadeInAnimation = new AlphaAnimation(1, 0);  // Change alpha from fully visible to invisible
                        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
                        fadeInAnimation.setStartOffset(500);   // start fading out after some time
                        fadeInAnimation.setDuration(2000);   // Choose how long the animation should last.
                        // Each tap briefly shows the full image at the 0.9 alpha set in onCreate;
                        // frames were hidden above.
                        this.resultantImage.setVisibility(View.VISIBLE);
                        this.resultantImage.setAnimation(fadeInAnimation);
                        fadeInAnimation.setAnimationListener(new ShowViewAnimationListener(this));
                        new Handler().postDelayed(() -> this.resultantImage.setVisibility(View.INVISIBLE), 1000);
                    } else if (complexity.equals("expert")) {
                        // check and reduce hint count here
                        int count = getHintCount();
                        if (count >= 0) {
                            framesLayout.setVisibility(View.GONE);
                            count -= 1;
                            saveHintCount(count);
                            // Same countdown as intermediate, but at 0 expertHintImage is set GONE
                            // instead of VISIBLE before the load, and a different load listener is
                            // used.
                            if (count == 0) {
                                expertHintImage.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.GONE);

                                RequestOptions options = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH);
                                RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this)
                                        .asBitmap()
                                        .load(assetName).apply(options).diskCacheStrategy(DiskCacheStrategy.DATA);
                                thumbnailRequest.listener(new GameBitmapLoadListener(this)).into(expertHintImage);
                            }
                        } else {
                            hintLayout.setVisibility(View.GONE);
                            framesLayout.setVisibility(View.VISIBLE);
                        }
                        hintCountView.setText(String.valueOf(count));

                        // The same 500 ms delay and 2 second fade as intermediate, again cut short
                        // by the 1-second hide below.
                        Animation fadeInAnimation = new AlphaAnimation(1, 0);  // Change alpha from fully visible to invisible
                        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
                        fadeInAnimation.setStartOffset(500);   // start fading out after some time
                        fadeInAnimation.setDuration(2000);   // Choose how long the animation should last.
                        this.resultantImage.setVisibility(View.VISIBLE);
                        this.resultantImage.setAnimation(fadeInAnimation);
                        fadeInAnimation.setAnimationListener(new GameViewRevealListener(this));
                        new Handler().postDelayed(() -> this.resultantImage.setVisibility(View.INVISIBLE), 1000);
                    }
                } else {
                    Toast toast = Toast.makeText(GamePlayActivity.this, "Unable to show the hint, as user has not started playing the puzzle.", Toast.LENGTH_LONG);
                    toast.show();
                }
            });

            balloonAnimation = findViewById(R.id.baloon_animation);
            fireworksAnimation = findViewById(R.id.fireworks_animation);
            startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.play_curved));
            // Clears the pause stamp, which is static and may hold a value from a previous puzzle,
            // so the first resume starts from zero.
            pausedAt = 0;

            RelativeLayout baseMainLayout = findViewById(R.id.layout);
            // Beginner shows the finished image at 0.4 alpha as a guide, without frames or hints;
            // intermediate and expert show the frames and keep the image hidden at 0.9 alpha for
            // hint flashes.
            if(complexity.equals("beginner")) {
                // show the result and hide frames
                framesLayout.setVisibility(View.GONE);
                this.resultantImage.setVisibility(View.VISIBLE);
                this.resultantImage.setAlpha(0.4f);
                hintLayout.setVisibility(View.GONE);
                expertHintImage.setVisibility(View.GONE);
            }
            else if (complexity.equals("intermediate")) {
                framesLayout.setVisibility(View.VISIBLE);
                this.resultantImage.setVisibility(View.INVISIBLE);
                this.resultantImage.setAlpha(0.9f);
                hintLayout.setVisibility(View.VISIBLE);
                expertHintImage.setVisibility(View.INVISIBLE);

                SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                        .anchorView(hintLayout)
                        .text("You can make use of this \"Hint\" option \"3\" times by tapping on it. This shows an overlay of the resultant puzzle for few seconds.")
                        .animated(true)
                        .backgroundColor(ContextCompat.getColor(this,R.color.ash))
                        .arrowColor(ContextCompat.getColor(this,R.color.ash))
                        .textColor(ContextCompat.getColor(this,R.color.black))
                        .transparentOverlay(false).build();

                tooltip.show();
            }
            else if (complexity.equals("expert")) {
                framesLayout.setVisibility(View.VISIBLE);
                this.resultantImage.setVisibility(View.INVISIBLE);
                this.resultantImage.setAlpha(0.9f);
                hintLayout.setVisibility(View.VISIBLE);
                expertHintImage.setVisibility(View.INVISIBLE);

                SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                        .anchorView(hintLayout)
                        .text("You can make use of this \"Hint\" option \"3\" times by tapping on it. This shows an overlay of the resultant puzzle for few seconds.")
                        .animated(true)
                        .backgroundColor(ContextCompat.getColor(this,R.color.ash))
                        .arrowColor(ContextCompat.getColor(this,R.color.ash))
                        .textColor(ContextCompat.getColor(this,R.color.black))
                        .transparentOverlay(false).build();

                tooltip.show();
            }
            // Posted so it runs after the first layout pass, when resultantImage has a size; the
            // load listener also receives baseMainLayout. Nothing is loaded when the assetName
            // extra is absent.
            this.resultantImage.post(() -> {
                if (assetName != null) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    // The later DATA setting on the builder replaces the ALL strategy from
                    // options, so only the original source data is cached on disk.
                    RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this)
                                .asBitmap()
                                .load(assetName).apply(options).diskCacheStrategy(DiskCacheStrategy.DATA);
                    thumbnailRequest.listener(new PuzzleBoardLoadListener(this, baseMainLayout)).into(this.resultantImage);
                }
            });

        } else {
            Toast.makeText(this, "Unable to start the puzzle because user rejected the necessary permission for playing.", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(() -> finish(), 2000);
        }
    }

    /**
     * Also runs after the permission-denied path, where timer is null, hence the check; the
     * interrupted toast then shows too, because completed is still false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inForeground = false;
        ((TelephonyManager) this.getSystemService(GamePlayActivity.TELEPHONY_SERVICE))
                .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        try {
            if(timer!=null){
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!completed)
            Toast.makeText(this, "Your Puzzle was interrupted and not completed.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The toolbar up arrow acts like back: it pauses play if it has started and asks for
     * confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if(playState!=0)
                pauseTimer(timer);
            showExitDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving the screen cancels any open exit dialog and pauses play, but never pauses twice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        // Read before cancelling, since isShowing turns false afterwards.
        boolean dialogShowing = exitDialog != null && exitDialog.isShowing();
        if (dialogShowing)
            exitDialog.cancel();

        // If the exit dialog was open, the back or up handler already paused the timer, and a
        // second pauseTimer would move pausedAt forward and count the gap as play time; during a
        // call the ringing handler has already paused.
        if (!onCall && !dialogShowing) {
            if(playState!=0) {
                pauseTimer(timer);
                startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.play_curved));
            }
        }
    }

    /**
     * Request code 2 matches checkPhonePermission; the answer only produces a toast, as onCreate
     * has already scheduled finish().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Also runs straight after onCreate, when playState is still 0, so the timer only resumes for
     * a round already in progress; during a call the idle event resumes it instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        if (!onCall) {
            if(playState!=0) {
                resumeTimer(timer);
                startStopIcon.setImageDrawable(ContextCompat.getDrawable(GamePlayActivity.this, R.drawable.pause_curved));
            }
        }
    }

    /**
     * Once no piece is movable, the timer stops; with a network connection the result is reported
     * and the activity closes after 6.5 seconds, without one it closes after 4 seconds with no
     * report. Every call then shows a progress message while any piece is still movable.
     */
    public void onPuzzleSolved() {
        if (isSolved()){
            // stop timer and hide the start/stop icon
            timer.stop();
            startStopIcon.setVisibility(View.GONE);
            // when everything is matched
            if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
                // Rewinding to frame 0 before playing makes each animation start from the
                // beginning.
                balloonAnimation.setProgress(0F);
                balloonAnimation.pauseAnimation();
                balloonAnimation.playAnimation();
                fireworksAnimation.setProgress(0F);
                fireworksAnimation.pauseAnimation();
                fireworksAnimation.playAnimation();

                long timeInMilliseconds = 0L;
                // The chronometer shows "MM:SS" or "H:MM:SS". Example: "1:02:03" gives 3600 + 120
                // + 3 = 3723 s, so 3,723,000 ms; "12:34" gives 754 s. Any other shape uses the
                // chronometer's own elapsed time, and a parse error leaves 0.
                java.util.List<String> myList = new ArrayList<String>(Arrays.asList(timer.getText().toString().split(":")));
                try {
                    if (myList.size() == 3) {
                        String hours = myList.get(0);
                        String minutes = myList.get(1);
                        String seconds = myList.get(2);
                        Long time = Long.parseLong(hours) * 3600 + Long.parseLong(minutes) * 60 + Long.parseLong(seconds);
                        timeInMilliseconds = TimeUnit.SECONDS.toMillis(time);
                    } else if (myList.size() == 2) {
                        String minutes = myList.get(0);
                        String seconds = myList.get(1);
                        Long time = Long.parseLong(minutes) * 60 + Long.parseLong(seconds);
                        timeInMilliseconds = TimeUnit.SECONDS.toMillis(time);
                    }
                    else
                        timeInMilliseconds = SystemClock.elapsedRealtime() - timer.getBase();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // A zero result, from "00:00" or a parse failure, falls back to the elapsed time
                // since the chronometer base. The int cast holds up to about 24.8 days of
                // milliseconds.
                int duration = (timeInMilliseconds!=0L) ? (int) timeInMilliseconds : (int) (SystemClock.elapsedRealtime() - timer.getBase());
                int totalAttempts = attempts + 1;
                int totalSolved = solvedCount + 1;
                Intent userTapsIntent = new Intent();
                userTapsIntent.setClass(GamePlayActivity.this, SavePuzzleDetailsService.class);
                userTapsIntent.putExtra("puzzleID", puzzleId);
                userTapsIntent.putExtra("complexity", complexity);
                userTapsIntent.putExtra("duration", duration);
                userTapsIntent.putExtra("attempts", totalAttempts);
                userTapsIntent.putExtra("solved", totalSolved);
                userTapsIntent.putExtra("isPlaying", false);
                userTapsIntent.putExtra("isFirstAttempt", false);
                startService(userTapsIntent);

                Snackbar snackbar = Snackbar.make(parentLayout, "Congratulations !!! You have successfully finished the puzzle in " + formatTime(duration), Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(GamePlayActivity.this,R.color.green));
                snackbar.show();
                // setBase redraws the chronometer at zero, so the text is saved first and written
                // back, leaving the final time on screen.
                String time = timer.getText().toString();
                // Set before the delayed finish so onDestroy skips the interrupted toast.
                completed = true;
                new Handler().postDelayed(() -> finish(),6500);
                timer.setBase(SystemClock.elapsedRealtime());
                timer.setText(time);
            } else {
                Snackbar snackbar = Snackbar.make(parentLayout, "Internet Connection is not available. Reconnect and play your puzzle", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(GamePlayActivity.this,R.color.rippleColor));
                snackbar.show();
                new Handler().postDelayed(() -> finish(), 4000);
            }
        }
        // Collects the list positions of pieces no longer movable; only the count is used.
        // Example: 5 fixed of 12 gives "5 out of 12 puzzles solved."
        ArrayList<Integer> solvedPieces = new ArrayList<>();
        for (PuzzlePieceView piece : pieces) {
            if(!piece.movable) solvedPieces.add(pieces.indexOf(piece)); // add correctly matched piece to list
        }
        // When every piece is fixed no status line is shown, since the solved branch above has
        // already reported the result.
        if(pieces.size()!=solvedPieces.size()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Puzzle matched. " + solvedPieces.size() + " out of " + pieces.size() + " puzzles solved.");
            fadeOutText(statusText);
        }
    }

    /**
     * Below API 23 the permission is granted at install, so the method returns true. Otherwise,
     * without the permission it starts an asynchronous request with code 2 and returns false at
     * once, before the user answers.
     */
    public boolean checkPhonePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
}
