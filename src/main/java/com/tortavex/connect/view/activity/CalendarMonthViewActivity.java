package com.tortavex.connect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CalendarBinding;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.CalendarEventsResponse;
import com.tortavex.connect.ui.adapter.CalendarEventAdapter;
import com.tortavex.connect.ui.adapter.CustomCalendarAdapter;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.utils.FutureWorkForCustomCalendarEvents;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.utils.ServiceConstants;
import com.tortavex.connect.viewmodel2.LiveStateViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Month calendar screen with three tabs, payroll, holiday and custom, all built from one year's
 * events list. Each tab rebuilds the index-aligned row lists and the day decorations.
 */
public class CalendarMonthViewActivity extends AppCompatActivity {

    ProgressDialogHelper loadingDialog;
    CalendarEventAdapter payrollAdapter;
    CustomCalendarAdapter customAdapter;
    CalendarBinding binding;
    private LiveStateViewModel viewModel;
    /**
     * It starts as payroll, so the first response fills the payroll tab. The show methods
     * overwrite it, and onResponse dispatches on it.
     */
    String currentCategory = "payroll";
    ArrayList<String> eventDates = new ArrayList<>();
    ArrayList<String> eventTimes = new ArrayList<>();
    ArrayList<String> eventDetails = new ArrayList<>();
    ArrayList<String> eventDescriptions = new ArrayList<>();
    ArrayList<String> eventVenues = new ArrayList<>();
    List<CalendarDay> decoratedDays = new ArrayList<>();
    /**
     * These numbers are appended to each row title after "::::" and pick the drawable set in
     * decorateDates. addDecorator tests customViewType as the literal 2, so the values must stay
     * distinct and customViewType must remain 2.
     */
    int holidayViewType = 0, generalViewType = 1, payrollViewType = 3, eventViewType = 4, customViewType = 2;
    /**
     * Null until the first successful response. Until then the show methods list only the
     * no-events row.
     */
    List<CalendarEventsResponse.Data> events = null;
    /**
     * currentMonth is 1-based, 1 to 12, to match formatMonthNumber.
     */
    int currentMonth = 0, currentYear = 0;

    /**
     * Generates and returns the list of dates (yyyy-MM-dd) from a start date to an end date, both included
     *
     * @param startDateString the first date in yyyy-MM-dd format
     * @param endDateString   the last date in yyyy-MM-dd format
     */
    private ArrayList<String> buildDateRange(String startDateString, String endDateString) {
        // Both ends are included. Equal start and end give one element, which the show methods
        // read as a single-day event. An end before the start gives an empty list, which they
        // treat as a range.
        ArrayList<String> allDates = new ArrayList<>();

        Date startDate = null, endDate = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing.
            startDate = dateFormat.parse(startDateString);
            endDate = dateFormat.parse(endDateString);
        } catch (ParseException e) {
            // After a parse failure the date stays null, and setTime below then throws.
            e.printStackTrace();
        }

        // Calendar.getInstance() uses the default time zone. Adding Calendar.DATE steps by
        // calendar day, so a daylight-saving change neither skips nor repeats a date.
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Let's keep pushing the start date until it reaches the last
        while (!startCal.after(endCal)) {
            // Get the Date object from the calendar instance
            Date result = startCal.getTime();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {

                // Push it into our list
                allDates.add(formatter.format(result));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Increment the date
            startCal.add(Calendar.DATE, 1);
        }

        return allDates;
    }

    /**
     * Formats a date string from one format to another
     *
     * @param date the original string representation of the date
     */
    private String formatDisplayDate(String date) {
        // An unparseable string leaves firstDateObj null, and the format call below then throws.
        Date firstDateObj = null;

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            firstDateObj = sdf.parse(date);
        } catch (Exception ignored) {
        }
        // The month is written as a short name in the device's default locale. Day 5 of month 3
        // prints as 05, then that locale's short name for March, then the year.
        sdf = new SimpleDateFormat("dd MMM yyyy");
        return sdf.format(firstDateObj);
    }

    /**
     * Returns the month number of a date string
     *
     * @param date the original string representation of the date
     */
    private String formatMonthNumber(String date) {
        Date firstDateObj = null;

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            firstDateObj = sdf.parse(date);
        } catch (Exception ignored) {
        }
        // Pattern M prints the month without a leading zero, 1 to 12. That is the same 1-based
        // scale as currentMonth, so Integer.valueOf compares them directly.
        sdf = new SimpleDateFormat("M");
        return sdf.format(firstDateObj);
    }

    /**
     * Loads calendar events.
     *
     * @param year the selected year
     */
    final void loadEvents(int year) {
        // On Android, Retrofit delivers these callbacks on the main thread, so the show methods
        // can touch views directly. Each response replaces events wholesale.
        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);

        // Calendar events list
        apiService.getCalendarEvents(String.valueOf(year)).enqueue(new Callback<CalendarEventsResponse>() {
            @Override
            public void onFailure(Call<CalendarEventsResponse> call, Throwable t) {
                // A failed request leaves events unchanged, which is null on the first load, so
                // every tab then shows only the no-events row.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call<CalendarEventsResponse> call, Response<CalendarEventsResponse> response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                try {
                    events = new ArrayList<>();
                    // A response without a body makes body() return null. The resulting
                    // NullPointerException lands in the catch below and is recorded in
                    // Crashlytics.
                    events = response.body().getData();
                    // A reload refreshes whichever tab is active. A category other than these
                    // three fills no list.
                    if (currentCategory.equalsIgnoreCase("payroll")) {
                        showPayrollEvents();
                    } else if (currentCategory.equalsIgnoreCase("holiday")) {
                        showHolidayEvents();
                    } else if (currentCategory.equalsIgnoreCase("custom")) {
                        showCustomEvents();
                    }
                } catch (Exception ex) {
                    // Catch the exception in firebase
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(ex.getLocalizedMessage());
                    crashlytics.recordException(ex);

                    // Dismiss loading dialog
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Highlights today's date.
     */
    private void selectToday() {
        binding.calendarView.setSelectedDate(CalendarDay.today());
    }

    /**
     * Decorates the weekend views.
     */
    private void decorateWeekends() {
        binding.calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                //The decorator will now only show if it should decorate a Sunday or Saturday
                int weekDay = day.getDate().getDayOfWeek().getValue();
                // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so 6 and 7 are
                // Saturday and Sunday.
                return (weekDay == 6) || (weekDay == 7);
            }

            @Override
            public void decorate(DayViewFacade view) {
                //We decorate the Day by adding a span to the text. Add more spans to add more styling
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(CalendarMonthViewActivity.this, R.color.highlight_weekend_color)));
            }
        });
    }

    /**
     * Shows custom Events.
     */
    final void showCustomEvents() {

        // Clear the decorated days and reset the calendar view
        decoratedDays.clear();
        binding.calendarView.removeDecorators();
        binding.calendarView.clearSelection();

        // Clear all arrays
        eventVenues.clear();
        // The lists are index-aligned: entry i of each one belongs to the same event. They must be
        // cleared and filled together.
        eventDates.clear();
        eventDetails.clear();
        eventDescriptions.clear();
        eventTimes.clear();

        // Set the currently selected category
        currentCategory = "custom";

        // Segregate events
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {

                // Custom Events
                if (events.get(i).getCategoryId().equalsIgnoreCase("1")) {
                    String startDateString = events.get(i).getFromDate();
                    String endDateString = events.get(i).getToDate();
                    // substring(0, 10) keeps the yyyy-MM-dd part of the timestamp. A string
                    // shorter than 10 characters throws StringIndexOutOfBoundsException.
                    List<String> dateArray = buildDateRange(startDateString.substring(0, 10), endDateString.substring(0, 10));
                    // The lambda reads the field currentCategory when it runs, not when it is
                    // created. The category assignment must therefore stay ahead of this loop. On
                    // the main thread runOnUiThread runs the action at once.
                    runOnUiThread(() -> decorateDates(currentCategory, dateArray, customViewType));

                    // If event last for just one day, shorten and display it as one object
                    if (dateArray.size() == 1) {
                        String month;
                        month = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        if (currentMonth == Integer.valueOf(month)) {
                            eventDates.add(formatDisplayDate(events.get(i).getFromDate().substring(0, 10)));
                            // The view type rides after a "::::" separator, so a title T with
                            // customViewType becomes T::::2.
                            eventDetails.add(events.get(i).getTitle() + "::::" + customViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                            eventVenues.add(events.get(i).getDescription());
                            String fromDate = events.get(i).getFromDate();
                            String toDate = events.get(i).getToDate();
                            // Characters 11 to 15 are taken as HH:mm, so both timestamps need at
                            // least 16 characters. A value shaped yyyy-MM-dd HH:mm:ss yields
                            // HH:mm.
                            String fromTime = fromDate.substring(11, 16);
                            String toTime = toDate.substring(11, 16);
                            eventTimes.add(fromTime + " to " + toTime);
                        }
                    } else {    // Else show the range as one object if it starts or ends in the current month
                        String fromMonth = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        String toMonth = formatMonthNumber(events.get(i).getToDate().substring(0, 10));
                        if ((currentMonth == Integer.valueOf(fromMonth)) || (currentMonth == Integer.valueOf(toMonth))) {
                            String startDate = formatDisplayDate(events.get(i).getFromDate().substring(0, 10));
                            String endDate = formatDisplayDate(events.get(i).getToDate().substring(0, 10));
                            eventDates.add(startDate + " to " + endDate);
                            eventDetails.add(events.get(i).getTitle() + "::::" + customViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                            eventVenues.add(events.get(i).getDescription());
                            String fromDate = events.get(i).getFromDate();
                            String toDate = events.get(i).getToDate();
                            String fromTime = fromDate.substring(11, 16);
                            String toTime = toDate.substring(11, 16);
                            eventTimes.add(fromTime + " to " + toTime);
                        }
                    }
                }
            }
        }

        // Set the current adapter
        if (eventDetails.size() == 0 && eventDates.size() == 0) {
            // With no rows, a single sentinel row is passed instead. This custom path also pads
            // eventTimes and passes null for venues.
            eventDetails.add("::::NOEVENTS::::");
            eventDates.add("::::NOEVENTS::::");
            eventTimes.add("::::NOEVENTS::::");
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            customAdapter = new CustomCalendarAdapter(eventTimes, null, currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            customAdapter = new CustomCalendarAdapter(eventTimes, eventVenues, currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails);
        }
        binding.recyclerView.setAdapter(customAdapter);

        // Delegate day click to launch the day open event activity
        binding.calendarView.setOnDateChangedListener((widget, date, selected) -> {
            // If the current category is custom, open the custom day click adapter
            if (currentCategory.equals("custom")) {
                // Begin activity intent based transition
                Intent intent = new Intent(CalendarMonthViewActivity.this, CalendarDayViewActivity.class);
                // This listener stays attached after another tab is chosen, so the custom check
                // above is what keeps it inactive there. The day view receives the whole month's
                // lists plus the picked date. LocalDate.toString gives yyyy-MM-dd, the same form
                // buildDateRange produces.
                intent.putStringArrayListExtra("eventTimes", eventTimes);
                intent.putStringArrayListExtra("eventDates", eventDates);
                intent.putStringArrayListExtra("eventDetails", eventDetails);
                intent.putStringArrayListExtra("eventVenue", eventVenues);
                intent.putStringArrayListExtra("eventDescription", eventDescriptions);
                intent.putExtra("dateSelected", date.getDate().toString());
                ServiceConstants.status = date.getDate().toString();
                startActivity(intent);
            }
        });

        // Style calendar header and days
        binding.calendarView.setHeaderTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        // 0 shows no days from neighbouring months, in line with the disabled clicks on them
        // above.
        binding.calendarView.setShowOtherDates(0);
        binding.calendarView.setDateTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.invalidateDecorators();

        // Decorate weekends
        decorateWeekends();

        // Set button background color
        binding.payrollButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.payrollButton.setTextColor(getResources().getColor(R.color.dark_ash));
        binding.holidayButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.holidayButton.setTextColor(getResources().getColor(R.color.dark_ash));
        // The orange border marks the active tab. Every show method sets all three buttons.
        binding.customButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_orange));
        binding.customButton.setTextColor(getResources().getColor(R.color.white));

        // Select today in the calendar view
        selectToday();
    }

    /**
     * Shows payroll Events.
     */
    final void showPayrollEvents() {

        // Clear the decorated days and reset the calendar view
        decoratedDays.clear();
        binding.calendarView.removeDecorators();
        binding.calendarView.clearSelection();

        // Clear all arrays
        eventDates.clear();
        // eventTimes and eventVenues are left untouched here. Only showCustomEvents clears or
        // fills them, and CalendarEventAdapter does not receive them.
        eventDetails.clear();
        eventDescriptions.clear();

        // Set the currently selected category
        currentCategory = "payroll";

        // Segregate events
        if (events != null) {
            // This tab merges category ids 4 and 3, drawn with payrollViewType and eventViewType.
            // An event matches at most one of the two checks.
            for (int i = 0; i < events.size(); i++) {

                // Category 4 events
                if (events.get(i).getCategoryId().equalsIgnoreCase("4")) {
                    String startDateString = events.get(i).getFromDate();
                    String endDateString = events.get(i).getToDate();
                    List<String> dateArray = buildDateRange(startDateString.substring(0, 10), endDateString.substring(0, 10));
                    runOnUiThread(() -> decorateDates(currentCategory, dateArray, payrollViewType));

                    // If the event lasts for just one day, shorten and display it as one object
                    if (dateArray.size() == 1) {
                        String month;
                        month = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        if (currentMonth == Integer.valueOf(month)) {
                            eventDates.add(formatDisplayDate(events.get(i).getFromDate().substring(0, 10)));
                            eventDetails.add(events.get(i).getTitle() + "::::" + payrollViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    } else {    // Else show the range as one object if it starts or ends in the current month
                        String fromMonth = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        String toMonth = formatMonthNumber(events.get(i).getToDate().substring(0, 10));
                        if ((currentMonth == Integer.valueOf(fromMonth)) || (currentMonth == Integer.valueOf(toMonth))) {
                            String startDate = formatDisplayDate(events.get(i).getFromDate().substring(0, 10));
                            String endDate = formatDisplayDate(events.get(i).getToDate().substring(0, 10));
                            eventDates.add(startDate + " to " + endDate);
                            eventDetails.add(events.get(i).getTitle() + "::::" + payrollViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    }
                }

                // Category 3 events
                if (events.get(i).getCategoryId().equalsIgnoreCase("3")) {
                    String startDateString = events.get(i).getFromDate();
                    String endDateString = events.get(i).getToDate();
                    List<String> dateArray = buildDateRange(startDateString.substring(0, 10), endDateString.substring(0, 10));
                    runOnUiThread(() -> decorateDates(currentCategory, dateArray, eventViewType));

                    // If event last for just one day, shorten and display it as one object
                    if (dateArray.size() == 1) {
                        String month;
                        month = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        if (currentMonth == Integer.valueOf(month)) {
                            eventDates.add(formatDisplayDate(events.get(i).getFromDate().substring(0, 10)));
                            eventDetails.add(events.get(i).getTitle() + "::::" + eventViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    } else {    // Else show the range as one object if it starts or ends in the current month
                        String fromMonth = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        String toMonth = formatMonthNumber(events.get(i).getToDate().substring(0, 10));
                        if ((currentMonth == Integer.valueOf(fromMonth)) || (currentMonth == Integer.valueOf(toMonth))) {
                            String startDate = formatDisplayDate(events.get(i).getFromDate().substring(0, 10));
                            String endDate = formatDisplayDate(events.get(i).getToDate().substring(0, 10));
                            eventDates.add(startDate + " to " + endDate);
                            eventDetails.add(events.get(i).getTitle() + "::::" + eventViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    }
                }
            }
        }

        // Set the current adapter
        if (eventDetails.size() == 0 && eventDates.size() == 0) {
            eventDetails.add("::::NOEVENTS::::");
            eventDates.add("::::NOEVENTS::::");
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            payrollAdapter = new CalendarEventAdapter(currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails, eventDescriptions);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            payrollAdapter = new CalendarEventAdapter(currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails, eventDescriptions);
        }
        binding.recyclerView.setAdapter(payrollAdapter);

        // Style calendar header and days
        binding.calendarView.setHeaderTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        binding.calendarView.setShowOtherDates(0);
        binding.calendarView.setDateTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.invalidateDecorators();

        // Decorate weekends
        decorateWeekends();

        // Set button background color
        binding.payrollButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_orange));
        binding.payrollButton.setTextColor(getResources().getColor(R.color.white));
        binding.holidayButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.holidayButton.setTextColor(getResources().getColor(R.color.dark_ash));
        binding.customButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.customButton.setTextColor(getResources().getColor(R.color.dark_ash));

        // Select today in the calendar view
        selectToday();
    }

    /**
     * Shows holiday Events.
     */
    final void showHolidayEvents() {

        // Clear the decorated days and reset the calendar view
        decoratedDays.clear();
        binding.calendarView.removeDecorators();
        binding.calendarView.clearSelection();

        // Clear all arrays
        eventDates.clear();
        eventDetails.clear();
        eventDescriptions.clear();

        // Set the currently selected category
        currentCategory = "holiday";

        // Segregate events
        if (events != null) {
            // This tab merges category ids 5 and 2, drawn with holidayViewType and
            // generalViewType.
            for (int i = 0; i < events.size(); i++) {

                // Category 5 events
                if (events.get(i).getCategoryId().equalsIgnoreCase("5")) {
                    String startDateString = events.get(i).getFromDate();
                    String endDateString = events.get(i).getToDate();
                    List<String> dateArray = buildDateRange(startDateString.substring(0, 10), endDateString.substring(0, 10));
                    runOnUiThread(() -> decorateDates(currentCategory, dateArray, holidayViewType));

                    // If the event lasts for just one day, shorten and display it as one object
                    if (dateArray.size() == 1) {
                        String month;
                        month = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        if (currentMonth == Integer.valueOf(month)) {
                            eventDates.add(formatDisplayDate(events.get(i).getFromDate().substring(0, 10)));
                            eventDetails.add(events.get(i).getTitle() + "::::" + holidayViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    } else {    // Else show the range as one object if it starts or ends in the current month
                        String fromMonth = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        String toMonth = formatMonthNumber(events.get(i).getToDate().substring(0, 10));
                        if ((currentMonth == Integer.valueOf(fromMonth)) || (currentMonth == Integer.valueOf(toMonth))) {
                            String startDate = formatDisplayDate(events.get(i).getFromDate().substring(0, 10));
                            String endDate = formatDisplayDate(events.get(i).getToDate().substring(0, 10));
                            eventDates.add(startDate + " to " + endDate);
                            eventDetails.add(events.get(i).getTitle() + "::::" + holidayViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    }
                }

                // Category 2 events
                if (events.get(i).getCategoryId().equalsIgnoreCase("2")) {
                    String startDateString = events.get(i).getFromDate();
                    String endDateString = events.get(i).getToDate();
                    List<String> dateArray = buildDateRange(startDateString.substring(0, 10), endDateString.substring(0, 10));
                    runOnUiThread(() -> decorateDates(currentCategory, dateArray, generalViewType));

                    // If the event last for just one day, shorten and display it as one object
                    if (dateArray.size() == 1) {
                        String month;
                        month = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        if (currentMonth == Integer.valueOf(month)) {
                            eventDates.add(formatDisplayDate(events.get(i).getFromDate().substring(0, 10)));
                            eventDetails.add(events.get(i).getTitle() + "::::" + generalViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    } else {    // Else show the range as one object if it starts or ends in the current month
                        String fromMonth = formatMonthNumber(events.get(i).getFromDate().substring(0, 10));
                        String toMonth = formatMonthNumber(events.get(i).getToDate().substring(0, 10));
                        if ((currentMonth == Integer.valueOf(fromMonth)) || (currentMonth == Integer.valueOf(toMonth))) {
                            String startDate = formatDisplayDate(events.get(i).getFromDate().substring(0, 10));
                            String endDate = formatDisplayDate(events.get(i).getToDate().substring(0, 10));
                            eventDates.add(startDate + " to " + endDate);
                            eventDetails.add(events.get(i).getTitle() + "::::" + generalViewType);
                            eventDescriptions.add(events.get(i).getDescription());
                        }
                    }
                }
            }
        }

        // Set the current adapter
        if (eventDetails.size() == 0 && eventDates.size() == 0) {
            eventDetails.add("::::NOEVENTS::::");
            eventDates.add("::::NOEVENTS::::");
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            payrollAdapter = new CalendarEventAdapter(currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails, eventDescriptions);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CalendarMonthViewActivity.this));
            payrollAdapter = new CalendarEventAdapter(currentCategory, CalendarMonthViewActivity.this, eventDates, eventDetails, eventDescriptions);
        }
        binding.recyclerView.setAdapter(payrollAdapter);

        // Style calendar header and days
        binding.calendarView.setHeaderTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        binding.calendarView.setShowOtherDates(0);
        binding.calendarView.setDateTextAppearance(R.style.CalendarWidgetHeader);
        binding.calendarView.invalidateDecorators();

        // Decorate weekends
        decorateWeekends();

        // Set button background color
        binding.payrollButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.payrollButton.setTextColor(getResources().getColor(R.color.dark_ash));
        binding.holidayButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_orange));
        binding.holidayButton.setTextColor(getResources().getColor(R.color.white));
        binding.customButton.setBackground(ContextCompat.getDrawable(CalendarMonthViewActivity.this, R.drawable.curved_border_ash));
        binding.customButton.setTextColor(getResources().getColor(R.color.dark_ash));

        // Select today in the calendar view
        selectToday();
    }

    /**
     * Initializes business objects.
     */
    private void initBinding() {
        // Get the Binding and set the view model
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_calendar);
        // Set the lifecycle owner to be able to observe LiveData objects
        binding.setLifecycleOwner(this);
    }

    /**
     * Initializes an instance of the LiveStateViewModel to the current context.
     */
    private void initViewModel() {
        // ViewModel instantiation
        viewModel = new ViewModelProvider(this)
                .get(LiveStateViewModel.class);
        binding.setViewModel(viewModel);
    }

    /**
     * Parses a date string into a DATE Object
     */
    LocalDate parseCalendarDay(String date) {
        // Callers skip a null result, so a bad date string only drops that day.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dt;
        try {
            dt = ft.parse(date);
            Calendar cl = Calendar.getInstance();
            cl.setTime(dt);

            // Calendar.MONTH counts from 0, while LocalDate.of expects 1 to 12, hence the +1.
            // March is 2 in Calendar and 3 here.
            return LocalDate.of(cl.get(Calendar.YEAR), (cl.get(Calendar.MONTH) + 1), cl.get(Calendar.DAY_OF_MONTH));
        } catch (NullPointerException | ParseException e) {
            // Null or unparseable date strings yield no date
            return null;
        }
    }

    /**
     * Decorates the given dates with the drawables of the event type and view type
     */
    void decorateDates(String eventType, List<String> dateList, int viewType) {

        // Holiday Dates
        if (eventType.equals("holiday")) {
            // Parse all incoming
            // dates and store them
            List<LocalDate> parsedDatesList = new ArrayList<>();
            // eventType is matched with case-sensitive equals, so it must be exactly "holiday",
            // "payroll" or "custom". In this branch only holidayViewType and generalViewType draw
            // anything; other view types leave the days undecorated.
            LocalDate temp;
            for (String date : dateList) {
                temp = parseCalendarDay(date);
                // Strings that fail to parse are dropped, so the lists below can hold fewer days
                // than dateList.
                if (temp != null) {
                    parsedDatesList.add(temp);
                }
            }

            // Day objects that have both preceding and next dates
            List<CalendarDay> middleLeaveDaysList = new ArrayList<>();

            // Day objects that have only next dates
            List<CalendarDay> startLeaveDaysList = new ArrayList<>();

            // Day objects that have only preceding dates
            List<CalendarDay> endLeaveDaysList = new ArrayList<>();

            // Day objects without adjacent dates
            List<CalendarDay> soloLeaveDaysList = new ArrayList<>();
            // Each date lands in exactly one list. Both flags set sends it to middle, only
            // nextExists to start, only precedingExists to end, and neither to solo.
            for (LocalDate date : parsedDatesList) {
                boolean precedingExists = false, nextExists = false;

                // Check for immediate preceding and next dates for each date
                for (LocalDate innerDate : parsedDatesList) {
                    if (date.isEqual(innerDate.minusDays(1))) {
                        nextExists = true;
                    }
                    if (innerDate.isEqual(date.minusDays(1))) {
                        precedingExists = true;
                    }
                }

                // If the current date has both
                // preceding and next dates
                if (precedingExists && nextExists) {
                    middleLeaveDaysList.add(CalendarDay.from(date));
                } else {
                    CalendarDay leaveDay = CalendarDay.from(date);
                    if (nextExists) {
                        // The current date is
                        // most likely the start date
                        startLeaveDaysList.add(leaveDay);
                    } else if (precedingExists) {
                        // The current date is
                        // most likely the end date
                        endLeaveDaysList.add(leaveDay);
                    } else {
                        // The current date is
                        // a solo date,
                        // meaning it stands alone
                        soloLeaveDaysList.add(leaveDay);
                    }
                }
            }

            // Finally decorate all necessary views according to the view type
            if (viewType == holidayViewType) {
                // Decorate using the p_center vector
                addDecorator(middleLeaveDaysList, R.drawable.p_center, viewType);

                // Decorate using the p_left vector
                addDecorator(startLeaveDaysList, R.drawable.p_left, viewType);

                // Decorate using the p_right vector
                addDecorator(endLeaveDaysList, R.drawable.p_right, viewType);

                // Decorate using the p_independent vector
                addDecorator(soloLeaveDaysList, R.drawable.p_independent, viewType);
            } else if (viewType == generalViewType) {
                // Decorate using the g_center vector
                addDecorator(middleLeaveDaysList, R.drawable.g_center, viewType);

                // Decorate using the g_left vector
                addDecorator(startLeaveDaysList, R.drawable.g_left, viewType);

                // Decorate using the g_right vector
                addDecorator(endLeaveDaysList, R.drawable.g_right, viewType);

                // Decorate using the g_independent vector
                addDecorator(soloLeaveDaysList, R.drawable.g_independent, viewType);
            }
        } else if (eventType.equals("payroll")) {
            // Parse all incoming dates and store them
            List<LocalDate> parsedDatesList = new ArrayList<>();
            // In the payroll branch only payrollViewType and eventViewType draw anything.
            LocalDate temp;
            for (String date : dateList) {
                temp = parseCalendarDay(date);
                if (temp != null) {
                    parsedDatesList.add(temp);
                }
            }

            // Day objects that have both preceding and next dates
            List<CalendarDay> middleLeaveDaysList = new ArrayList<>();

            // Day objects that have only next dates
            List<CalendarDay> startLeaveDaysList = new ArrayList<>();

            // Day objects that have only preceding dates
            List<CalendarDay> endLeaveDaysList = new ArrayList<>();

            // Day objects without adjacent dates
            List<CalendarDay> soloLeaveDaysList = new ArrayList<>();
            for (LocalDate date : parsedDatesList) {
                boolean precedingExists = false, nextExists = false;

                // Check for immediate preceding and next dates for each date
                for (LocalDate innerDate : parsedDatesList) {
                    if (date.isEqual(innerDate.minusDays(1))) {
                        nextExists = true;
                    }
                    if (innerDate.isEqual(date.minusDays(1))) {
                        precedingExists = true;
                    }
                }

                // If the current date has both
                // preceding and next dates
                if (precedingExists && nextExists) {
                    middleLeaveDaysList.add(CalendarDay.from(date));
                } else {
                    CalendarDay leaveDay = CalendarDay.from(date);
                    if (nextExists) {
                        // The current date is
                        // most likely the start date
                        startLeaveDaysList.add(leaveDay);
                    } else if (precedingExists) {
                        // The current date is
                        // most likely the end date
                        endLeaveDaysList.add(leaveDay);
                    } else {
                        // The current date is
                        // a solo date, meaning it stands alone
                        soloLeaveDaysList.add(leaveDay);
                    }
                }
            }

            // Finally decorate all the views
            if (viewType == payrollViewType) {
                // Decorate using the blue_center vector
                addDecorator(middleLeaveDaysList, R.drawable.blue_center, viewType);

                // Decorate using the blue_left vector
                addDecorator(startLeaveDaysList, R.drawable.blue_left, viewType);

                // Decorate using the blue_right vector
                addDecorator(endLeaveDaysList, R.drawable.blue_right, viewType);

                // Decorate using the blue_independent vector
                addDecorator(soloLeaveDaysList, R.drawable.blue_independent, viewType);
            } else if (viewType == eventViewType) {
                // Decorate using the yellow_center vector
                addDecorator(middleLeaveDaysList, R.drawable.yellow_center, viewType);

                // Decorate using the yellow_left vector
                addDecorator(startLeaveDaysList, R.drawable.yellow_left, viewType);

                // Decorate using the yellow_right vector
                addDecorator(endLeaveDaysList, R.drawable.yellow_right, viewType);

                // Decorate using the yellow_independent vector
                addDecorator(soloLeaveDaysList, R.drawable.yellow_independent, viewType);
            }
        } else if (eventType.equals("custom")) {
            // Parse all incoming
            // dates and store them
            List<LocalDate> parsedDatesList = new ArrayList<>();
            LocalDate temp;
            for (String date : dateList) {
                temp = parseCalendarDay(date);
                if (temp != null) {
                    parsedDatesList.add(temp);
                }
            }

            // Day objects that have both preceding and next dates
            List<CalendarDay> middleLeaveDaysList = new ArrayList<>();

            // Day objects that have only next dates
            List<CalendarDay> startLeaveDaysList = new ArrayList<>();

            // Day objects that have only preceding dates
            List<CalendarDay> endLeaveDaysList = new ArrayList<>();

            // Day objects without adjacent dates
            List<CalendarDay> soloLeaveDaysList = new ArrayList<>();
            // Only soloLeaveDaysList is drawn for custom events. Days sorted into the other three
            // lists get no custom decoration, and an empty solo list takes addDecorator's
            // empty-list path.
            for (LocalDate date : parsedDatesList) {
                boolean precedingExists = false, nextExists = false;

                // Check for immediate preceding and next dates for each date
                for (LocalDate innerDate : parsedDatesList) {
                    if (date.isEqual(innerDate.minusDays(1))) {
                        nextExists = true;
                    }
                    if (innerDate.isEqual(date.minusDays(1))) {
                        precedingExists = true;
                    }
                }

                // If the current date has both preceding and next dates
                if (precedingExists && nextExists) {
                    middleLeaveDaysList.add(CalendarDay.from(date));
                } else {
                    CalendarDay leaveDay = CalendarDay.from(date);
                    if (nextExists) {
                        startLeaveDaysList.add(leaveDay);    // The current date is most likely the start date
                    } else if (precedingExists) {
                        endLeaveDaysList.add(leaveDay);    // The current date is most likely the end date
                    } else {
                        soloLeaveDaysList.add(leaveDay);    // The current date is a solo date, meaning it stands alone
                    }
                }
            }

            // Only the solo days are decorated for custom events
            addDecorator(soloLeaveDaysList, R.drawable.blue_independent, viewType);
        }
    }

    /**
     * Adds dot decorators for all the specified dates
     */
    void addDecorator(final List<CalendarDay> dates, int drawable, int viewType) {
        // An empty dates list makes get(0) throw. The catch leaves customEvents at 0, and the
        // decorator is still added, with no days.
        int customEvents = 0;
        try {
            // A viewType of 2 is customViewType. Only custom calls append to decoratedDays, and
            // every show method clears it first, so for the other types the loop below finds
            // nothing and customEvents stays 0.
            if (viewType == 2) {
                decoratedDays.add(dates.get(0));
            }

            // Loop through the eventDays
            for (int index = 0; index < this.decoratedDays.size(); ++index) {
                // customEvents counts how often dates.get(0) already sits in decoratedDays,
                // including the entry just added. The first custom event on a day gives 1, and a
                // second custom event on the same day gives 2.
                if (decoratedDays.get(index).equals(dates.get(0))) {
                    // Increment the variable if the day has been decorated before
                    customEvents++;
                }
            }
        } catch (Exception ex) {
            // Catch the exception
            ex.printStackTrace();
        }

        // Add the decorator for that date
        binding.calendarView.addDecorators(
                new DayDecorator(CalendarMonthViewActivity.this, drawable, dates, viewType, customEvents)
        );
    }

    /**
     * Schedules the calendar events worker.
     *
     * @param dateString the tag added to the work request
     */
    public void scheduleWorker(String dateString) {
        try {
            // Build a one-time work request
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workerBuilder =
                    new OneTimeWorkRequest.Builder(FutureWorkForCustomCalendarEvents.class);
            // The request is tagged with dateString so the work can be looked up by that tag.
            // Failures are recorded in Crashlytics instead of being thrown to onCreate.
            workerBuilder.addTag(dateString);
            OneTimeWorkRequest myWorkRequest = workerBuilder.build();

            // Hand the request to the work manager
            WorkManager.getInstance().enqueue(myWorkRequest);
        } catch (Exception ex) {
            // Get the Instance of the firebase
            FirebaseCrashlytics fc = FirebaseCrashlytics.getInstance();

            // Log and record the exception
            fc.log(ex.getLocalizedMessage());
            fc.recordException(ex);
        }
    }

    /**
     * This finishes without calling super, the same as tapping the back image.
     */
    @Override
    public void onBackPressed() {
        // End the activity
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the binding and view model
        initBinding();
        initViewModel();

        // Initialize the loading dialog view helper
        loadingDialog = new ProgressDialogHelper(CalendarMonthViewActivity.this);

        // Display the loading dialog
        loadingDialog.showWithMessage(false, "Preparing Calendar, Please Wait...");

        // Style the calendar header
        binding.calendarView.setHeaderTextAppearance(R.style.CalendarWidgetHeader);

        // Initialize the decorated days list
        decoratedDays = new ArrayList<>();

        // Load the calendar
        new Handler().postDelayed(() -> {
            // Remember the current month
            currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

            // Set the listener for when the user moves to a different month
            binding.calendarView.setOnMonthChangedListener(new MonthChangeListener(CalendarMonthViewActivity.this));

            // Decorate weekends
            decorateWeekends();

            // Get the current year and load the respective events
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // currentMonth and currentYear stay 0 until this block runs, 750 ms after onCreate. A
            // tab tapped before then lists nothing, because no month number is 0.
            loadEvents(currentYear);
        }, 750);

        // CTA for the payroll button navigates to the payroll events
        binding.payrollButton.setOnClickListener(view -> showPayrollEvents());

        // CTA for the back image ends the activity
        binding.backImage.setOnClickListener(view -> {
            // End the activity
            finish();
        });

        // CTA for the holiday button navigates to the holiday events view
        binding.holidayButton.setOnClickListener(view -> showHolidayEvents());

        // CTA for the custom button navigates to custom events view
        binding.customButton.setOnClickListener(view -> showCustomEvents());

        // CTA for the current day image navigates to today
        binding.currentDayImage.setOnClickListener(view -> {
            // Navigate to today
            Toast.makeText(CalendarMonthViewActivity.this, "Navigating to the current day in calendar", Toast.LENGTH_SHORT).show();
            binding.calendarView.setCurrentDate(CalendarDay.today());
            selectToday();
        });

        try {
            WorkManager.getInstance().cancelAllWorkByTag(getResources().getString(R.string.calendar_api_tag));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Schedule the calendar worker
        scheduleWorker(getResources().getString(R.string.calendar_api_tag));
    }

    @Override
    protected void onDestroy() {
        try {
            // The delayed load may still be pending, with its dialog showing, when the activity
            // goes away. Errors from dismiss are only printed, so super.onDestroy always runs.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception ex) {
            // Print if any exception occurs
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Being offline only shows a toast; nothing here retries the load.
        super.onResume();
        // Check if the device is connected to the internet
        if (!NetworkUtils.isNetworkAvailable(CalendarMonthViewActivity.this)) {
            // Display the toast
            Toast.makeText(getApplicationContext(), getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
