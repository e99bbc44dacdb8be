/*
 * Shows the end-of-quiz result from an activity-scoped `FormViewModel`. It parses `subtitle` as
 * the number of correct answers and `message` as the number they are compared against. From these
 * it picks the result icon and the button label, and it writes the elapsed time into `footer`.
 * `adjustLayout` widens the tick area when `message` exceeds 9. The home button goes back through
 * the host activity.
 */
package com.tortavex.connect.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ScoreLayoutBinding;
import com.tortavex.connect.viewmodel2.FormViewModel;

public class ResultFragment extends Fragment implements View.OnClickListener {
    private FormViewModel viewModel;
    private ScoreLayoutBinding binding;

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping any remainder under a second.
     * For example, 3,725,000 ms gives "1 Hrs 02 min 05 sec", 125,000 ms gives "2 min 05 sec"
     * (minutes are unpadded without hours), and 45,000 ms gives "45 secs".
     */
    public static String formatDuration(long millis) {
        long sec = millis / 1000;
        long hrs = sec / 3600;
        long min = (sec / 60) % 60;
        sec %= 60;
        String minutes;
        if (min == 0) {
            minutes = "0 min";
        } else {
            minutes = min < 10 ? "0" + min + " min" : +(min) + " mins";
        }
        String seconds;
        if (sec == 0) {
            seconds = "0 sec";
        } else {
            seconds = sec < 10 ? "0" + sec + " sec" : sec + " secs";
        }
        if (hrs > 0) {
            return hrs + " Hrs " + minutes + " " + seconds;
        } else if (min > 0) {
            return min + " min " + seconds;
        }
        return seconds;
    }

    private void populateResult() {
        // Returns before the footer is set too, so nothing on this screen is filled in without a
        // score.
        if (viewModel.subtitle.getValue() == null) return;
        int correctAnswers = Integer.parseInt(viewModel.subtitle.getValue());
        int drawableReference = R.drawable.ic_lost;
        if (correctAnswers > 0) {
            // A full score shows the win icon and keeps the existing button label.
            if (correctAnswers == Integer.parseInt(viewModel.message.getValue())) {
                drawableReference = R.drawable.ic_win;
            } else {
                // Integer division sets the threshold. With 5 questions it is 2, so 2 correct
                // shows `ic_score` and 1 correct shows `ic_lost`.
                int quizAvgScore = Integer.parseInt(viewModel.message.getValue()) / 2;
                viewModel.buttonLabel.setValue(getString(R.string.final_score));
                drawableReference = correctAnswers >= quizAvgScore ? R.drawable.ic_score : R.drawable.ic_lost;
            }
            binding.scoreIcon.setImageResource(drawableReference);
        } else {
            binding.scoreIcon.setImageResource(R.drawable.ic_lost);
            viewModel.buttonLabel.setValue(getString(R.string.better_luck));
        }
        // The elapsed time is optional; without it the footer keeps its current value.
        if (viewModel.timestamp.getValue() != null) {
            long timeElapsed = viewModel.timestamp.getValue();
            String time = formatDuration(timeElapsed);
            viewModel.footer.setValue(getString(R.string.quiz_desc) + " " + time);
        }
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(requireActivity()).get(FormViewModel.class);
        binding.setViewModel(viewModel);
    }

    private void adjustLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float width = 120;
        // `message` must hold a number here. Two-digit values widen the tick area from 120 to 140
        // dp and cut the status text's left margin from 32 to 8, and these margins are raw pixels
        // rather than dp.
        if (Integer.valueOf(viewModel.message.getValue()).intValue() > 9) {
            layoutParams.setMargins(8, 0, 0, 0);
            width = 140;
        } else {
            layoutParams.setMargins(32, 0, 0, 0);
        }
        // Converts dp to pixels for the current screen; for example, 140 dp at density 2.0 is 280
        // px.
        int widthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        binding.tickLayout.getLayoutParams().width = widthInPx;
        // The existing params object is changed in place, so a new layout pass must be requested.
        binding.tickLayout.requestLayout();
        binding.statusText.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragement_result_average, container, false);
        binding.goHomeButton.setOnClickListener(this);
        // The view model must be bound before `populateResult` and `adjustLayout` read from it.
        setupViewModel();
        populateResult();
        adjustLayout();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        getActivity().onBackPressed();
    }

}
