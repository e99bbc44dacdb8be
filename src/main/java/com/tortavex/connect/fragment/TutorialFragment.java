/*
 * Shows one tutorial slide, choosing its image from the "tutorialPosition" argument after the
 * layout is inflated.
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
import com.tortavex.connect.binding.TutorialItemBinding;

public class TutorialFragment extends Fragment {
    private TutorialItemBinding binding;

    private void setTutorialImage() {
        // Arguments must be set. A missing key reads as 0 and shows the first slide.
        int position = getArguments().getInt("tutorialPosition");
        int drawableId;
        // Positions 1 to 4 show slides 2 to 5; 0 and any other value, such as 7 or -1, fall back
        // to the first slide.
        switch (position) {
            case 1:
                drawableId = R.drawable.tutorial_slider2;
                break;
            case 2:
                drawableId = R.drawable.tutorial_slider3;
                break;
            case 3:
                drawableId = R.drawable.tutorial_slider4;
                break;
            case 4:
                drawableId = R.drawable.tutorial_slider5;
                break;
            default:
                drawableId = R.drawable.tutorial_slider1;
                break;
        }
        binding.tutorialImage.setImageResource(drawableId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.tutorial_fragment, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        // Runs after inflation because it writes into the binding.
        setTutorialImage();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
