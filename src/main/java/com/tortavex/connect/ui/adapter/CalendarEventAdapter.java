/*
 * Binds calendar rows from parallel string lists, switching on an adapter-wide mode of "payroll",
 * "holiday" or "custom". A row shows a no-events message when both its title and its date hold the
 * sentinel. Otherwise it shows a card whose title string carries a code after a "::::" separator.
 * The mode decides the footer, the dot color or the card background. getItemCount follows the
 * title list, so the date and description lists are read at the same positions.
 */
package com.tortavex.connect.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.R;

import java.util.ArrayList;

/**
 * Adapter listing payroll, holiday or custom calendar events.
 */
public class CalendarEventAdapter extends RecyclerView.Adapter<CalendarEventAdapter.EventViewHolder> {
    private Activity activity;
    /**
     * Shown as each card's secondary line; on payroll lists its size also decides which row is
     * last and gets the footer.
     */
    private ArrayList<String> subDetails;
    /**
     * Each entry is "title::::code" or the sentinel; the text before the separator is shown and
     * the part after picks the dot color.
     */
    private ArrayList<String> titleSegments;
    /**
     * An empty string here hides the extra-details view for that row.
     */
    private ArrayList<String> extraDetails;
    /**
     * Adapter-wide mode; inside the card branch a local of the same name shadows it, so the mode
     * is read there through this.eventType.
     */
    private String eventType;

    /**
     * All three lists are read at the same position, so each must be at least as long as
     * eventTitles.
     */
    public CalendarEventAdapter(String eventType, Activity activity, ArrayList<String> eventDates,
                                ArrayList<String> eventTitles, ArrayList<String> eventDescriptions) {
        this.activity = activity;
        this.subDetails = eventDates;
        this.titleSegments = eventTitles;
        this.extraDetails = eventDescriptions;
        this.eventType = eventType;
    }

    @Override
    public EventViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calendar_list_item, viewGroup, false);

        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        // Both the title and the date must equal the sentinel, ignoring case, before the no-events
        // message replaces the card.
        if (titleSegments.get(position).equalsIgnoreCase("::::NOEVENTS::::") && subDetails.get(position).
                equalsIgnoreCase("::::NOEVENTS::::")) {

            if (eventType.equals("payroll")) {
                holder.noEventsView.setVisibility(View.VISIBLE);

                holder.noEventsView.setText(activity.getResources().getString(R.string.no_events_payroll));
                // Payroll keeps the footer visible under its no-events message; holiday and custom
                // hide it.
                holder.footerView.setVisibility(View.VISIBLE);

            } else if (eventType.equals("holiday")) {
                holder.noEventsView.setVisibility(View.VISIBLE);

                holder.noEventsView.setText(activity.getResources().getString(R.string.no_events_holiday));
                holder.footerView.setVisibility(View.GONE);

            } else if (eventType.equals("custom")) {
                holder.noEventsView.setVisibility(View.VISIBLE);

                holder.noEventsView.setText(activity.getResources().getString(R.string.no_events_custom));
                holder.footerView.setVisibility(View.GONE);
            } else {
                // An unknown mode returns before the card is hidden, leaving the recycled row's
                // views as they were.
                return;
            }
            holder.cardParent.setVisibility(View.GONE);
        } else {
            holder.noEventsView.setVisibility(View.GONE);
            holder.cardParent.setVisibility(View.VISIBLE);

            // Example: "Payday::::3" splits into "Payday" and "3"; an entry needs the separator
            // and a code after it, since segments[1] is read.
            String[] segments = titleSegments.get(position).split("::::");

            String eventTitle = segments[0];
            String eventType = segments[1];
            holder.titleView.setText(eventTitle);
            holder.subDetailsView.setText(subDetails.get(position));

            if (!extraDetails.get(position).equalsIgnoreCase("")) {
                holder.extraDetailsView.setVisibility(View.VISIBLE);
                holder.extraDetailsView.setText(extraDetails.get(position));
            } else {
                holder.extraDetailsView.setVisibility(View.GONE);
            }

            if (this.eventType.equals("payroll")) {
                // The footer appears only under the last row; with five dates it is shown at
                // position 4.
                if (subDetails.size() - 1 == position) {
                    holder.footerView.setVisibility(View.VISIBLE);
                } else {
                    holder.footerView.setVisibility(View.GONE);
                }
                // Payroll code "3" gives a blue dot and any other code yellow; on holiday lists
                // code "0" gives pink and any other green.
                if (eventType.equals("3")) {
                    holder.imageRound.setBackgroundResource(R.drawable.round_color_blue);
                } else {
                    holder.imageRound.setBackgroundResource(R.drawable.round_color_yellow);
                }
            } else if (this.eventType.equals("holiday")) {
                holder.footerView.setVisibility(View.GONE);
                if (eventType.equals("0")) {
                    holder.imageRound.setBackgroundResource(R.drawable.round_color_pink);
                } else {
                    holder.imageRound.setBackgroundResource(R.drawable.round_color_green);
                }
            } else if (this.eventType.equals("custom")) {
                // Backgrounds cycle by position modulo 3 over positions 0 to 31: 0, 3, 6 take
                // background_one, 1, 4, 7 background_two, and 2, 5, 8 background_three. From 32 on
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
    }

    @Override
    public int getItemCount() {
        // Row count follows the title list alone.
        return titleSegments.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding reuses them.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageRound;
        private AppCompatTextView titleView;
        private AppCompatTextView subDetailsView;
        private AppCompatTextView extraDetailsView;
        private AppCompatTextView footerView;
        private AppCompatTextView noEventsView;
        private CardView cardParent;

        EventViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titles);
            imageRound = itemView.findViewById(R.id.image_round);
            subDetailsView = itemView.findViewById(R.id.sub_details);
            extraDetailsView = itemView.findViewById(R.id.extra_details);
            footerView = itemView.findViewById(R.id.footer_text);
            noEventsView = itemView.findViewById(R.id.no_events_footer);
            cardParent = itemView.findViewById(R.id.cv_parent_view);
        }
    }
}
