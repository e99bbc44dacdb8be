/*
 * Builds one page of a quiz pager: its page index picks a question from the list in an
 * activity-scoped `QuizViewModel` and turns each option into a radio button. The host activity is
 * stored as the answer listener in `onAttach`, and the page index is read from the arguments in
 * `onCreate`. `onCreateView` binds the shared view model before populating the options. Checking
 * an option reports the answer text and question title to the host and writes the option's index
 * into the view model.
 */
package com.tortavex.connect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.AbstractSurveyRadioBinding;
import com.tortavex.connect.viewmodel2.QuizViewModel;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.ui.adapter.QuizPagerAdapter;
import com.tortavex.connect.view.activity.QuizQuestionsActivity;

import java.util.List;

public class QuizQuestionFragment extends Fragment {
    /**
     * Zero-based index into the question list, shown to the user as `position + 1`.
     */
    private int position;
    private static String POSITION_KEY = "pos";
    private QuizViewModel viewModel;
    private AbstractSurveyRadioBinding binding;
    private QuizPagerAdapter.OnAnswerListener answerListener;

    /**
     * Arguments are required, since `onCreate` dereferences them, so pages should be created here.
     */
    public static QuizQuestionFragment newInstance(int position) {
        final QuizQuestionFragment f = new QuizQuestionFragment();
        final Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        f.setArguments(args);
        return f;
    }

    private void populateOptions() {
        AppCompatRadioButton btnRadio;
        // The options are built once per view creation; if the current question has not loaded
        // yet, the page stays empty and nothing rebuilds it later.
        if (viewModel.currentQuestion.getValue() != null) {
            if (getActivity() == null) return;
            // `position` must be a valid index into this list.
            List<QuizResponse.QuizResultResponse.QuizQuestionResponse.QuizQuestionnarie> quizOptionList = viewModel.currentQuestion.getValue().getQuizQuestionnarie();
            binding.questionTitle.setText(quizOptionList.get(position).getQuestionTitle());
            // The dimension is converted to pixels and truncated to an int for `setPadding`.
            int radioPadding = (int) getResources().getDimension(R.dimen.radio_txt_padding_top);
            for (int i = 0; i < quizOptionList.get(position).getQuizOption().size(); i++) {
                int paddingLeft = (int) getResources().getDimension(R.dimen.radio_txt_padding_left);
                btnRadio = new AppCompatRadioButton(getActivity());
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

                btnRadio.setText(quizOptionList.get(position).getQuizOption().get(i).getOption());
                btnRadio.setTextSize(16);
                btnRadio.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.sweet_sans_pro_regular));
                btnRadio.setGravity(Gravity.CENTER_VERTICAL);

                btnRadio.setButtonDrawable(R.drawable.radio_box_checked_button);
                btnRadio.setPadding(paddingLeft, radioPadding, paddingLeft, radioPadding);
                btnRadio.setTextColor(getResources().getColor(R.color.player_controller_shadow));

                layoutParams.setMargins(paddingLeft, 0, paddingLeft, 0);
                btnRadio.setLayoutParams(layoutParams);
                // The option's index is stored as the tag so the checked listener can read it back
                // without searching the list.
                btnRadio.setTag(Integer.valueOf(i));

                // Only the check event is handled. `RadioGroup` unchecks the previously chosen
                // button, and the resulting false events are ignored.
                btnRadio.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        if (answerListener != null)
                            answerListener.onAnswerSelected(position, String.valueOf(compoundButton.getText()), quizOptionList.get(position).getQuestionTitle());
                        // Writes the chosen option's index into `totalQuestions`; for example,
                        // picking the third option stores 2.
                        viewModel.totalQuestions.setValue(((Integer) compoundButton.getTag()).intValue());
                    }
                });

                binding.radioGroup.addView(btnRadio);
            }
            // For example, position 2 in a five-question list shows the "question" string, 3, the
            // "of" string and 5.
            binding.questionNumber.setText(getActivity().getString(R.string.question) + " " + (position + 1) + " " + getActivity().getString(R.string.of) + " " + quizOptionList.size());
        }
    }

    private void setupViewModel() {
        // Activity scope means every page and the host share the same `QuizViewModel`, and
        // therefore the same current question.
        viewModel = ViewModelProviders.of(requireActivity()).get(QuizViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDetach() {
        // Clears the listener so the fragment holds no reference to an activity it has left.
        answerListener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbstractSurveyRadioBinding.inflate(inflater, container, false);
        // Ties LiveData updates in the binding to this view's lifetime rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupViewModel();
        populateOptions();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a `QuizQuestionsActivity`, because the cast is unconditional.
        answerListener = (QuizQuestionsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first question when no position was stored.
        position = getArguments().getInt(POSITION_KEY, 0);
    }
}
