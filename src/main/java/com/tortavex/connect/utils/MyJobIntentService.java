/*
 * A JobIntentService that, on each job, fetches the current year's calendar events synchronously
 * and expands every category "1" event into each day it covers. It then sends a local broadcast
 * with action "calendar_event" and a boolean "calendar_status" that is true when any of those days
 * is today or later. The instance fields hold each job's results, and onHandleWork resets them
 * before each fetch. When the response carries no data list, no broadcast is sent.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.CalendarEventsResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyJobIntentService extends JobIntentService {

    /**
     * These fields keep values between jobs on the same instance, so onHandleWork clears them
     * first.
     */
    int currentYear = 0;
    List<CalendarEventsResponse.Data> calendarEvents = null;
    List<String> eventDates = new ArrayList<>();
    boolean calendarStatus = false;

    private void fetchEventsForYear(int year) {
        ApiService calendarEventsService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<CalendarEventsResponse> call = calendarEventsService.getCalendarEvents(String.valueOf(year));
        Callback<CalendarEventsResponse> callback = new Callback<CalendarEventsResponse>() {

            @Override
            public void onResponse(Call<CalendarEventsResponse> call, Response<CalendarEventsResponse> response) {
                try {
                    calendarEvents = new ArrayList<>();
                    calendarEvents = response.body().getData();
                    // A null data list skips the broadcast entirely, so listeners get no status
                    // for that job.
                    if (calendarEvents != null) {
                        for (int i = 0; i < calendarEvents.size(); i++) {
                            if (calendarEvents.get(i).getCategoryId().equalsIgnoreCase("1")) {
                                String mFromDate = calendarEvents.get(i).getFromDate();
                                String mEndDate = calendarEvents.get(i).getToDate();
                                String srt = mFromDate.substring(0, 10);
                                String end = mEndDate.substring(0, 10);
                                // A multi-day event adds one string per day, so overlapping events
                                // can repeat dates. That does not change the status.
                                eventDates.addAll(getDatesInRange(srt, end));
                            }
                        }
                        // Both dates are plain yyyy-MM-dd strings, so isOnOrAfter compares whole
                        // days only.
                        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        // The status is true when any event date in the list is today or later
                        for (int i = 0; i < eventDates.size(); i++) {
                            calendarStatus = calendarStatus || isOnOrAfter(eventDates.get(i), todayDate);
                        }
                        Intent localBroadCast = new Intent("calendar_event");
                        localBroadCast.putExtra("calendar_status", calendarStatus);
                        // This is sent from the callback, before onHandleWork returns, with the
                        // service used as the Context.
                        LocalBroadcastManager.getInstance(MyJobIntentService.this).sendBroadcast(localBroadCast);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CalendarEventsResponse> call, Throwable t) {

            }
        };
        try {
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }

    public static void enqueueCalendarWork(Context context, Intent intent) {
        // JobIntentService needs the same job ID for all work queued to this class.
        JobIntentService.enqueueWork(context, MyJobIntentService.class, 36, intent);
    }

    /**
     * Returns true when date1 is on or after date2. A parse failure leaves the result false.
     */
    private boolean isOnOrAfter(String date1, String date2) {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean inclusive = false;
        try {
            Date date1Formatted = myFormat.parse(date1);
            Date date2Formatted = myFormat.parse(date2);
            if (date1Formatted.after(date2Formatted) || date1Formatted.equals(date2Formatted))
                inclusive = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inclusive;
    }

    /**
     * Gives inclusive daily ISO strings. A start of the 30th and an end of the 2nd of the next
     * month gives four entries. An end before the start gives none.
     */
    private ArrayList<String> getDatesInRange(String startDate, String endDate) {
        ArrayList<String> dates = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDt = null;
        Date endDt = null;
        try {
            startDt = sdf.parse(startDate);
            endDt = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(startDt);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endDt);
        while (!cal1.after(cal2)) {
            Date date = cal1.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String formatedDate = null;
            try {
                formatedDate = dateFormat.format(date);
                dates.add(formatedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The reset must come before the fetch. Otherwise dates from an earlier job would stay in
        // the list and could keep the status true.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        calendarStatus = false;
        eventDates.clear();
        fetchEventsForYear(currentYear);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
