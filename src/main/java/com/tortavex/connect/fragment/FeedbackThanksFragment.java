/*
 * Shows a thank-you screen after feedback, with one action button that closes it by handing the
 * click to the host activity's back handling.
 */
package com.tortavex.connect.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.SubmitButtonBinding;

public class FeedbackThanksFragment extends Fragment implements View.OnClickListener {
    private SubmitButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.thanks_feedback_without_opinion_fragment, container, false);
            binding.actionButton.setOnClickListener(this);
        } catch (InflateException exception) {
            exception.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's back handling rather than removing this fragment itself, so
        // the button does whatever the back key does in the host, and the fragment must be
        // attached when the click arrives.
        getActivity().onBackPressed();
    }
}
