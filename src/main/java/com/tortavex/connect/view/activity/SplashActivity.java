/*
 * Runs the launch screen. On a non-rooted device it stores API credentials, loads any saved
 * session, starts a 2-second timer and, on each start, fetches Firebase Remote Config to decide
 * whether an update prompt comes first. The timer and the config outcome both call navigateNext,
 * which only acts from its second call, so the screen leaves once both have finished, or once the
 * user declines the update dialog. A logged-in user goes to the dashboard, with a token refresh
 * first on the rnaipl builds when online; anyone else goes to a login screen chosen by build
 * string resources. On a rooted device only a dialog is shown, and OK finishes the activity.
 */
package com.tortavex.connect.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.binding.SplashBinding2;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.RnaiplTokenResponse;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.ui.dialog.ConfirmationDialog;
import com.tortavex.connect.utils.AnalyticsHelper;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.utils.SecureAPIKeyUtil;

/**
 * Splash activity class attach view Splash activity to load home screen for further process.
 *
 */
public class SplashActivity extends BaseActivity implements ConfirmationDialog.DialogActionListener {
    /**
     * The one confirmation dialog currently tracked; showUpdateDialog replaces it and the dialog
     * click callbacks dismiss it.
     */
    private AlertDialog dialog;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * enableSocialLogin comes from remote config and is passed on to the login screen.
     * firstResumeDone makes the first navigateNext call a no-op that only arms the second.
     */
    private boolean enableSocialLogin = false, firstResumeDone = false;
    /**
     * showForceUpdate comes from remote config; socialDistanceAlert is read from the launch intent
     * and forwarded to each next screen.
     */
    private boolean showForceUpdate = false, socialDistanceAlert = false;
    /**
     * storeLink is the remote config store address opened from the update dialog. The other three
     * come from the launch intent, are forwarded to the dashboard, and stay null unless a saved
     * session exists.
     */
    private String storeLink, actionFrom, notificationId, notificationType;
    /**
     * Saved session read in onCreate; null sends the user to a login screen instead of the
     * dashboard.
     */
    private UserData userData;

    /*****************************************************************
     * Comparing App version with Remote config version (App version)
     * @return negative, zero or positive as the first version is lower, equal or higher
     *****************************************************************/
    public static int compareVersions(String versionName1, String versionName2) {
        // Each part between dots is parsed as a decimal integer, so a part such as "1a" or an
        // empty part throws NumberFormatException. Example: "1.2" against "1.10" compares 1 with
        // 1, then 2 with 10, and returns a negative value.
        String[] names1 = versionName1.split("\\.");
        String[] names2 = versionName2.split("\\.");

        // The shorter version is padded with zeros, so "2.0" and "2" compare as equal.
        int length = Math.max(names1.length, names2.length);
        for (int index = 0; index < length; index++) {
            Integer val1 = index < names1.length ? Integer.parseInt(names1[index]) : 0;
            Integer val2 = index < names2.length ? Integer.parseInt(names2[index]) : 0;

            int result = val1.compareTo(val2);
            // The first part that differs decides the result; later parts are not read.
            if (result != 0) return result;
        }
        return 0;
    }
    /*****************************************************************
     * shows dialog update if user version not matches with best recent version
     *****************************************************************/
    private void showUpdateDialog(int requestCode, int iconId, int titleId, String message, int btnOkText, int btnCancelText) {

        // Any earlier dialog is closed first, so only the newest one is held in the field and
        // answered by the click callbacks.
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
        // The request code lets onPositiveClick and onNegativeClick tell the version dialog apart
        // from other dialogs.
        dialog = new ConfirmationDialog(this, requestCode, iconId, titleId, message, btnOkText, btnCancelText).create();
        try {
            dialog.show();

        } catch (Exception ex) {
            // A failure to show the dialog is reported to Crashlytics instead of crashing the
            // launch.
            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(ex.getLocalizedMessage());
            crashlytics.recordException(ex);
            ex.getMessage();
        }
    }
    /*****************************************************************
     * Open store link to update play store
     *****************************************************************/

    private void openStoreLink(String link) {
        // With no link there is nothing to open, so the flow moves on through navigateNext
        // instead.
        if (link == null || link.isEmpty()) {
            navigateNext(enableSocialLogin,socialDistanceAlert);
        } else {
            // The store address opens in an outside activity while the splash screen stays behind
            // it; its next onStart fetches the config again.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    /*****************************************************************
     * its useful assigning navigation to next activity based on user type and action.
     *****************************************************************/

    private void navigateNext(boolean enableSocialLogin, boolean socialDistanceAlert) {

        if (firstResumeDone) {
            // Navigate on the second call, once both the splash delay and the remote config are done
            if (userData == null) {
                // The login screen depends on which build's string resource holds "myTortavexProd".
                // If neither pair matches, no screen is opened.
                if (getString(R.string.my_tortavex_preprod).equals("myTortavexProd") || getString(R.string.my_tortavex_prod).equals("myTortavexProd")) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    // The login screen receives the remote config social login switch and the
                    // social distance flag.
                    intent.putExtra("bundle_data", enableSocialLogin);
                    intent.putExtra("social_distance_status", socialDistanceAlert);
                    startActivity(intent);
                } else if (getString(R.string.my_rnaipl_preprod).equals("myTortavexProd") || getString(R.string.my_rnaipl_prod).equals("myTortavexProd")) {
                    Intent intent = new Intent(SplashActivity.this, RNAIPLLoginWelcomeActivity.class);
                    intent.putExtra("social_distance_status", socialDistanceAlert);
                    openActivity(intent, true);
                    // finishAffinity clears this task's activities, so back cannot return to the
                    // splash screen.
                    androidx.core.app.ActivityCompat.finishAffinity(SplashActivity.this);
                }
            } else {
                Intent intent;
                if (getString(R.string.my_rnaipl_preprod).equals("myTortavexProd") || getString(R.string.my_rnaipl_prod).equals("myTortavexProd")) {
                    // Execute if only the network is available
                    if(isNetworkAvailable()){
                        // Refresh the tokens before opening the dashboard
                        refreshTokenAndOpenDashboard(socialDistanceAlert);
                        return;
                    }
                    // Handle offline case
                    handleNoNetwork();
                    // Offline, the tokens are not refreshed, and the dashboard intent is filled
                    // below just as in the other build.
                    intent = new Intent(SplashActivity.this, DashboardActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, DashboardActivity.class);
                }
                // readIntentExtras fills the notification extras only when a session exists, which
                // holds in this branch; they are null for a launch that did not come from a
                // notification.
                intent.putExtra("id", notificationId);
                intent.putExtra("type", notificationType);
                intent.putExtra("action_from", actionFrom);
                intent.putExtra("social_distance_status", socialDistanceAlert);

                startActivity(intent);
                androidx.core.app.ActivityCompat.finishAffinity(SplashActivity.this);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            // The first caller, whichever of the timer or the config outcome comes first, only
            // sets the flag. The flag is never reset, so every later call runs the navigation.
            firstResumeDone = true;
        }
    }

    /**
     * Refreshes the access and refresh tokens, then opens the dashboard
     */
    private void refreshTokenAndOpenDashboard(boolean socialDistanceAlert) {
        // The token refresh runs on a new thread, so the network request does not block the main
        // thread; the dashboard is also started from this thread.
        new Thread(() -> {
            try {
                AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();
                preferences.getMobileNo();
                ApiService apiService = ApiServiceFactory.createFeedApi(ApiService.class);
                // Sends the refresh_token grant with the stored RN number, mobile number and
                // refresh token. A missing body leaves res null and skips saving, and an exception
                // from the request goes to the catch below.
                RnaiplTokenResponse res = apiService.refreshToken("refresh_token", preferences.getRnNo(), preferences.getMobileNo(), preferences.getRefreshToken()).execute().body();
                // The tokens are saved only when the response, its result and its data are all
                // non-null.
                if(res != null){
                    if(res.getResult() != null && res.getResult().getData() != null) {
                        // Save both access and refresh tokens in the application preferences
                        preferences.setAccessToken(res.getResult().getData().getAccessToken());
                        preferences.setAccessTokenTime(res.getResult().getData().getAccessTokenExpiresAt());
                        preferences.setRefreshToken(res.getResult().getData().getRefreshToken());
                        preferences.setRefreshTokenTime(res.getResult().getData().getRefreshTokenExpiresAt());
                        // The RN number and mobile number are written back unchanged.
                        preferences.setRnNo(preferences.getRnNo());
                        preferences.setMobileNo(preferences.getMobileNo());
                    }
                }
            }catch (Exception ex){
                // Reporting is wrapped again, so a Crashlytics failure cannot stop the thread
                // before the dashboard step.
                try {
                    final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(ex.getLocalizedMessage());
                    crashlytics.recordException(ex);
                }catch (Exception f){
                    f.printStackTrace();
                }
            }
            // A refresh that failed opens the dashboard too, as offline does, unless the server
            // refused the refresh token and LogoutAuthenticator ended the session.
            if (TORTAVEXConnectApplication.getInstance().getPreferences().getUserData() != null) {
                // Carries the same extras as the path without a refresh, so the dashboard gets the
                // notification and social distance data either way.
                Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                intent.putExtra("id", notificationId);
                intent.putExtra("type", notificationType);
                intent.putExtra("action_from", actionFrom);
                intent.putExtra("social_distance_status", socialDistanceAlert);
                startActivity(intent);
                androidx.core.app.ActivityCompat.finishAffinity(SplashActivity.this);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

    }).start(); // Start the thread

    }

    /**
     * Load user session if already logged in
     */
    private void loadUserData() {
        // Read once in onCreate; navigateNext later branches on this value.
        userData = TORTAVEXConnectApplication.getInstance().getPreferences().getUserData();
        if (userData != null) {
            // Notification extras are read only for a saved session, because only the dashboard
            // path uses them.
            readIntentExtras();
        }
    }

    /**
     * This method reads intentExtras
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // action_from is kept whatever its value and forwarded; id and type are read only when
            // it is "action_from_fcm".
            actionFrom = intent.getStringExtra("action_from");
            if (TextUtils.equals("action_from_fcm", actionFrom)) {
                notificationId = intent.getStringExtra("id");
                // type is read only when a non-empty id exists, so a notification without an id
                // forwards null for both.
                if (notificationId != null && !TextUtils.isEmpty(notificationId)) {
                    notificationType = intent.getStringExtra("type");
                }
            }
        }
    }

    /**
     * Initialising the remote config
     */
    private void initRemoteConfig() {
        // The XML defaults are what getBoolean and getString return until a fetched set is
        // activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Minimum fetch interval of one hour
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
    }

    /**
     * Fetching the remote config
     */
    private void fetchRemoteConfig() {
        // remoteConfig is only set on a non-rooted device, so on a rooted one this returns and no
        // navigation is started.
        if (remoteConfig == null) {
            return;
        }
        // A 1-second minimum interval is passed to this fetch. It overrides the one-hour setting,
        // so a launch normally reaches the server.
        com.google.android.gms.tasks.Task<Void> task = remoteConfig.fetch(1L);
        task.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<Void>) task1 -> {
            com.google.android.gms.tasks.Task<Boolean> taskOnActivate = remoteConfig.activate();
            // Once activation succeeds, the fetched values decide between the update dialog and
            // navigation; every path below ends in one or the other.
            taskOnActivate.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<Boolean>) taskResult -> {
                showForceUpdate = remoteConfig.getBoolean("isShowForceUpdate");
                enableSocialLogin = remoteConfig.getBoolean("isEnableSocialLogin");
                String latestVersion = remoteConfig.getString("latestVersion");
                boolean enableForceUpdate = remoteConfig.getBoolean("enableForceUpdate");
                storeLink = remoteConfig.getString("storeLink");
                // Prompts only when the flag is on, a latest version is set and the app version
                // compares as -1 against it. For example, app "3.1" against latest "3.2" gives -1
                // and shows the dialog, while an equal or newer version navigates.
                if (showForceUpdate && !TextUtils.isEmpty(latestVersion) && (compareVersions(getAppVersion(), latestVersion) == -1)) {

                    // Passes 0 as the cancel button text when enableForceUpdate is set, and the
                    // Later text otherwise.
                    showUpdateDialog(R.id.dialog_app_version_info_id, 0, R.string.txt_update_alert_header,
                            String.format(getString(R.string.txt_dialog_app_version_msg), getAppVersion(), latestVersion), R.string.txt_dialog_update_btn, enableForceUpdate ? 0 : R.string.txt_dialog_later);

                } else {
                    navigateNext(enableSocialLogin, socialDistanceAlert);
                }
            });

            // If activation fails, it is tried once more and the values are read only if that
            // succeeds; otherwise the flow navigates with the fields as they were.
            taskOnActivate.addOnFailureListener((com.google.android.gms.tasks.OnFailureListener) e -> {
                com.google.android.gms.tasks.Task<Boolean> taskOnError = remoteConfig.activate();
                taskOnError.addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<Boolean>) taskResult -> {
                    if (taskResult.isSuccessful()) {
                        showForceUpdate = remoteConfig.getBoolean("isShowForceUpdate");
                        enableSocialLogin = remoteConfig.getBoolean("isEnableSocialLogin");
                        String latestVersion = remoteConfig.getString("latestVersion");
                        boolean enableForceUpdate = remoteConfig.getBoolean("enableForceUpdate");
                        storeLink = remoteConfig.getString("storeLink");
                        if (showForceUpdate && !TextUtils.isEmpty(latestVersion) && (compareVersions(getAppVersion(), latestVersion) == -1)) {

                            showUpdateDialog(R.id.dialog_app_version_info_id, 0, R.string.txt_update_alert_header,
                                    String.format(getString(R.string.txt_dialog_app_version_msg), getAppVersion(), latestVersion), R.string.txt_dialog_update_btn, enableForceUpdate ? 0 : R.string.txt_dialog_later);
                        } else {
                            navigateNext(enableSocialLogin, socialDistanceAlert);
                        }
                    } else {
                        navigateNext(enableSocialLogin, socialDistanceAlert);
                    }
                });
            });
        });

        // A failed fetch still activates any values fetched earlier, with the XML defaults behind
        // them, so the update check can run offline.
        task.addOnFailureListener((com.google.android.gms.tasks.OnFailureListener) e -> {
            com.google.android.gms.tasks.Task<Boolean> taskOnError = remoteConfig.activate();
            taskOnError.addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<Boolean>) taskResult -> {
                if (taskResult.isSuccessful()) {
                    showForceUpdate = remoteConfig.getBoolean("isShowForceUpdate");
                    enableSocialLogin = remoteConfig.getBoolean("isEnableSocialLogin");
                    String latestVersion = remoteConfig.getString("latestVersion");
                    boolean enableForceUpdate = remoteConfig.getBoolean("enableForceUpdate");
                    storeLink = remoteConfig.getString("storeLink");
                    if (showForceUpdate && !TextUtils.isEmpty(latestVersion) && (compareVersions(getAppVersion(), latestVersion) == -1)) {

                        showUpdateDialog(R.id.dialog_app_version_info_id, 0, R.string.txt_update_alert_header,
                                String.format(getString(R.string.txt_dialog_app_version_msg), getAppVersion(), latestVersion), R.string.txt_dialog_update_btn, enableForceUpdate ? 0 : R.string.txt_dialog_later);
                    } else {
                        navigateNext(enableSocialLogin, socialDistanceAlert);
                    }
                } else {
                    // If activation fails as well, navigation goes ahead without the update check.
                    navigateNext(enableSocialLogin, socialDistanceAlert);
                }
            });
        });
    }

    /**
     * staring Splash activity for 2 seconds
     */
    private void scheduleSplashNavigation() {
        // The handler uses the main thread's looper here, so navigateNext runs on the main thread
        // after 2000 ms; the flags are read when it fires, not when it is posted.
        new Handler().postDelayed(() -> navigateNext(enableSocialLogin, socialDistanceAlert), 2000);
    }

    /**
     * On Positive button click
     *
     * @param requestCode
     */
    @Override
    public void onPositiveClick(int requestCode) {
        // Confirm on the version dialog opens the store only when a link exists; with no link,
        // only the dialog closes.
        if (requestCode == R.id.dialog_app_version_info_id) {
            dialog.dismiss();
            if (storeLink != null && !storeLink.isEmpty()) {
                openStoreLink(storeLink);
            }
        }
    }

    /**
     * On Negative button click
     *
     * @param requestCode
     */
    @Override
    public void onNegativeClick(int requestCode) {
        // Later on the version dialog continues navigation; the dialog is dismissed for every
        // request code.
        if (requestCode == R.id.dialog_app_version_info_id) {
            navigateNext(enableSocialLogin, socialDistanceAlert);
        }
        dialog.dismiss();
    }

    /**
     * Disable onBack press
     */
    @Override
    public void onBackPressed() {
        //Prevent from user to navigating back
    }

    /**
     * Builds the screen, reads the social distance flag from the extras, then either blocks a
     * rooted device or starts the launch flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.getInstance().trackScreen(this, "splash");

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SplashBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_layout);
        binding.setLifecycleOwner(this);
        // The social distance extra is only read on API 26 and above; on lower versions it stays
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("social_distance_alert")) {
                        socialDistanceAlert = getIntent().getExtras().getBoolean("social_distance_alert");
                    }
                }
            } catch (Exception ex) {
                final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(ex.getLocalizedMessage());
                crashlytics.recordException(ex);
            }
        }

        //Rooted Detection
        if (NetworkUtils.isDeviceRooted(this)) {
            // On a rooted device this dialog is the only outcome: no credentials, session, config
            // or timer are set up, and OK finishes the activity.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.dlg_root_message).setTitle(R.string.dlg_root_title);
            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    dialogInterface.dismiss();
                }
            });
            alertDialog.create().show();

        } else {
            //Feed values Credential Holder
            CredentialHolder holder = CredentialHolder.getInstance();
            // Keys from SecureAPIKeyUtil go into the shared CredentialHolder before any navigation
            // can happen.
            holder.setAccessKey(SecureAPIKeyUtil.resolveAccessKey());
            holder.setSecretKey(SecureAPIKeyUtil.resolveSecretKey());
            holder.setBucketName(SecureAPIKeyUtil.resolveBucketName());

            //Load user data
            loadUserData();

            //Initiating remote config
            initRemoteConfig();

            //Scheduling navigation
            scheduleSplashNavigation();
        }


    }

    /**
     * Runs on every start, so returning from the store app fetches the config again and can show
     * the update dialog again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Fetching the remote config
        fetchRemoteConfig();
    }

}
