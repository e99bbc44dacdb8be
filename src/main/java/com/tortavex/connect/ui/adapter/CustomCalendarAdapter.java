/*
 * Binds custom calendar events from parallel string lists read at the same position, and turns
 * each row's 24-hour time range into 12-hour text. A row whose details and date both hold the
 * no-events sentinel shows a message instead of the card. Tapping any bound row opens
 * CalendarDayViewActivity with every list and the selected date. That date is also stored in
 * ServiceConstants.status.
 */
package com.tortavex.connect.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.R;
import com.tortavex.connect.utils.ServiceConstants;
import com.tortavex.connect.view.activity.CalendarDayViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter listing custom calendar events; tapping a card opens the day view.
 */

public class CustomCalendarAdapter extends RecyclerView.Adapter<CustomCalendarAdapter.CustomEventViewHolder> {

    private Activity activity;
    /**
     * Each entry is "title::::code" or the sentinel; its size sets the row count, so the other
     * lists need at least as many entries.
     */
    private ArrayList<String> eventDetails;
    private ArrayList<String> eventDates;
    private ArrayList<String> eventVenues;
    /**
     * Each entry is a range "HH:mm to HH:mm"; both halves are required and parsed.
     */
    private ArrayList<String> eventTimes;
    /**
     * Always an empty list here; it is only forwarded to the day view under "eventDescription".
     */
    private ArrayList<String> eventDescriptions;
    private String eventType;

    public CustomCalendarAdapter(ArrayList<String> eventTimes, ArrayList<String> eventVenues, String eventType, Activity activity, ArrayList<String> eventDates, ArrayList<String> eventDetails) {
        this.activity = activity;
        this.eventDates = eventDates;
        this.eventDetails = eventDetails;
        this.eventType = eventType;
        this.eventVenues = eventVenues;
        this.eventTimes = eventTimes;
        this.eventDescriptions = new ArrayList<>();
    }

    @Override
    public CustomCalendarAdapter.CustomEventViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_calendar_list_item, viewGroup, false);

        return new CustomCalendarAdapter.CustomEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomEventViewHolder holder, final int position) {
        // Any exception while binding, such as a missing separator or an unparsable time, is
        // printed and leaves the row partly bound; the click listener below is attached either
        // way.
        try {
            if (eventDetails.get(position).equalsIgnoreCase("::::NOEVENTS::::") && eventDates.get(position).
                    equalsIgnoreCase("::::NOEVENTS::::")) {
                // For any mode other than "custom", the sentinel row leaves the recycled views
                // unchanged.
                if (eventType.equals("custom")) {
                    holder.noEventsView.setVisibility(View.VISIBLE);

                    holder.noEventsView.setText(activity.getResources().getString(R.string.no_events_custom));
                    holder.cardParent.setVisibility(View.GONE);
                }

            } else {
                holder.noEventsView.setVisibility(View.GONE);
                holder.cardParent.setVisibility(View.VISIBLE);
                String[] segments = eventDetails.get(position).split("::::");

                String eventTitle = segments[0];
                // This local shadows the eventType field, so the mode check further down uses
                // this.eventType.
                String eventType = segments[1];

                // Example: "14:30 to 16:00" splits into "14:30" and "16:00"; the separator must be
                // exactly " to " with its spaces.
                String[] timeRange = eventTimes.get(position).split(" to ");

                String startTime = timeRange[0];
                String endTime = timeRange[1];

                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");

                Date startTimeDate = inputFormat.parse(startTime);
                Date endTimeDate = inputFormat.parse(endTime);

                // The hh:mm aa pattern gives 12-hour time with a marker, so "14:30" becomes "02:30
                // PM" under an English default locale.
                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");

                String startTimeOutPut = outputFormat.format(startTimeDate);
                String endTimeOutPut = outputFormat.format(endTimeDate);

                // Shows the date, a dash and the converted range, for example the date followed by
                // " - 02:30 PM to 04:00 PM".
                holder.subDetailsView.setText(eventDates.get(position) + " - " + startTimeOutPut + " to " + endTimeOutPut);
                holder.titleView.setText(eventTitle);
                holder.venueView.setText(eventVenues.get(position));

                if (this.eventType.equals("custom")) {
                    // Backgrounds cycle by position modulo 3 over positions 0 to 31; from 32 on
                    // none of the three lists matches and no color is set here.
                    if (position == 0 || position == 3 || position == 6 || position == 9 || position == 12 || position == 15 || position == 18
                            || position == 21 || position == 24 || position == 27 || position == 30) {
                        holder.cardParent.setBackgroundColor(activity.getResources().getColor(R.color.background_one));
                    }
                    if (position == 1 || position == 4 || position == 7 || position == 10 || position == 13 || position == 16 || position == 19
                            || position == 22 || position == 25 || position == 28 || position == 31) {
                        holder.cardParent.setBackgroundColor(activity.getResources().getColor(R.color.background_two));
                    }
                    if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17 || position == 20
                            || position == 23 || position == 26 || position == 29) {
                        holder.cardParent.setBackgroundColor(activity.getResources().getColor(R.color.background_three));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.cardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the full lists rather than just the tapped row, so the day
                // view receives every event; a no-events row passes its sentinel as the selected
                // date.
                Intent intent = new Intent(activity, CalendarDayViewActivity.class);
                intent.putStringArrayListExtra("eventTimes", eventTimes);
                intent.putStringArrayListExtra("eventDates", eventDates);
                intent.putStringArrayListExtra("eventDetails", eventDetails);
                intent.putStringArrayListExtra("eventVenue", eventVenues);
                intent.putStringArrayListExtra("eventDescription", eventDescriptions);

                // The row's date, or the first date of a "... to ..." range, whatever the month name's
                // length. The same date is also written to the shared ServiceConstants.status.
                String date_selected = eventDates.get(position);
                date_selected = date_selected.split(" to ")[0];

                intent.putExtra("dateSelected", date_selected);

                ServiceConstants.status = date_selected;
                // The shared status is written before startActivity, so it already holds the date
                // when the day view starts.
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows eventDetails alone.
        return eventDetails.size();
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    public static class CustomEventViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageRound;
        private AppCompatTextView titleView;
        private AppCompatTextView subDetailsView;
        private AppCompatTextView noEventsView;
        private AppCompatTextView venueView;
        private CardView cardParent;

        CustomEventViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titles);
            imageRound = itemView.findViewById(R.id.image_round);
            subDetailsView = itemView.findViewById(R.id.sub_details);
            noEventsView = itemView.findViewById(R.id.no_events_footer);
            venueView = itemView.findViewById(R.id.venue);
            cardParent = itemView.findViewById(R.id.cv_parent_view);

        }
    }

}
