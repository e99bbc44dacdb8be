/*
 * Renders a list of survey questions in a RecyclerView, one row per question, and reports answers
 * through a listener. Each row's layout is chosen from the question's category string.
 * getItemViewType and onBindViewHolder turn the category into the same internal number, so a row's
 * holder and its bind method agree. Each bind method fills the title and a "question N of M"
 * label, builds option controls where needed, and attaches change listeners. Those listeners call
 * the answer listener with the row position as the question number. Answers are pushed on every
 * change, and the adapter keeps no answer state of its own.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ActivityRatingBinding;
import com.tortavex.connect.binding.FeedbackCardBinding;
import com.tortavex.connect.binding.RadioFeedbackBinding;
import com.tortavex.connect.binding.StatusBinding;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.models.SurveyResponse.SurveyResultResponse.SurveyQuestionResponse.SurveyQuestionnarie;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list read by position on every count, type and bind call. It is held by reference,
     * so changes to it appear only after the adapter is notified.
     */
    private List<SurveyResponse.SurveyResultResponse.SurveyQuestionResponse.SurveyQuestionnarie> questions;
    /**
     * May be null; every answer callback checks it before calling.
     */
    private OnSurveyAnswerListener listener;


    /**
     * Callbacks receive the zero-based row position as questionNo. Choice answers carry option
     * ids, while text and rating answers carry the raw value as a string.
     */
    public interface OnSurveyAnswerListener {
        public void onTextAnswer(String text,int questionNo);
        public void onRadioAnswer(String option, int questionNo);
        public void onMultiAnswer(List<String> options,int questionNo);
        public void onRatingAnswer(String rating,int questionNo);
    }

    public SurveyQuestionAdapter(Context context, List<SurveyQuestionnarie> questions, OnSurveyAnswerListener answerListener, boolean canAdd) {
        this.context = context;
        this.questions = questions;
        this.listener = answerListener;
     }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    // View types: 1 checkbox, 2 radio (single choice and yes/no), 3 rating, 4 opinion, -1 unknown
    @Override
    public int getItemViewType(int position) {
        // Works in two steps: the category string maps to 0–4, then that maps to a view type, with
        // singlechoice and yesno sharing type 2. An unrecognised category leaves both at -1, and a
        // null category throws NullPointerException from the String switch. Example: "yesno" gives
        // questionType 2 and view type 2.
        int value = -1;
        String qCategory = questions.get(position).getCategory();
        int questionType = -1;
        switch (qCategory) {
            case "multichoice":
                questionType = 0;
                break;
            case "singlechoice":
                questionType = 1;
                break;
            case "yesno":
                questionType = 2;
                break;
            case "rating":
                questionType = 3;
                break;
            case "opinion":
                questionType = 4;
                break;
        }
        switch (questionType) {
            case 0:
                value = 1;
                break;
            case 1:
            case 2:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
        }
        return value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout through data binding; parent supplies layout
        // params, but attaching is left to RecyclerView.
        switch (viewType) {
            case 1:
                StatusBinding quesCheckBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_question_checkbox_child_layout, parent, false);
                return  new CheckBoxViewHolder(quesCheckBinding);
            case 2:
                 RadioFeedbackBinding radioFeedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_question_radio_child_layout, parent, false);
                return new RadioViewHolder(radioFeedbackBinding);

            case 3:
                ActivityRatingBinding quesRatingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_question_rating_child_layout, parent, false);
                return new RatingViewHolder(quesRatingBinding);
            case 4:
                FeedbackCardBinding quesFeedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_question_feedback_child_layout, parent, false);
                return new FeedbackViewHolder(quesFeedbackBinding);

        }
        // Any other view type, in practice -1 for an unknown category, gets an anonymous holder
        // around a bare View, so the row exists but shows nothing.
        return new RecyclerView.ViewHolder(new View(context)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // Repeats the category mapping from getItemViewType. The instanceof checks below skip
        // binding when the holder does not match, so an unknown category leaves the row unbound.
        String qCategory = questions.get(position).getCategory();
        int questionType = -1;
        switch (qCategory) {
            case "multichoice":
                questionType = 0;
                break;
            case "singlechoice":
                questionType = 1;
                break;
            case "yesno":
                questionType = 2;
                break;
            case "rating":
                questionType = 3;
                break;
            case "opinion":
                questionType = 4;
                break;
        }
        switch (questionType) {
            case 0:
                if(holder instanceof  CheckBoxViewHolder){
                     bindCheckBox((CheckBoxViewHolder)holder,position);
                }
                break;
            case 1:
            case 2:
                if(holder instanceof  RadioViewHolder){
                    bindRadio((RadioViewHolder)holder,position);
                }
                break;
            case 3:
                if(holder instanceof  RatingViewHolder){
                    bindRating((RatingViewHolder)holder,position);
                }
                break;
            case 4:
                if(holder instanceof  FeedbackViewHolder){
                    bindFeedback((FeedbackViewHolder)holder,position);
                }
                break;
        }
    }

    private void bindCheckBox(CheckBoxViewHolder holder, int pos){
        holder.binding.questionTitle.setText(questions.get(pos).getQuestionTitle());
        // The label is the question string, pos + 1, the "of" string and the list size, separated
        // by spaces; position 2 in a list of 5 yields the numbers 3 and 5.
        holder.binding.questionNumber.setText(context.getString(R.string.question)+" "+(pos + 1)+" "+context.getString(R.string.of)+" "+ questions.size());
        // Dimensions are read in pixels and truncated to int; the same left value pads and margins
        // both sides of each checkbox.
        int padding_txt = (int) context.getResources().getDimension(R.dimen.radio_txt_padding_left);
        int top_padding_txt = (int) context.getResources().getDimension(R.dimen.radio_txt_padding_top);
        final List<SurveyQuestionnarie.SurveyOption> surveyOptions = questions.get(pos).getSurveyOption();
        // Adds one checkbox per option, in option order, to an emptied container.
        // collectCheckedOptions relies on child index i matching option index i.
        holder.binding.containerLayout.removeAllViews();
        for(int i = 0;i<surveyOptions.size();i++){
            AppCompatCheckBox cb = new AppCompatCheckBox(context);
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cb.setText(surveyOptions.get(i).getOption());
            cb.setButtonDrawable(R.drawable.ic_check_box_button);
            // The one-argument setTextSize uses scaled pixels (sp).
            cb.setTextSize(16);
            cb.setTypeface(ResourcesCompat.getFont(context, R.font.sweet_sans_pro_regular));
            cb.setGravity(Gravity.CENTER_VERTICAL);
            cb.setPadding(padding_txt,top_padding_txt,padding_txt,top_padding_txt);
            cb.setTextColor(context.getResources().getColor(R.color.color_black));
            params.setMargins(padding_txt, 0, padding_txt, 0);
            cb.setLayoutParams(params);
            // Any toggle re-reads every checkbox and reports the full selected set, not just the
            // change, so the listener always gets the current state.
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                    collectCheckedOptions(holder,surveyOptions,pos);
            });
            holder.binding.containerLayout.addView(cb);
        }
    }
    /**
     * Walks the container's children in order and collects the option id of each checked CheckBox,
     * using child index i to pick option i. With options A, B, C and boxes 0 and 2 checked, it
     * reports the ids of A and C. With none checked, it still calls the listener with an empty
     * list.
     */
    private void collectCheckedOptions(CheckBoxViewHolder holder, List<SurveyQuestionnarie.SurveyOption> surveyOptions, int pos) {
        ArrayList<String> optionIds = new ArrayList<>();

        if( holder.binding.containerLayout != null &&  holder.binding.containerLayout.getChildCount() > 0) {
            for(int i = 0; i <  holder.binding.containerLayout.getChildCount(); i++) {
                if( holder.binding.containerLayout.getChildAt(i) instanceof CheckBox){
                    CheckBox cb = (CheckBox)  holder.binding.containerLayout.getChildAt(i);
                    if (cb.isChecked()) {
                        optionIds.add(surveyOptions.get(i).getOptionId());
                    }
                }
            }
        }
        if (listener != null) {
            listener.onMultiAnswer(optionIds,pos);
        }

    }
    private void bindFeedback(FeedbackViewHolder holder, int pos){
        holder.binding.titleText.setText(questions.get(pos).getQuestionTitle());
        // Same label format as in bindCheckBox.
        holder.binding.questionNumberText.setText(context.getString(R.string.question)+" "+(pos + 1)+" "+context.getString(R.string.of)+" "+ questions.size());
        // Reports the whole current text of the edit field after each edit, untrimmed, including
        // when the field becomes empty.
        holder.binding.feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim() !=null) {
                    if (listener != null) {
                        listener.onTextAnswer(holder.binding.feedbackEdit.getText().toString(),pos);
                    }

                }
            }
        });
    }
    private void bindRating(RatingViewHolder holder, int pos){
        holder.binding.questionTitle.setText(questions.get(pos).getQuestionTitle());
        final List<SurveyQuestionnarie.SurveyOption> surveyOptions = questions.get(pos).getSurveyOption();
        holder.binding.questionNumber.setText(context.getString(R.string.question)+" "+(pos + 1)+" "+context.getString(R.string.of)+" "+ questions.size());
        // fromUser is not checked, so programmatic rating changes are reported too.
        holder.binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if(listener != null){
                        // The rating is truncated to an int before being sent as a string, so 3.5
                        // stars becomes "3".
                        String ratingValue = String.valueOf((int)holder.binding.ratingBar.getRating());
                        listener.onRatingAnswer(ratingValue,pos);
                    }
            }
        });


    }
    private void bindRadio(RadioViewHolder holder, int pos){
        holder.binding.titleText.setText(questions.get(pos).getQuestionTitle());
        holder.binding.questionText.setText(context.getString(R.string.question)+" "+(pos + 1)+" "+context.getString(R.string.of)+" "+ questions.size());
        int top_padding_txt = (int) context.getResources().getDimension(R.dimen.radio_txt_padding_top);
        final List<SurveyQuestionnarie.SurveyOption> surveyOptions = questions.get(pos).getSurveyOption();
        // Option buttons are rebuilt from scratch on each bind, so a recycled row never keeps
        // buttons from another question.
        holder.binding.optionsGroup.removeAllViews();
        for(int i = 0;i<surveyOptions.size();i++){
            int padding_txt = (int) context.getResources().getDimension(R.dimen.radio_txt_padding_left);
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                     RadioGroup.LayoutParams.MATCH_PARENT,
                     RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setText(surveyOptions.get(i).getOption());
            radioButton.setTextSize(16);
            radioButton.setTypeface(ResourcesCompat.getFont(context, R.font.sweet_sans_pro_regular));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setButtonDrawable(R.drawable.radio_box_checked_button);
            radioButton.setPadding(padding_txt,top_padding_txt,padding_txt,top_padding_txt);
            radioButton.setTextColor(context.getResources().getColor(R.color.player_controller_shadow));
            params.setMargins(padding_txt,0, padding_txt, 0);
            radioButton.setLayoutParams(params);
            radioButton.setTag(i);
            // Only a button becoming checked reports; unchecking is ignored. The checked button is
            // matched back to its option by case-insensitive text, and the first match wins, so
            // options "Yes" and "yes" both resolve to the first one's id.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && listener != null) {
                    for (int j = 0; j < surveyOptions.size(); j++) {
                        boolean isOption = surveyOptions.get(j).getOption().equalsIgnoreCase(String.valueOf(buttonView.getText()));
                        if (isOption) {
                            listener.onRadioAnswer(surveyOptions.get(j).getOptionId(), pos);
                            break;
                        }
                    }
                }
            });
            holder.binding.optionsGroup.addView(radioButton);
        }
    }
    /**
     * Holds the checkbox layout binding, whose container bindCheckBox refills on each bind.
     */
    private class CheckBoxViewHolder extends RecyclerView.ViewHolder{
        public StatusBinding binding;
        private CheckBoxViewHolder(StatusBinding statusBinding) {
            super(statusBinding.getRoot());
            binding = statusBinding;
        }
    }
    private class RadioViewHolder extends RecyclerView.ViewHolder{
        public RadioFeedbackBinding binding;
        private RadioViewHolder(RadioFeedbackBinding radioFeedbackBinding) {
            super(radioFeedbackBinding.getRoot());
            binding = radioFeedbackBinding;
        }
    }


    private class RatingViewHolder extends RecyclerView.ViewHolder{
        public ActivityRatingBinding binding;
        private RatingViewHolder(ActivityRatingBinding ratingBinding) {
            super(ratingBinding.getRoot());
            binding = ratingBinding;
        }
    }
    private class FeedbackViewHolder extends RecyclerView.ViewHolder{
        public FeedbackCardBinding binding;
            private FeedbackViewHolder(FeedbackCardBinding feedbackCardBinding) {
            super(feedbackCardBinding.getRoot());
            binding = feedbackCardBinding;
        }
    }
}
