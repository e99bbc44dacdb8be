/*
 * Shows a thank-you or result screen after a survey, feedback form or quiz, driven by intent
 * extras. onCreate must run in a fixed order: the binding has to exist before the toolbar and view
 * model are attached, and the view model must be filled from the intent before showInitialFragment
 * reads its count. The count picks both the toolbar title and a single fragment, which
 * showFragment places in fragmentThanksSubmitContainer.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.ToolbarContentBinding;
import com.tortavex.connect.fragment.FeedbackThanksFragment;
import com.tortavex.connect.fragment.ResultFragment;
import com.tortavex.connect.fragment.SurveyThanksFragment;
import com.tortavex.connect.viewmodel2.FormViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThanksSurveyActivity extends BaseActivity {

    private FormViewModel viewModel;
    private ToolbarContentBinding binding;

    @Override
    public void onBackPressed() {
        // Closes the whole screen at once instead of popping the fragment back stack first.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setupToolbar();
        initViewModel();
        loadIntentData();
        showInitialFragment();
    }

    private void showFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment's class name serves as its tag; if a fragment with that tag is already on
        // the back stack, popBackStackImmediate returns to it and no new transaction is made.
        if (fragmentManager == null || fragmentManager.popBackStackImmediate(fragmentTag, 0)) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentThanksSubmitContainer, fragment, fragmentTag);
        // Recording the transaction under the same tag is what lets the pop above find it later.
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    private void loadIntentData() {
        if (getIntent().getExtras() != null) {
            // The boolean extra "thanks_type" is stored in isLoading, defaulting to false when
            // that key is absent.
            viewModel.isLoading.setValue(getIntent().getExtras().getBoolean("thanks_type", false));
        }
        viewModel.count.setValue(getIntent().getExtras().getInt("survey_screen", 0));

        if (viewModel.count != null) {
            // Count 1 means survey, 2 feedback and 3 quiz; any other value leaves the toolbar
            // title unset.
            if (viewModel.count.getValue() == 1) {
                binding.toolbar.setTitle(R.string.survey);
            } else if (viewModel.count.getValue() == 2) {
                binding.toolbar.setTitle(R.string.feedback);
            } else if (viewModel.count.getValue() == 3) {
                binding.toolbar.setTitle(R.string.quiz);
                viewModel.timestamp.setValue(getIntent().getExtras().getLong("secs", 0));
                viewModel.subtitle.setValue(getIntent().getExtras().getString("result", null));
                // The integer total is stored as text, e.g. 7 becomes "7".
                viewModel.message.setValue(String.valueOf(getIntent().getExtras().getInt("total", 0)));
            }
        }
    }


    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thanks_survey);
        binding.setLifecycleOwner(this);
    }


    private void showInitialFragment() {
        List<Fragment> fragments = new ArrayList<>();

        if (viewModel.count != null) {
            if (viewModel.count.getValue() == 1) {
                fragments.add(new SurveyThanksFragment());
            } else if (viewModel.count.getValue() == 2) {
                fragments.add(new FeedbackThanksFragment());
            } else if (viewModel.count.getValue() == 3) {
                fragments.add(new ResultFragment());
            }
        }

        // For a count outside 1 to 3 the list stays empty and no fragment is shown.
        if (fragments.size() > 0) {
            showFragment(fragments.get(0));
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FormViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar's built-in title is turned off, and the home button shows the ic_back
        // arrow.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen, matching onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
