/*
 * Shows a thank-you screen after a survey, with a home button that leaves it through the host
 * activity's back handling.
 */
package com.tortavex.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.SurveyCompleteBaseBinding;

public class SurveyThanksFragment extends Fragment implements View.OnClickListener{
    private SurveyCompleteBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.thanks_survey_fragment, container, false);
        binding.goToHomeButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Closes the screen the same way the back key does in the host, rather than navigating
        // home directly, so the fragment must be attached when the click arrives.
        getActivity().onBackPressed();
    }
}
