/*
 * A WorkManager worker that, on each run, fetches the current year's calendar events synchronously
 * and queues a reminder for each qualifying event that starts today. It keeps only events of
 * category "1" that touch the current month. For each kept event, the start date, time span and
 * title go into parallel lists that share one index. Those entries are then filtered to today's
 * start times and turned into delayed FutureWorkForCalendarEventNotification requests tagged
 * "notification_scheduler". The worker then cancels work under the calendar tag and queues itself
 * again 30 minutes later, so it runs as a repeating chain.
 */
package com.tortavex.connect.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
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
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutureWorkForCustomCalendarEvents extends Worker {

    /**
     * isoDatePattern matches the date part of the API's date-time strings. displayDatePattern is
     * the intermediate form stored in fromDates, which getDayOfMonth and toNotificationDate parse
     * back. All of these use the default locale, so month names round-trip.
     */
    private String isoDatePattern = "yyyy-MM-dd";
    private String displayDatePattern = "dd MMM yyyy";

    public FutureWorkForCustomCalendarEvents(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {

    }

    @NonNull
    @Override
    public Result doWork() {
        // The fetch completes, and its notifications are scheduled, before this method returns.
        fetchEventsForCurrentYear();
        try{
            // This removes every queued request with the calendar tag, including any that
            // scheduleWorker made earlier. It must come before scheduleWorker, or the request
            // queued next would be cancelled as well.
            WorkManager.getInstance().cancelAllWorkByTag(TORTAVEXConnectApplication.getInstance().getResources().getString(R.string.calendar_api_tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Run this worker again in 30 minutes
        scheduleWorker(TORTAVEXConnectApplication.getInstance().getResources().getString(R.string.calendar_api_tag));
        // Success is returned whatever the fetch did, because failures are only logged or
        // recorded.
        return Result.success();
    }

    // Minutes between the two times, ignoring whole days
    private long minutesBetween(Date f, Date t){

        // Java's % keeps the sign of the left operand, so a start earlier than f gives a negative
        // count. With f at 10:00 and t at 09:30 the result is -30. From 23:50 to 00:10 the next
        // day it is 20.
        long diffInMilliseconds = (t.getTime() - f.getTime()) % (24 * 60 * 60 * 1000);
        long hoursOfDay = diffInMilliseconds / (60 * 60 * 1000);
        diffInMilliseconds %= 60 * 60 * 1000;
        long minutes = diffInMilliseconds / (60 * 1000);
        diffInMilliseconds %= 60 * 1000;

        long minutesOfDay = minutes + hoursOfDay*60;

        return minutesOfDay;
    }

    /**
     * Day 5 of March in ISO form becomes "05 Mar" followed by the year.
     */
    private String reformatDate(String originalDate){
        DateFormat originalFormat = new SimpleDateFormat(isoDatePattern);
        DateFormat targetFormat = new SimpleDateFormat(displayDatePattern);
        Date date = null;
        try {
            date = originalFormat.parse(originalDate);
        } catch (Exception e) {

        }
        String formattedDate = targetFormat.format(date);

        return formattedDate;
    }

    /**
     * Returns every day from start to end inclusive as ISO strings. Equal dates give one entry,
     * and an end before the start gives an empty list. Calendar.add carries over month and year
     * ends.
     */
    private ArrayList<String> getDatesInRange(String startDate, String endDate) {

        ArrayList<String> dates = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat(isoDatePattern);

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
            SimpleDateFormat dateFormat = new SimpleDateFormat(isoDatePattern);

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

    private void fetchCalendarEvents(int year){
        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<CalendarEventsResponse> call = apiService.getCalendarEvents(String.valueOf(year));
        Callback<CalendarEventsResponse> callback = new Callback<CalendarEventsResponse>() {
            @Override
            public void onResponse(Call<CalendarEventsResponse> call, Response<CalendarEventsResponse> response) {
                try {
                    List<CalendarEventsResponse.Data> myList = response.body().getData();
                    scheduleEventNotifications(myList);
                } catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onFailure(Call<CalendarEventsResponse> call, Throwable t) {

            }
        };
        try {
            // Retrofit's execute runs the request synchronously on the worker thread, and the
            // callback is invoked directly. An IOException reaches the empty onFailure. Any
            // exception while reading the body, such as a null body on an error response, is
            // recorded to Crashlytics.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }

    /**
     * The title and the formatted start and end times travel as input data under the keys name,
     * from and to. The delay is in minutes. The tag lets the next batch cancel this request.
     */
    private void scheduleNotification(String tag, long minutes, String title, String startDate, String endDate){
        try {
            Data data = new Data.Builder()
                    .putString("name", title)
                    .putString("from", startDate)
                    .putString("to", endDate)
                    .build();
            OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(FutureWorkForCalendarEventNotification.class))
                    .setInitialDelay(minutes, TimeUnit.MINUTES)
                    .setInputData(data)
                    .addTag(tag)
                    .build();
            WorkManager.getInstance().enqueue(request);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * DateFormat.parse(String) stops after a match and ignores the rest, so for a range entry "A
     * to B" this returns A's day. The "d" pattern gives no leading zero, which matches the
     * comparison with today.
     */
    private String getDayOfMonth(String date){
        DateFormat originalFormat = new SimpleDateFormat(displayDatePattern);
        Date myDate = null;
        try {
            myDate = originalFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dayOfMonth = new SimpleDateFormat("d").format(myDate);

        return dayOfMonth;
    }

    /**
     * Turns "05 Mar" plus the year into "05/3" plus the year, so it lines up with
     * currentDateTime's pattern. For a range entry, only the start date is used.
     */
    private String toNotificationDate(String date){
        DateFormat originalFormat = new SimpleDateFormat(displayDatePattern);
        DateFormat targetFormat = new SimpleDateFormat("dd/M/yyyy");
        Date myDate = null;
        try {
            myDate = originalFormat.parse(date);
        } catch (Exception e) {

        }
        String notificationDate = targetFormat.format(myDate);

        return notificationDate;
    }

    private void scheduleEventNotifications(List<CalendarEventsResponse.Data> myList){

        // These lists are filled together and read by the same index i later, so they must stay
        // the same length.
        ArrayList<String> fromDates = new ArrayList<>();
        ArrayList<String> fromTos = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        // Calendar.MONTH counts from 0, so 1 is added to match getMonth's 1–12 output.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < myList.size(); i++){
            if (myList.get(i).getCategoryId().equalsIgnoreCase("1")) {
                String fromDate = myList.get(i).getFromDate();
                String toDate = myList.get(i).getToDate();
                // Characters 0–9 are the date part. The range size only decides whether the event
                // is single-day or multi-day.
                ArrayList<String> checkEventDuration = getDatesInRange(fromDate.substring(0,10), toDate.substring(0,10));
                if (checkEventDuration.size() == 1){
                    String month = getMonth(myList.get(i).getFromDate().substring(0,10));
                    if (currentMonth != Integer.valueOf(month)){
                        continue;
                    }
                    fromDates.add(reformatDate(myList.get(i).getFromDate().substring(0,10)));
                    // Characters 11–15 are the HH:mm time. Joining with " to " is undone by the
                    // split further down.
                    fromTos.add(myList.get(i).getFromDate().substring(11, 16) + " to " + myList.get(i).getToDate().substring(11, 16));
                    titles.add(myList.get(i).getTitle());
                    details.add(myList.get(i).getDescription());
                } else {
                    String fromMonth = getMonth(myList.get(i).getFromDate().substring(0,10));
                    String toMonth = getMonth(myList.get(i).getToDate().substring(0,10));
                    // A multi-day event is kept when its start month or its end month is the
                    // current month.
                    if (currentMonth != Integer.valueOf(fromMonth) && currentMonth != Integer.valueOf(toMonth)){
                        continue;
                    }
                    fromDates.add(reformatDate(myList.get(i).getFromDate().substring(0,10)) + " to " + reformatDate(myList.get(i).getToDate().substring(0,10)));
                    fromTos.add(myList.get(i).getFromDate().substring(11, 16) + " to " + myList.get(i).getToDate().substring(11, 16));
                    titles.add(myList.get(i).getTitle());
                    details.add(myList.get(i).getDescription());
                }
            }
        }

        try {
            // Reminders from the previous run are cleared before new ones are queued, so a rerun
            // does not queue duplicates.
            WorkManager.getInstance().cancelAllWorkByTag("notification_scheduler");
        } catch (Exception e){
            e.printStackTrace();
        }

        for (int  i = 0; i < titles.size(); i++){
            Calendar cD = Calendar.getInstance();
            // Only the day number is compared here, because the month was already checked in the
            // first loop.
            if (getDayOfMonth(fromDates.get(i)).equalsIgnoreCase(new SimpleDateFormat("d").format(cD.getTime()))){
                String[] times = fromTos.get(i).split(" to ");

                String fTime = times[0];
                String tTime = times[1];

                SimpleDateFormat format = null;
                try {
                    format = new SimpleDateFormat("dd/M/yyyy HH:mm");
                } catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    String startDateTime = toNotificationDate(fromDates.get(i)) + " " + fTime;

                    // Formatting now and parsing it back with the same pattern drops the seconds,
                    // so both values are whole minutes.
                    Date date1 = format.parse(currentDateTime());
                    Date date2 = format.parse(startDateTime);

                    long minutesUntilStart = minutesBetween(date1, date2);

                    if (minutesUntilStart >= 1){
                        // Notify 15 minutes before the event starts, only within the next 30 minutes
                        long delay = minutesUntilStart - 15;
                        // Allowed start times are 15 to 44 minutes away. Now 09:20 with a start at
                        // 10:00 gives 40, so the delay is 25 and the notification fires at 09:45.
                        // Keeping the delay below the rerun interval means a queued notification
                        // normally fires before the next run cancels the tag.
                        if (delay >= 0 && delay < 30){
                            // Converts 24-hour times to 12-hour text with an AM/PM marker, so
                            // "14:05" becomes "02:05 PM".
                            SimpleDateFormat fTimeFormat = new SimpleDateFormat("HH:mm");
                            Date fromTime = fTimeFormat.parse(fTime);
                            Date toTime = fTimeFormat.parse(tTime);
                            SimpleDateFormat fTimeFormatter = new SimpleDateFormat("hh:mm aa");
                            String fTimeStr = fTimeFormatter.format(fromTime);
                            String tTimeStr = fTimeFormatter.format(toTime);
                            scheduleNotification("notification_scheduler", delay, titles.get(i), fTimeStr, tTimeStr);
                        }
                    }

                } catch (ParseException e){
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private String getMonth(String date){
        DateFormat originalFormat = new SimpleDateFormat(isoDatePattern);
        Date myDate = null;
        try {
            myDate = originalFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "M" gives an unpadded 1–12, which Integer.valueOf accepts above.
        String month = new SimpleDateFormat("M").format(myDate);

        return month;
    }

    /**
     * Queues the next run of this same worker after 30 minutes. It carries the tag that the next
     * doWork cancels.
     */
    private void scheduleWorker(String tag) {
        try {
            OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(FutureWorkForCustomCalendarEvents.class))
                    .setInitialDelay(30, TimeUnit.MINUTES)
                    .addTag(tag)
                    .build();
            WorkManager.getInstance().enqueue(request);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void fetchEventsForCurrentYear(){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        fetchCalendarEvents(currentYear);
    }

    private String currentDateTime(){
        // This pattern must stay identical to the one used for parsing in
        // scheduleEventNotifications.
        DateFormat targetFormat = new SimpleDateFormat("dd/M/yyyy HH:mm");
        String date = targetFormat.format(Calendar.getInstance().getTime());
        return date;
    }
}
