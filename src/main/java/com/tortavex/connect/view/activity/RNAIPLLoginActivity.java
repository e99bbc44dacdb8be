/*
 * Drives a two-step login in which the first step sends an RN and mobile number to request an OTP,
 * and the second sends the four OTP digits, plus a captcha once one is required, to obtain tokens.
 * The submit button's label marks the step: requestOtp switches it to the second-step text, the
 * expired-OTP branch of validateOtp switches it back, and the click handler branches on that text.
 * A successful validation saves the tokens, then fetchS3Bucket stores the bucket keys in
 * AppPreferences and CredentialHolder and replaces the task with DashboardActivity. Each request
 * runs asynchronously through Retrofit behind a progress dialog that its callbacks dismiss, and
 * captchaRequired carries state between calls.
 */
package com.tortavex.connect.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.LoginBinding2;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.models.RNAIPLOTPResponse;
import com.tortavex.connect.models.RnaiplS3bucketRequest;
import com.tortavex.connect.models.RnaiplTokenResponse;
import com.tortavex.connect.models.S3BucketResponse;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.viewmodel2.SplashViewModel;

import com.google.android.gms.tasks.Task;

import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public class RNAIPLLoginActivity extends AppCompatActivity {

    /**
     * Assigned in bindLayout, so every view access depends on onCreate calling bindLayout first.
     */
    LoginBinding2 binding;

    /**
     * Each request method builds a new helper in its field and shows it; that request's callbacks
     * dismiss whatever the field holds when they run.
     */
    private ProgressDialogHelper captchaDialog, otpDialog, validationDialog, s3Dialog;
    /**
     * Set by a fifth failed attempt or an "Invalid OTP/ CAPTCHA." reply, and cleared by a
     * successful login or an expired OTP; it decides whether validation sends the captcha input or
     * an empty string, and whether requestOtp hides the captcha views.
     */
    private boolean captchaRequired = false;
    /**
     * Holds the URL of the last captcha request, which Glide loads into the image view.
     */
    private String captchaUrl;

    private SplashViewModel mViewModel;

    /**
     * Stay empty until a successful validation copies the server's values here, just before they
     * are written to preferences.
     */
    private String accessToken = "", accessTokenExpiresAt = "", refreshToken = "", refreshTokenExpiresAt = "";
    /**
     * Taken from the server's totalAttempts in the reply and not counted here.
     */
    private int invalidAttempts = 0;
    /**
     * Read from the launching intent and forwarded unchanged to the dashboard.
     */
    private boolean socialDistanceStatus = false;
    /**
     * Two-digit remaining seconds shown by the resend toast; resendBlocked stays true while the
     * timer ticks, and onDestroy cancels resendTimer.
     */
    private String resendSeconds = "";
    private boolean resendBlocked = false;
    private CountDownTimer resendTimer;

    /**
     * Requests bucket keys for rnNumber and mobileNumber; only a "success" status with data saves
     * userData and the keys and opens the dashboard. A 401 gets the login-specific message, other
     * outcomes the generic one, and an exception is only recorded.
     */
    private void fetchS3Bucket(final UserData userData, String message, final String rnNumber, final String mobileNumber) {

        s3Dialog = new ProgressDialogHelper(this);
        s3Dialog.showWithMessage(false, message);

        RnaiplS3bucketRequest s3bucketRequest = new RnaiplS3bucketRequest();
        s3bucketRequest.setUserId(rnNumber);
        s3bucketRequest.setMobileNumber(mobileNumber);

        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        retrofit2.Call<S3BucketResponse> call = api.requestS3Keys(s3bucketRequest);
        call.enqueue(new Callback<S3BucketResponse>() {
            @Override
            public void onFailure(retrofit2.Call<S3BucketResponse> call, Throwable t) {
                if (s3Dialog != null) {
                    s3Dialog.dismiss();

                    Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_generic_rnaipl), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<S3BucketResponse> call, Response<S3BucketResponse> response) {
                if (s3Dialog != null) {
                    s3Dialog.dismiss();
                }

                // Retrofit leaves body() null for non-2xx codes, so a 401 is tested by code before
                // the body is examined.
                if (response.code() == 401) {
                    Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_login_specific_rnaipl), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // Each link of the chain is null-checked before the next getter, and the
                        // status is compared case-insensitively, so "SUCCESS" also passes.
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getStatus() != null && response.body().getResult().getStatus().equalsIgnoreCase("success") && response.body().getResult().getData() != null) {

                            // The user is saved only once the keys have arrived, so a failed key
                            // fetch leaves no saved user data.
                            TORTAVEXConnectApplication.getInstance()
                                    .getPreferences().saveUserData(userData);

                            AppPreferences appPreferences = TORTAVEXConnectApplication.getInstance()
                                    .getPreferences();
                            appPreferences.setSecretKey(response.body().getResult().getData().getSecretAccessKey());
                            appPreferences.setAccessKey(response.body().getResult().getData().getAccessKeyId());
                            appPreferences.setBucketName(response.body().getResult().getData().getBucket());

                            // The same three values are kept in the in-memory CredentialHolder
                            // singleton as well as in preferences.
                            CredentialHolder credentialHolder = CredentialHolder.getInstance();
                            credentialHolder.setAccessKey(response.body().getResult().getData().getAccessKeyId());
                            credentialHolder.setSecretKey(response.body().getResult().getData().getSecretAccessKey());
                            credentialHolder.setBucketName(response.body().getResult().getData().getBucket());

                            Intent dashboard = new Intent(RNAIPLLoginActivity.this, DashboardActivity.class);
                            // The first-time-user extra's key comes from a string resource and is
                            // always true on this path.
                            dashboard.putExtra("social_distance_status", socialDistanceStatus);
                            dashboard.putExtra(getString(R.string.first_time_user), true);
                            // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task, so
                            // Back cannot return to this login screen.
                            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(dashboard);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();

                        } else {
                            Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_generic_rnaipl), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception thrown anywhere in the chain above is recorded to
                        // Crashlytics and no toast is shown.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });
    }

    /**
     * Asks for a captcha tied to rn and mobileNumber; a successful reply with a body reveals the
     * captcha views and loads the image, while a network failure only dismisses the dialog.
     */
    private void generateCaptcha(String rn, String mobileNumber) {
        captchaDialog = new ProgressDialogHelper(this);
        captchaDialog.showWithMessage(false, getString(R.string.generating_captcha_rnaipl));

        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        retrofit2.Call<ResponseBody> call = apiService.refreshCaptcha(rn, mobileNumber);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if (captchaDialog != null) {
                    captchaDialog.dismiss();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                if (captchaDialog != null) {
                    captchaDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // the captcha image is loaded from the URL of the request that produced it
                        HttpUrl url = response.raw().request().url();
                        // Stored for the Glide load below; no other code reads captchaUrl.
                        captchaUrl = url.toString();

                        binding.captchaLayout.setVisibility(View.VISIBLE);
                        binding.captchaGuidelines.setVisibility(View.VISIBLE);

                        // Earlier input answered the previous image, so it is wiped before the new
                        // one appears.
                        binding.captchaInput.getText().clear();

                        Uri uri = Uri.parse(captchaUrl);
                        // Glide fetches the URL again, and with both disk and memory caches
                        // skipped each load goes to the server instead of reusing an earlier image
                        // for the same URL.
                        Glide.with(RNAIPLLoginActivity.this)
                                .load(uri)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerInside())
                                .into(binding.image);
                    }
                }
            }
        });
    }

    /**
     * Uses the alternate API; a "success" reply moves the screen to the second step by relabelling
     * the button, hiding the entry fields and showing the OTP digits, resend link and submitted
     * number.
     */
    private void requestOtp(String message, final String rn, final String mobileNumber) {

        otpDialog = new ProgressDialogHelper(this);
        otpDialog.showWithMessage(false, message);

        ApiService apiService = ApiServiceFactory.createAlternateApi(ApiService.class);
        retrofit2.Call<RNAIPLOTPResponse> call = apiService.sendOtp(rn, mobileNumber);
        call.enqueue(new Callback<RNAIPLOTPResponse>() {
            @Override
            public void onFailure(retrofit2.Call<RNAIPLOTPResponse> call, Throwable t) {
                if (otpDialog != null) {
                    otpDialog.dismiss();

                    Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_generic_rnaipl), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<RNAIPLOTPResponse> call, Response<RNAIPLOTPResponse> response) {
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }

                if (response.code() == 401) {
                    Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_login_specific_rnaipl), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getStatus() != null && response.body().getResult().getStatus().equalsIgnoreCase("success")) {

                            // The submit handler compares against this label, so changing it is
                            // what makes the next tap validate the OTP.
                            binding.loginSubmit.setText(getString(R.string.rnaipl_login_button_second_step));
                            binding.rnNumber.setVisibility(View.GONE);
                            binding.mobileNumber.setVisibility(View.GONE);
                            binding.otpNumber.setVisibility(View.GONE);
                            // When a captcha is still required its views stay visible, so the user
                            // answers it together with the new OTP.
                            if (!captchaRequired) {
                                binding.captchaLayout.setVisibility(View.GONE);
                                binding.captchaGuidelines.setVisibility(View.GONE);
                            }

                            binding.bodyHeader.setText(getString(R.string.otp_verification_rnaipl));
                            binding.bodyLogo.setImageDrawable(ContextCompat.getDrawable(RNAIPLLoginActivity.this, R.drawable.ic_rnaipl_message));
                            binding.otpSubmittedLayout.setVisibility(View.VISIBLE);
                            binding.otpNumberLayout.setVisibility(View.VISIBLE);
                            binding.resendOtp.setVisibility(View.VISIBLE);

                            // The mobile field is now hidden, but a hidden view keeps its text, so
                            // its trimmed value still fills the submitted-number display.
                            binding.otpSubmitted.setText(binding.mobileNumber.getText().toString().trim());
                        } else {
                            Toast.makeText(RNAIPLLoginActivity.this, getString(R.string.error_message_generic_rnaipl), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });
    }

    /**
     * Sends grantType, rn, mobileNumber, captcha (an empty string when none is needed) and otp to
     * the base API. A success saves the tokens and goes on to fetchS3Bucket; a "Failed" reply is
     * handled by its message text.
     */
    private void validateOtp(final String grantType, final String rn, final String mobileNumber, String captcha, final String otp) {
        validationDialog = new ProgressDialogHelper(this);
        validationDialog.showWithMessage(false, getString(R.string.user_validation_rnaipl));

        ApiService apiService = ApiServiceFactory.createBaseApi(ApiService.class);
        retrofit2.Call<RnaiplTokenResponse> call = apiService.loginWithCaptcha(grantType, rn, mobileNumber, captcha, otp);
        call.enqueue(new Callback<RnaiplTokenResponse>() {
            @Override
            public void onFailure(retrofit2.Call<RnaiplTokenResponse> call, Throwable t) {
                if (validationDialog != null) {
                    validationDialog.dismiss();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<RnaiplTokenResponse> call, Response<RnaiplTokenResponse> response) {
                if (validationDialog != null) {
                    validationDialog.dismiss();
                }

                // A reply without a result status only dismisses the dialog, leaving the screen as
                // it was.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getStatus() != null) {

                    if (response.body().getResult().getStatus().equalsIgnoreCase("success")) {

                        // A successful login clears the captcha requirement before anything else
                        // is done.
                        captchaRequired = false;

                        if (response.body().getResult().getData() != null) {

                            accessToken = response.body().getResult().getData().getAccessToken();
                            accessTokenExpiresAt = response.body().getResult().getData().getAccessTokenExpiresAt();
                            refreshToken = response.body().getResult().getData().getRefreshToken();
                            refreshTokenExpiresAt = response.body().getResult().getData().getRefreshTokenExpiresAt();

                            AppPreferences appPreferences = TORTAVEXConnectApplication.getInstance()
                                    .getPreferences();
                            appPreferences.setAccessToken(accessToken);
                            appPreferences.setAccessTokenTime(accessTokenExpiresAt);
                            appPreferences.setRefreshToken(refreshToken);
                            appPreferences.setRefreshTokenTime(refreshTokenExpiresAt);
                            appPreferences.setRnNo(rn);
                            appPreferences.setMobileNo(mobileNumber);

                            // Every identity field of UserData is filled with the RN, since this
                            // flow receives no name or mail.
                            UserData userData = new UserData();
                            userData.setFirstName(rn);
                            userData.setLastName(rn);
                            userData.setUid(rn);
                            userData.setMail(rn);
                            userData.setCompany(rn);

                            // The RN and mobile are read again from the views, trimmed and
                            // upper-cased in the same way as the values the submit handler passed
                            // in.
                            fetchS3Bucket(userData, getString(R.string.s3bucket_info), binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim());
                        }


                    } else if (response.body().getResult().getStatus().equalsIgnoreCase("Failed")) {

                        // Only a reply whose data carries a message is handled; any other "Failed"
                        // reply changes nothing.
                        if (response.body().getResult() != null && response.body().getResult().getData() != null && response.body().getResult().getData().getMessage() != null) {

                            if (response.body().getResult().getData().getMessage().equalsIgnoreCase("Invalid OTP")) {
                                Toast.makeText(RNAIPLLoginActivity.this, "Invalid OTP", Toast.LENGTH_LONG).show();

                                // Example: totalAttempts 3 returns below with only the toast
                                // shown, while 5 sets captchaRequired and falls through to load a
                                // new captcha.
                                invalidAttempts = response.body().getResult().getData().getTotalAttempts();

                                // a captcha is required from the fifth failed attempt on
                                if (invalidAttempts >= 5) {
                                    captchaRequired = true;

                                } else {
                                    // Below five attempts no captcha is loaded, and the user
                                    // simply retries the OTP.
                                    return;
                                }

                            } else if (response.body().getResult().getData().getMessage().equalsIgnoreCase("Invalid OTP/ CAPTCHA.")) {

                                // A captcha-related failure always demands a captcha and falls
                                // through to load a fresh image.
                                captchaRequired = true;
                                Toast.makeText(RNAIPLLoginActivity.this, "Invalid OTP/ CAPTCHA.", Toast.LENGTH_LONG).show();

                            } else {
                                // Of the remaining messages only the expired one changes the
                                // screen; any other message text returns silently.
                                if (response.body().getResult().getData().getMessage().equalsIgnoreCase("Otp has been expired.")) {

                                    captchaRequired = false;
                                    Toast.makeText(RNAIPLLoginActivity.this, "Otp has been expired.", Toast.LENGTH_LONG).show();

                                    // The captcha input and views are cleared so the next OTP
                                    // request starts without a captcha; the button text is the
                                    // step, so it goes back to the first step's label.
                                    binding.captchaInput.getText().clear();
                                    binding.loginSubmit.setText(getString(R.string.rnaipl_login_button_first_step));
                                    binding.rnNumber.setVisibility(View.VISIBLE);
                                    binding.mobileNumber.setVisibility(View.VISIBLE);
                                    binding.otpNumber.setVisibility(View.VISIBLE);
                                    binding.otpSubmittedLayout.setVisibility(View.GONE);
                                    binding.otpNumberLayout.setVisibility(View.GONE);
                                    binding.resendOtp.setVisibility(View.GONE);
                                    binding.captchaLayout.setVisibility(View.GONE);
                                    binding.captchaGuidelines.setVisibility(View.GONE);
                                }

                                // This return skips the captcha reload for the expired case and
                                // for unrecognised messages alike.
                                return;
                            }

                            // load a new captcha
                            generateCaptcha(binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim());

                            // clear captcha
                            binding.captchaInput.getText().clear();
                        }
                    }
                }
            }
        });
    }

    /**
     * The first resource is checked first, so it wins if both hold "myTortavexProd". When neither
     * does, the result is null.
     */
    private String getPlatformPath() {
        // Only an exact, case-sensitive match of the literal counts, and the returned value is
        // used as the messaging topic name in subscribeToTopic.
        String platformName = getString(R.string.my_rnaipl_preprod);
        if ("myTortavexProd".equals(platformName)) {
            return "pprod_approve";
        }

        platformName = getString(R.string.my_rnaipl_prod);
        if ("myTortavexProd".equals(platformName)) {
            return "articles";
        }

        return null;
    }

    /**
     * Inflates the layout through data binding; the lifecycle owner lets LiveData bound in the
     * layout update views, and initViewModel needs binding already assigned.
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rnaipl_loginpage);
        binding.setLifecycleOwner(this);
    }

    /**
     * Subscribes to the topic chosen by getPlatformPath only when a network is available; the
     * completion listener is empty, so the outcome of the subscription is not acted on.
     */
    private void subscribeToTopic() {
        if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
            FirebaseMessaging.getInstance().subscribeToTopic(getPlatformPath())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        } else {
            Toast.makeText(this, getString(R.string.warning_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ViewModel is scoped to this activity, so it survives configuration changes and is handed
     * to the layout as its model.
     */
    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        binding.setModel(mViewModel);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs for time + 1 seconds, ticking each second. Example: time 59 gives 60000 ms, so the
     * first tick sees about 59990 ms, 59990 / 1000 = 59, shown as "59". The % 60 wraps longer
     * waits, so 90 would first show "30".
     */
    public void startResendTimer(int time) {

        resendTimer = new CountDownTimer((time * 1000) + 1000, 1000) {

            @Override
            public void onFinish() {
                // Only the end of the countdown unblocks resending.
                resendBlocked = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the resend link stays blocked while the countdown runs.
                resendBlocked = true;
                // The integer division drops partial seconds, so 1500 ms left reads as "01".
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                resendSeconds = String.format("%02d", seconds);
            }
        }.start();

    }

    /**
     * Cancelling stops further ticks after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * On a rooted device it only shows a dialog whose OK button finishes the activity, and no
     * login listeners are wired. Otherwise it subscribes to the topic, reads the launch extra,
     * wires the listeners and shows the first step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        initViewModel();


        if (NetworkUtils.isDeviceRooted(this)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(R.string.dlg_root_message).setTitle(R.string.dlg_root_title).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                finish();
                dialog.dismiss();
            }).create();
            alertDialog.show();
        } else {
            subscribeToTopic();

            Intent intent = getIntent();

            // The flag is passed on to the dashboard; without the extra it stays false.
            if (intent != null) {
                socialDistanceStatus = intent.getBooleanExtra("social_distance_status", false);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Regenerate loads a new captcha for the current RN and mobile values and discards the
            // typed answer.
            binding.regenerate.setOnClickListener(v -> {
                generateCaptcha(binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim());

                binding.captchaInput.getText().clear();
            });

            // When not blocked, the OTP is requested again and startResendTimer(59) blocks further
            // taps for 60 seconds; while blocked, the toast shows the remaining seconds.
            binding.resendOtp.setOnClickListener(v -> {
                if (!resendBlocked) {
                    requestOtp(getString(R.string.regenerating_otp_rnaipl), binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim());
                    startResendTimer(59);
                } else {
                    Toast.makeText(RNAIPLLoginActivity.this, "Kindly try after " + resendSeconds + " seconds.", Toast.LENGTH_LONG).show();
                }
            });

            // Puts the screen into the first step's layout, with the OTP and captcha sections
            // hidden until a request succeeds.
            binding.captchaInput.getText().clear();
            binding.rnNumber.setVisibility(View.VISIBLE);
            binding.mobileNumber.setVisibility(View.VISIBLE);
            binding.otpNumber.setVisibility(View.VISIBLE);
            binding.otpSubmittedLayout.setVisibility(View.GONE);
            binding.otpNumberLayout.setVisibility(View.GONE);
            binding.resendOtp.setVisibility(View.GONE);
            binding.captchaLayout.setVisibility(View.GONE);
            binding.captchaGuidelines.setVisibility(View.GONE);

            // Each of the first three digit fields moves focus to the next one as soon as it holds
            // a character; the fourth has no watcher, so focus stays there.
            binding.otpDigit1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (binding.otpDigit1.getText().toString().trim().length() >= 1) {
                        binding.otpDigit2.requestFocus();
                    }
                }
            });

            binding.otpDigit2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (binding.otpDigit2.getText().toString().trim().length() >= 1) {
                        binding.otpDigit3.requestFocus();
                    }
                }
            });

            binding.otpDigit3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (binding.otpDigit3.getText().toString().trim().length() >= 1) {
                        binding.otpDigit4.requestFocus();
                    }
                }
            });

            // Characters 20 to 37 cover "One Time Password"; they are coloured black, and the 1f
            // size span leaves their size unchanged.
            SpannableString content = new SpannableString("We will send you an One Time Password on this mobile number");
            content.setSpan(new RelativeSizeSpan(1f), 20, 37, 0);
            content.setSpan(new ForegroundColorSpan(Color.BLACK), 20, 37, 0);
            binding.otpNumber.setText(content);

            // A missing network stops the tap first; after that the button's current label selects
            // which step runs.
            binding.loginSubmit.setOnClickListener(v -> {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The label is compared case-insensitively with the first-step resource text.
                if (binding.loginSubmit.getText().toString().equalsIgnoreCase(getString(R.string.rnaipl_login_button_first_step))) {

                    // The RN and mobile must be non-blank after trimming; their format is not
                    // checked here.
                    if (binding.rnNumber.getText().toString().trim().equals("")) {
                        Toast.makeText(this, getString(R.string.rn_number_empty_rnaipl), Toast.LENGTH_SHORT).show();
                    } else if (binding.mobileNumber.getText().toString().trim().equals("")) {
                        Toast.makeText(this, getString(R.string.mobile_number_empty_rnaipl), Toast.LENGTH_SHORT).show();
                    } else {
                        requestOtp(getString(R.string.generating_otp_rnaipl), binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim());
                    }
                } else if (binding.loginSubmit.getText().toString().equalsIgnoreCase(getString(R.string.rnaipl_login_button_second_step))) {
                    // Each of the four digits must be non-empty; unlike the RN, these values are
                    // not trimmed.
                    if (binding.otpDigit1.getText().toString().equalsIgnoreCase("") || binding.otpDigit2.getText().toString().equalsIgnoreCase("") || binding.otpDigit3.getText().toString().equalsIgnoreCase("") || binding.otpDigit4.getText().toString().equalsIgnoreCase("")) {

                        Toast.makeText(this, getString(R.string.otp_not_entered_rnaipl), Toast.LENGTH_SHORT).show();
                    } else {

                        // Digits are joined in field order, so "1", "2", "3" and "4" give "1234".
                        String otp = (binding.otpDigit1.getText().toString() + binding.otpDigit2.getText().toString() + binding.otpDigit3.getText().toString() + binding.otpDigit4.getText().toString());

                        // Without a captcha requirement, an empty string is sent in the captcha's
                        // place.
                        if (!captchaRequired) {
                            validateOtp(getString(R.string.password_login_type_rnaipl), binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim(), "", otp);
                        } else {
                            // When a captcha is required, at least one character must be typed;
                            // the untrimmed text is what gets sent.
                            if (binding.captchaInput.getText().toString().length() < 1) {
                                Toast.makeText(this, getString(R.string.enter_captcha_to_continue_rnaipl), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            validateOtp(getString(R.string.password_login_type_rnaipl), binding.rnNumber.getText().toString().trim().toUpperCase(), binding.mobileNumber.getText().toString().trim(), binding.captchaInput.getText().toString(), otp);
                        }
                    }
                }
            });
        }
    }
}
