/*
 * Builds the login screen in onCreate in a fixed order: the view model must exist before
 * initBinding hands it to the layout, and readIntentData runs after the content view is set,
 * because it finds the social buttons by id. Next checks that both fields are filled, reporting
 * through the view model's messages, then stores a profile made from the employee id and replaces
 * the task with the dashboard.
 */
package com.tortavex.connect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.LoginBinding;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.ui.adapter.SurveyPagerAdapter;
import com.tortavex.connect.viewmodel2.LoginViewModel;

/**
 * Employee login of the other flavour. "bundle_data" shows the social sign-in buttons and
 * "social_distance_status" is passed on to the dashboard. No sign-in service is called: the
 * employee id becomes the stored user profile, from which TokenAuthenticator2 later asks the
 * server for a token.
 */
public class LoginActivity extends AppCompatActivity {

    private LoginBinding binding;
    private LoginViewModel viewModel;
    /**
     * Read from the intent and passed on unchanged to the dashboard.
     */
    private boolean socialDistanceStatus = false;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_feature_layout);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // Both extras default to false, so without them the social buttons stay hidden.
        boolean enableSocialLogin = intent.getBooleanExtra("bundle_data", false);
        socialDistanceStatus = intent.getBooleanExtra("social_distance_status", false);
        int visibility = enableSocialLogin ? View.VISIBLE : View.GONE;
        findViewById(R.id.google_action_btn).setVisibility(visibility);
        findViewById(R.id.linkedin_action_btn).setVisibility(visibility);
        findViewById(R.id.facebook_action_btn).setVisibility(visibility);
    }

    private void setupTutorial() {
        // Five tutorial pages; tapping the title hides the whole tutorial.
        binding.viewPager.setAdapter(new SurveyPagerAdapter(getSupportFragmentManager(), 5));
        binding.pageIndicator.setViewPager(binding.viewPager);
        binding.titleLabel.setOnClickListener(v -> binding.constraintRoot.setVisibility(View.GONE));
    }

    private void login() {
        String employeeId = binding.firstNameInput.getText().toString().trim();
        String password = binding.secondNameInput.getText().toString();
        // Each message is set to null when its field is filled, clearing an earlier error; both
        // are set before the return, so an empty id and an empty password show both messages.
        viewModel.toastMessage.setValue(TextUtils.isEmpty(employeeId) ? getString(R.string.employee_id_empty) : null);
        viewModel.snackbarMessage.setValue(TextUtils.isEmpty(password) ? getString(R.string.password_empty) : null);
        if (TextUtils.isEmpty(employeeId) || TextUtils.isEmpty(password)) {
            return;
        }

        // The password is only checked for being non-empty and is not stored; every profile field
        // holds the employee id.
        UserData userData = new UserData();
        userData.setUid(employeeId);
        userData.setFirstName(employeeId);
        userData.setLastName(employeeId);
        userData.setMail(employeeId);
        userData.setCompany(employeeId);
        TORTAVEXConnectApplication.getInstance().getPreferences().saveUserData(userData);

        Intent dashboard = new Intent(LoginActivity.this, DashboardActivity.class);
        dashboard.putExtra("social_distance_status", socialDistanceStatus);
        dashboard.putExtra(getString(R.string.first_time_user), true);
        // Clearing the task means Back from the dashboard cannot return to the login screen.
        dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(dashboard);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        initBinding();
        readIntentData();
        setupTutorial();

        binding.termsText.setOnClickListener(v -> {
            startActivity(new Intent(this, TermsAndConditionsActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        binding.nextButton.setOnClickListener(v -> login());
    }
}
