/*
 * Welcome screen that enables its action button only while AuthViewModel reports the network as
 * available, opens the terms screen when the title is tapped, and passes the
 * social_distance_status flag it received on to the login screen. The title tap does not open the
 * terms screen itself: it sets isLoading to true, and the isLoading observer resets the flag and
 * navigates. onCreate creates the view model before binding and observing, because both read the
 * viewModel field.
 */
package com.tortavex.connect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.CheckableContentBinding;
import com.tortavex.connect.utils.DebouncedClickListener;
import com.tortavex.connect.viewmodel2.AuthViewModel;

public class RNAIPLLoginWelcomeActivity extends AppCompatActivity {

    private CheckableContentBinding binding;
    private AuthViewModel viewModel;
    /**
     * Read only when the action button is tapped, so it holds the intent value by then even though
     * the listeners are attached before onCreate sets it.
     */
    private boolean socialDistanceStatus  = false;

    private void openTermsAndConditions() {

        startActivity(new Intent(this, TermsAndConditionsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_welcome_screen);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
    }

    private void setClickListeners() {

        binding.titleText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This goes through LiveData instead of opening the screen here; the isLoading
                // observer in observeViewModel does the navigation.
                viewModel.isLoading.setValue(true);
            }
        });
        binding.actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(RNAIPLLoginWelcomeActivity.this, RNAIPLLoginActivity.class);
                intent.putExtra("social_distance_status", socialDistanceStatus);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing removes the welcome screen, so going back from the login screen does
                // not return here.
                finish();
            }
        });
    }

    private void observeViewModel() {

        viewModel.networkAvailable.observe(this, status -> {
            // Each change copies availability into isSuccess and switches the button between its
            // enabled and disabled backgrounds; losing the network greys out the button until a
            // true value arrives.
            if (status) {
                viewModel.isSuccess.setValue(true);
                binding.actionButton.setEnabled(true);
                binding.actionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rnaipl_login_submit_background));
            } else {
                viewModel.isSuccess.setValue(false);
                binding.actionButton.setEnabled(false);
                binding.actionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rnaipl_login_submit_background_disable));
            }
        });
        viewModel.isLoading.observe(this, loading -> {
            if (loading) {
                // Reset to false before navigating, so a value redelivered to a new observer, such
                // as after the activity is recreated, does not open the terms screen again.
                viewModel.isLoading.setValue(false);
                openTermsAndConditions();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityCompat.finishAffinity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        initBinding();
        observeViewModel();
        setClickListeners();
        Intent data = getIntent();
        // The flag is passed on to the login screen; without the extra it stays false.
        if (data != null) {
            socialDistanceStatus = data.getBooleanExtra("social_distance_status", false);
        }
    }
}
