/*
 * Fills a RecyclerView leaderboard from one LeaderboardComplexityBasedResponse, with one row per
 * entry of the overall data list showing that entry's name and average duration.
 * onCreateViewHolder inflates the row layout, and the holder caches its views. onBindViewHolder
 * then picks a row style from two things: the position (the first three rows get medal images,
 * later rows get their rank number) and the entry's percent marker. It formats the time through
 * formatDuration. The response is read afresh on every bind and in getItemCount, so the getter
 * chain down to the overall data list must stay non-null for the adapter's whole life.
 */
package com.tortavex.connect.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.R;
import com.tortavex.connect.view.jigsaw.models.LeaderboardComplexityBasedResponse;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    /**
     * Never replaced after construction; every bind and the item count walk its getter chain
     * again.
     */
    private LeaderboardComplexityBasedResponse response;
    /**
     * Used to load drawables and string resources while binding.
     */
    private Activity activity;

    public LeaderboardAdapter(LeaderboardComplexityBasedResponse leaderboardComplexityBasedResponse, Activity activity) {
        this.response = leaderboardComplexityBasedResponse;
        this.activity = activity;
    }

    /**
     * Turns milliseconds into minutes and zero-padded seconds, dropping leftover milliseconds. For
     * example, 125000 gives 125 total seconds, minute 2, secondsPart 5 and second "05", so "2min
     * 05s". 45000 gives "45 secs", and anything under 1000 gives "0 secs".
     */
    private String formatDuration(long duration) {
        String time;
        long secondsPart;
        long totalSeconds;
        long minute;
        String second;

        // secondsPart is from 0 to 59 for non-negative input.
        totalSeconds = ( duration / 1000 );
        minute = totalSeconds / 60;
        secondsPart = totalSeconds % 60;
        second = Long.toString(secondsPart);
        // Two-digit values are kept whole by substring(0,2), and single digits get a leading zero,
        // so 7 becomes "07". A negative duration such as -5000 gives minute 0 and secondsPart -5,
        // whose two-character text "-5" is kept, yielding "-5 secs".
        if(second.length() >= 2) {
            second = second.substring(0,2);
        } else {
            second = "0"+second;
        }

        // Under one minute the "secs" form is used, and zero is written unpadded as "0 secs"
        // rather than "00 secs". From one minute on the compact form is used, so 60000 gives "1min
        // 00s".
        if(minute == 0){
            if (second.equals("00")) {
                time = "0 secs";
            } else
                time = second + " secs";
        }else
            time = minute+"min "+second+"s";
        return time;
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params of leadership_item apply.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.leadership_item, parent, false);
        return new LeaderboardViewHolder(view);
    }

    /**
     * Every branch sets countText and placeholderView visibility and the card background
     * explicitly. This matters because holders are recycled, so a holder last bound at a medal row
     * may be reused for a later row. Each branch re-reads the entry through the full getter chain,
     * and a position at or past the list size throws from get(position).
     */
    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
        // The percent values 787878 and 878787 act as markers that select the row style
        if(position == 0) {
            // percent is compared with == against the exact marker values, so 787878.5 falls to
            // the else branch. On the first row, marker 787878 shows the first-place image on the
            // unselected card background. Marker 878787 hides both rank number and image and uses
            // user_level_background. Any other value looks the same as 787878.
            double per_use = response.getResult().getData().getOverallData().get(position).getUsesDetails().getPercent();
            if(per_use == 787878) {
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_1st));
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                // The average duration is truncated to whole milliseconds before formatting, so
                // 4567.9 becomes 4567.
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                // When the formatted time equals the zero_seconds_label resource, ignoring case, a
                // dash is shown instead of a time.
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }else if(per_use == 878787){
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.GONE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background));
            }else{
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_1st));
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }
        }else if(position == 1){
            // The second row repeats the first row's three styles, using the second-place image.
            double per_use = response.getResult().getData().getOverallData().get(position).getUsesDetails().getPercent();
            if(per_use == 787878){
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_2nd));
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long millisecond = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(millisecond);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }else if(per_use == 878787){
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.GONE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long millisecond = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(millisecond);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background));
            }else {
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_2nd));
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long millisecond = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(millisecond);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }
        }else if(position == 2){
            // The third row repeats the same three styles, using the third-place image.
            double per_use = response.getResult().getData().getOverallData().get(position).getUsesDetails().getPercent();
            if(per_use == 787878){
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_3rd));
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }else if(per_use == 878787){
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.GONE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background));
            }else {
                holder.placeholderView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_leaderboard_3rd));
                holder.countText.setVisibility(View.GONE);
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
            }
        } else {
            // From the fourth row on, no medal image is used and the rank shown is position+1, so
            // position 3 shows "4".
            double per_use = response.getResult().getData().getOverallData().get(position).getUsesDetails().getPercent();
            // Here marker 787878 shows the rank number on user_level_background, whereas in the
            // first three rows it used the unselected background.
            if(per_use == 787878){
                holder.countText.setVisibility(View.VISIBLE);
                holder.placeholderView.setVisibility(View.GONE);
                holder.countText.setText(""+(position+1));
                holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                String time = formatDuration(milliseconds);
                if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                    holder.timeText.setText(time);
                else
                    holder.timeText.setText("-");
                holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background));
            }else{
                // percent is read again and equals per_use. This inner split therefore covers
                // marker 878787 (no rank, user_level_background) and every other value (rank
                // shown, unselected background).
                double percentage_total = response.getResult().getData().getOverallData().get(position).getUsesDetails().getPercent();
                TextView mainCountText = holder.countText;
                if(percentage_total == 878787){
                    mainCountText.setVisibility(View.GONE);
                    holder.placeholderView.setVisibility(View.GONE);
                    holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                    long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                    String time = formatDuration(milliseconds);
                    if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                        holder.timeText.setText(time);
                    else
                        holder.timeText.setText("-");
                    holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background));
                }else {
                    mainCountText.setVisibility(View.VISIBLE);
                    holder.placeholderView.setVisibility(View.GONE);
                    holder.nameText.setText(response.getResult().getData().getOverallData().get(position).getUsesDetails().getName());
                    // countText gets its number only in this branch and the 787878 branch. The
                    // 878787 branch hides countText, so a stale number left in a recycled holder
                    // stays invisible.
                    holder.countText.setText(""+(position+1));
                    long milliseconds = new Double(response.getResult().getData().getOverallData().get(position).getUsesDetails().getAvgDuration()).longValue();
                    String time = formatDuration(milliseconds);
                    if(!time.equalsIgnoreCase(activity.getString(R.string.zero_seconds_label)))
                        holder.timeText.setText(time);
                    else
                        holder.timeText.setText("-");
                    holder.cardView.setBackground(ContextCompat.getDrawable(activity, R.drawable.user_level_background_unselected));
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        // The row count is the size of the overall data list; a null result, data or list here
        // throws before any row is shown.
        return response.getResult().getData().getOverallData().size();
    }


    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView placeholderView;
        private AppCompatTextView countText, nameText, timeText;
        private CardView cardView;

        LeaderboardViewHolder(View view) {
            super(view);
            placeholderView = view.findViewById(R.id.placeholder);
            countText = view.findViewById(R.id.count);
            nameText = view.findViewById(R.id.name);
            timeText = view.findViewById(R.id.time);
            cardView  = view.findViewById(R.id.cv_parent_view);
        }
    }
}
