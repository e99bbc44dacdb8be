/*
 * Supplies a paging view with one QuizQuestionFragment per question, counting pages by the
 * question list's size.
 */
package com.tortavex.connect.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.fragment.QuizQuestionFragment;

import java.util.List;

public class QuizPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<QuizResponse.QuizResultResponse.QuizQuestionResponse.QuizQuestionnarie> quizQuestions;

    public QuizPagerAdapter(FragmentManager fragmentManager,
                            List<QuizResponse.QuizResultResponse.QuizQuestionResponse.QuizQuestionnarie> questions,
                            OnAnswerListener onAnswerListener) {
        super(fragmentManager);
        this.quizQuestions = questions;
    }

    @Override
    public int getCount() {
        return quizQuestions.size();
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment receives only its page index. Question data is not passed in here.
        return QuizQuestionFragment.newInstance(i);
    }

    /**
     * Callback shape carrying the page position, the chosen option id and any typed input.
     */
    public interface OnAnswerListener {
        void onAnswerSelected(int position, String optionId, String input);
    }

}
