/*
 * Shows a list of comments with an optional trailing loading row, and reports each comment's age
 * as minutes, hours or a calendar date. The list passed to the constructor is the one changed by
 * prepend, append, clear and the loading calls. While isLoading is set, getItemViewType treats the
 * last element of that list as the loading row. onResult maps a boolean from a callback to showing
 * or hiding that row.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ProgressBinding;
import com.tortavex.connect.binding.CommentItemBindingBase;
import com.tortavex.connect.models.CommentItem;
import com.tortavex.connect.utils.BooleanCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BooleanCallback {

    private Context context;
    private List<CommentItem> comments;
    /**
     * True between showLoading and hideLoading, while a placeholder item sits at the end of
     * comments.
     */
    private boolean isLoading = false;

    public CommentsAdapter(Context context, List<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
    }

    private String truncate(String name) {
        if(name != null) {
            // Names over 24 characters become their first 21 plus "...", so a 30-character name
            // shows as exactly 24 characters; null yields a single space.
            return name.length() > 24 ? name.substring(0, 21) + "..." : name;
        } else return " ";
    }

    private void bindComment(CommentViewHolder holder, int position) {
        // The item is handed to the binding first, then the name and time are overwritten with the
        // truncated and relative forms.
        holder.binding.setItem(comments.get(position));
        holder.binding.name.setText(truncate(comments.get(position).getName()));
        holder.binding.timeText.setText(formatTime(comments.get(position)));
    }

    private String formatTime(CommentItem item) {
        String result = "";
        try {
            // Timestamps are read as year-month-day, a literal T, then hours and minutes, all in
            // GMT; a null or unparsable value lands in the catch and yields "just now".
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = dateFormat.parse(item.getUpdateAt());

            Date now = Calendar.getInstance().getTime();

            long difference = now.getTime() - date.getTime();

            long yearsDifference = difference / 946080000000L;
            long daysDifference = difference / 86400000L;
            long monthsDifference = difference / 2592000000L;

            // Whole days are stripped first, so hours and minutes describe only the remainder
            // under a day.
            long modulo = difference % 86400000L;

            long hoursDifference = modulo / 3600000L;

            modulo %= 3600000L;
            long minutesDifference = modulo / 60000L;

            if (minutesDifference > 0) {
                result = minutesDifference > 1 ? minutesDifference + "mins" : minutesDifference + "min";
            }

            // Hours overwrite the minutes text: 90 minutes leaves 1800000 ms after the hour is
            // removed, so "30mins" is set and then replaced by "1hr".
            if (hoursDifference > 0) {
                result = hoursDifference > 1 ? hoursDifference + "hrs" : hoursDifference + "hr";
            }

            // Once the difference reaches a day (86400000 ms), the timestamp is returned instead
            // as a full month name, day and year in GMT.
            if (daysDifference > 0 || monthsDifference > 0 || yearsDifference > 0) {
                SimpleDateFormat newDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                newDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return newDateFormat.format(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A difference under a minute, or a timestamp ahead of the device clock, leaves result
        // empty and falls back to "just now".
        if (TextUtils.isEmpty(result.trim())) {
            result = "just now";
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    public void prependComment(CommentItem item) {
        // Builds a new list with the item first, then refills the same comments list, so the
        // caller's list object stays the one in use.
        List<CommentItem> new_comments = new ArrayList<>();
        new_comments.add(item);
        new_comments.addAll(comments);
        comments.clear();
        comments.addAll(new_comments);
        notifyDataSetChanged();
    }

    public void appendComments(List<CommentItem> items) {
        comments.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onResult(boolean flag) {
        if (flag) {
            showLoading();
        } else {
            hideLoading();
        }

    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(ProgressBinding binding) {
            super(binding.getRoot());
        }
    }


    // 1: loading row, 0: comment row
    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loading row, and only while isLoading is set.
        return (isLoading && position == (comments.size() - 1)) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                CommentItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comments_layout, parent, false);
                return new CommentViewHolder(binding);
            }
            case 1: {
                ProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_loading, parent, false);
                return new LoadingViewHolder(binding);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are inflated but never bound.
        if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, position);
        }
    }

    public void showLoading() {
        isLoading = true;
        // An empty CommentItem stands in for the loading row, so the item count and positions
        // include it.
        comments.add(new CommentItem());
        // notifies the inserted loading row
        notifyItemInserted(comments.size() - 1);
    }

    /**
     * Removes the loading row that showLoading added (the last item); with none shown it does
     * nothing.
     */
    public void hideLoading() {
        if (!isLoading) {
            return;
        }
        isLoading = false;
        int position = comments.size() - 1;
        CommentItem item = comments.get(position);
        if (null != item) {
            comments.remove(position);
            // notifies the removed loading row
            notifyItemRemoved(position);
        }
    }

    /**
     * Notifies only when something was removed.
     */
    public void clearComments() {
        if (!comments.isEmpty()) {
            comments.clear();
            notifyDataSetChanged();
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private CommentItemBindingBase binding;

        private CommentViewHolder(CommentItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
