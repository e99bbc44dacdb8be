/*
 * Shows the three puzzle difficulty choices and a rule book. The options stay inert until the
 * phone-state permission is granted. Each onResume checks the permission, and the option click
 * listeners are attached only once it holds. Otherwise a non-cancelable dialog explains the need,
 * and its accept button starts the system request. The result arrives in
 * onRequestPermissionsResult with request code 1, which either enables the options, sends the user
 * to app settings, or closes the screen. Choosing a difficulty with a network connection opens the
 * leaderboard for that difficulty.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.NetworkUtils;

public class ComplexitySelectionActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * These views get their click listeners only after the permission check succeeds, not in
     * onCreate.
     */
    private LinearLayout beginnerLayout, intermediateLayout, expertLayout;
    private AppCompatTextView rulebookText;
    private RelativeLayout parentLayout;
    /**
     * Kept as a field so an earlier copy can be dismissed before a new one is built, and so the
     * permission result handler can cancel it.
     */
    private Dialog permissionDialog;
    private AppCompatImageView backButton;

    /**
     * Builds a new titleless dialog with the given text on each call; the close icon dismisses it.
     */
    private void showRulebook(String ruleText) {
        Dialog ruleDialog = new Dialog(ComplexitySelectionActivity.this);
        ruleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ruleDialog.setContentView(R.layout.alert_window);
        AppCompatTextView bodyText = ruleDialog.findViewById(R.id.tv_body_text);
        bodyText.setText(ruleText);
        ImageView closeImage = ruleDialog.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(view -> ruleDialog.dismiss());
        ruleDialog.show();
    }

    private void showPermissionDialog() {
        try {
            // Dismissing any visible copy first keeps repeated onResume calls from stacking
            // dialogs.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = new Dialog(ComplexitySelectionActivity.this);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the user must choose accept or reject.
            permissionDialog.setCancelable(false);
            permissionDialog.setContentView(R.layout.permission_alert);
            AppCompatTextView alertTitle = permissionDialog.findViewById(R.id.alert_title);
            alertTitle.setText(R.string.puzzle_permission_heading);
            AppCompatTextView alertText = permissionDialog.findViewById(R.id.alert_message);
            AppCompatButton rejectButton = permissionDialog.findViewById(R.id.alert_negative_button);
            // Rejecting closes the screen after a toast, so the options can never be used without
            // the permission.
            rejectButton.setOnClickListener(view -> {
                permissionDialog.cancel();
                Toast.makeText(ComplexitySelectionActivity.this
                        , R.string.puzzle_permission_reject_message, Toast.LENGTH_LONG).show();
                finish();
            });
            AppCompatButton acceptButton = permissionDialog.findViewById(R.id.alert_positive_button);
            // If the permission is already held, the listeners are attached at once. Otherwise
            // ensurePhonePermission starts the system request, and the outcome is handled in
            // onRequestPermissionsResult.
            acceptButton.setOnClickListener(view -> {
                if(ensurePhonePermission()) {
                    beginnerLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    intermediateLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    expertLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    rulebookText.setOnClickListener(ComplexitySelectionActivity.this);
                }
            });
            alertText.setText(R.string.puzzle_permission_message);
            if (permissionDialog != null) {
                permissionDialog.show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * All option views share this handler, which dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        Intent complexityIntent;
        switch(view.getId()) {
            case R.id.tv_rulebook:
                showRulebook(getResources().getString(R.string.rule_book_description));
                break;
            case R.id.ll_beginner_layout:
                // The same network check guards each difficulty; without a connection a snackbar
                // is shown and nothing is started.
                if(NetworkUtils.isNetworkAvailable(getBaseContext())) {
                    complexityIntent=new Intent(getApplicationContext(), LeaderboardComplexityListingActivity.class);
                    // The key complexity_type is read by LeaderboardComplexityListingActivity in
                    // its onCreate.
                    complexityIntent.putExtra("complexity_type","beginner");
                    startActivity(complexityIntent);
                } else {
                    Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.puzzle_internet_alert),
                            Snackbar.LENGTH_LONG);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(ComplexitySelectionActivity.this, R.color.rippleColor));
                    snackbar.show();
                }
                break;
            case R.id.ll_intermediate_layout:
                if(NetworkUtils.isNetworkAvailable(getBaseContext())) {
                    complexityIntent=new Intent(getApplicationContext(), LeaderboardComplexityListingActivity.class);
                    complexityIntent.putExtra("complexity_type","intermediate");
                    startActivity(complexityIntent);
                } else {
                    Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.puzzle_internet_alert),
                            Snackbar.LENGTH_LONG);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(ComplexitySelectionActivity.this, R.color.rippleColor));
                    snackbar.show();
                }
                break;
            case R.id.ll_expert_layout:
                if(NetworkUtils.isNetworkAvailable(getBaseContext())) {
                    complexityIntent=new Intent(getApplicationContext(), LeaderboardComplexityListingActivity.class);
                    complexityIntent.putExtra("complexity_type","expert");
                    startActivity(complexityIntent);
                } else {
                    Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.puzzle_internet_alert),
                            Snackbar.LENGTH_LONG);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(ComplexitySelectionActivity.this, R.color.rippleColor));
                    snackbar.show();
                }
                break;
            // The back icon gets this listener only in onResume, after the permission check
            // passes.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Only looks up views here; listeners are attached later, once the permission holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complexity_selection);
        parentLayout = findViewById(R.id.parent);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        beginnerLayout = findViewById(R.id.ll_beginner_layout);
        intermediateLayout = findViewById(R.id.ll_intermediate_layout);
        expertLayout = findViewById(R.id.ll_expert_layout);
        rulebookText = findViewById(R.id.tv_rulebook);
        backButton = findViewById(R.id.iv_back);
    }

    /**
     * Request code 1 matches the code used by ensurePhonePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionDialog != null)
                        permissionDialog.cancel();
                    beginnerLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    intermediateLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    expertLayout.setOnClickListener(ComplexitySelectionActivity.this);
                    rulebookText.setOnClickListener(ComplexitySelectionActivity.this);
                } else if (Build.VERSION.SDK_INT >= 23 && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // Permanently denied: send the user to the app's settings screen.
                    if (permissionDialog != null)
                        permissionDialog.cancel();
                    Toast.makeText(ComplexitySelectionActivity.this, R.string.puzzle_mobile_menu_advice, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(ComplexitySelectionActivity.this, R.string.puzzle_permission_rejection, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    /**
     * Runs on every resume, including after returning from the settings screen, so a permission
     * granted there takes effect here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(checkPhonePermission()) {
            beginnerLayout.setOnClickListener(ComplexitySelectionActivity.this);
            intermediateLayout.setOnClickListener(ComplexitySelectionActivity.this);
            expertLayout.setOnClickListener(ComplexitySelectionActivity.this);
            rulebookText.setOnClickListener(ComplexitySelectionActivity.this);
            backButton.setOnClickListener(ComplexitySelectionActivity.this);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so it returns true. From API 23 on, it
     * returns false while the system request is pending.
     */
    public boolean ensurePhonePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)  {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Differs from ensurePhonePermission only in what happens when the permission is missing: it
     * shows this screen's own explanation dialog instead of the system request.
     */
    public boolean checkPhonePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)  {
                return true;
            } else {
                showPermissionDialog();
                return false;
            }
        } else {
            return true;
        }
    }
}
