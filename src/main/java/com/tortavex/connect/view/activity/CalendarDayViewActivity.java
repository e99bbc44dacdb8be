/*
 * Shows a day calendar of events passed in by intent as parallel string lists, where index i in
 * each list is the same event. onCreate checks for the no-events marker, then derives day-of-month
 * strings and names from the extras, sets up the views and, 100 ms later, jumps to the selected
 * date. WeekDayView then pulls events month by month through onMonthChange, which rebuilds each
 * event's time span and its label text. Tapping an event finds its data again by name and opens
 * CalendarDetailPageActivity. Scrolling the day view moves the header's selection, and header
 * changes move the day view, keeping the two in step.
 */
package com.tortavex.connect.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;

import com.tortavex.connect.R;
import com.tortavex.connect.utils.calendar_dayview.DateTimeInterpreter;
import com.tortavex.connect.utils.calendar_dayview.WeekDayView;
import com.tortavex.connect.utils.calendar_dayview.WeekHeaderView;
import com.tortavex.connect.utils.calendar_dayview.WeekViewEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarDayViewActivity extends Activity implements WeekDayView.MonthChangeListener, WeekDayView.EventClickListener, WeekDayView.ScrollListener{

    private WeekDayView weekDayView;
    private WeekHeaderView weekHeaderView;
    /**
     * Expected formats are "HH:mm to HH:mm" for times, "dd MMM yyyy" for dates, and a name before
     * the first "::::" in details. eventDays and eventNames are derived from these in onCreate.
     */
    ArrayList<String> eventTimes,eventDates,eventDays,eventDetails,eventVenues,eventNames;
    ArrayList<String> eventTimeList,eventDayList,eventNameList;
    private String selectedDate = "";

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_dayview);

        eventTimes = new ArrayList<String>();
        eventDates = new ArrayList<String>();
        eventDays = new ArrayList<String>();
        eventDetails = new ArrayList<String>();
        eventVenues = new ArrayList<String>();
        eventNames = new ArrayList<String>();

        ArrayList<String> UniqueDatesList = new ArrayList<String>();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            selectedDate = extras.getString("dateSelected");
            eventTimes = getIntent().getExtras().getStringArrayList("eventTimes");
            eventDates = getIntent().getExtras().getStringArrayList("eventDates");
            eventDetails = getIntent().getExtras().getStringArrayList("eventDetails");
            eventVenues = getIntent().getExtras().getStringArrayList("eventVenue");
            ArrayList <String> eventDescription = getIntent().getExtras().getStringArrayList("eventDescription");

            // A first detail equal to "::::NOEVENTS::::" (any case) means there are no events.
            // eventNames is left empty, so onMonthChange loops zero times and shows nothing.
            if (eventDetails.get(0).equalsIgnoreCase("::::NOEVENTS::::")){
                eventDetails.clear();
                eventDates.clear();
                eventTimes.clear();
                eventDays.clear();
            }
            else{
                if(eventDates.size()>=1){
                    for(int i = 0;i<eventDates.size();i++){
                        // formatDay gives the day of month with no leading zero, so day 07 becomes
                        // "7". An unparseable date gives "", which onMonthChange later fails to
                        // parse and skips.
                        String getDay = formatDay(eventDates.get(i));
                        eventDays.add(getDay);
                    }

                }
                if (eventDetails.size()>=1) {
                    for (int i = 0; i < eventDetails.size(); i++) {
                        // The name is the text before the first "::::"; a detail with no separator
                        // gives the whole string as its name.
                        String[] monthfullname = eventDetails.get(i).split("::::");

                        String name = monthfullname[0];
                        eventNames.add(name);
                    }
                }
            }

        }

        // initViews assigns weekDayView, so it must run before the delayed jump below reads it.
        initViews();

        // the selected date may arrive in either of two formats
        new Handler().postDelayed(() -> {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = formatter.parse(selectedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                weekDayView.goToDate(cal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each attempt is tried on its own: whichever pattern parses moves the view, and the
            // other's failure is only logged. A null or empty date fails both, and the view stays
            // where it opened.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                Date date = formatter.parse(selectedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                weekDayView.goToDate(cal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100);
	}
    private String formatDay(String day){
	    String formattedDate = "";
       try {
           SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");
           Date dateCheck = null;
           try {
               dateCheck = formatDate.parse(day);
           } catch (Exception e) {
               // an unparseable date leaves dateCheck null and yields an empty result below
           }

           SimpleDateFormat dayFormat = new SimpleDateFormat("d");
           formattedDate = dayFormat.format(dateCheck);

       } catch(Exception e) {
           e.printStackTrace();
       }

       return formattedDate;
    }

    private void setupDateInterpreter(final boolean shortDate) {
        weekDayView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretTime(int hour) {
                // For example, hour 9 is shown as "09:00".
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE",Locale.getDefault());
                String weekDay = sdf.format(date.getTime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("d",Locale.getDefault());

                // The column label is the day of month only.
                return (sdf1.format(date.getTime()));
            }

            @Override
            public String interpretWeekDay(int month) {
                String[] days = {"Su","Mo","Tu","We","Th","Fr","Sa"};
                // Values 1 to 7 map Sunday first, matching Calendar.SUNDAY = 1; for example, 2
                // gives "Mo". Anything else gives null.
                if (month<=7 && month>=1){
                    return days[month-1];
                }

                return null;
            }
        });
    }

    private String formatEventTitle(Calendar time) {
        // Calendar.MONTH is zero-based, hence the +1. Minute 5 past 9 on day 14 of month index 2
        // gives "Event of 09:05 3/14".
        return String.format("Event of %02d:%02d %s/%d",
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                time.get(Calendar.MONTH) + 1,
                time.get(Calendar.DAY_OF_MONTH));
    }

    private void initViews() {
        weekDayView = this.findViewById(R.id.weekdayview);
        weekHeaderView = this.findViewById(R.id.weekheaderview);
        weekDayView.setMonthChangeListener(this);
        weekDayView.setOnEventClickListener(this);
        weekDayView.setScrollListener(this);
        // A header date tap or header scroll moves the day view. onDayScrolled sends day view
        // scrolls back to the header, so each follows the other.
        weekHeaderView.setDateSelectedChangeListener((time,list) -> {
            weekDayView.goToDate(list);
        });
        weekHeaderView.setScrollListener((time,select) -> {
            weekDayView.goToDate(weekHeaderView.getSelectedDay());
        });
        setupDateInterpreter(false);

    }

    public long minutesBetween(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Whole days and leftover seconds are discarded, and only hours and minutes within one day
        // are returned. 09:00 to 10:30 is 5,400,000 ms, which gives 1 h 30 min, or 90.
        long elapsedSeconds = different / secondsInMilli;

        // Java's % keeps the sign, so an end before the start gives a negative count. 10:00 to
        // 09:30 gives -30.
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;

        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;

        different = different % minutesInMilli;
        long elapsedSeconds2 = different / secondsInMilli;

        return (elapsedHours*60)+(elapsedMinutes);
    }
    /**
     * newMonth is 1-based here, as the comparison with Calendar.MONTH + 1 shows. The same lists
     * serve every requested month, filtered per event.
     */
    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        // Populate the week view with some events.
        List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
        eventDayList = eventDays;
        eventTimeList = eventTimes;
        eventNameList = eventNames;

        for(int i = 0; i < eventNameList.size(); i++) {
            try {
                String time = eventTimeList.get(i);
                // A time with no " to " or no ":" throws here; the catch below skips only that
                // event.
                String[] startEndTime = time.split(" to ");
                String[] startTime = startEndTime[0].split(":");
                String startHour = startTime[0];
                String startMinute = startTime[1];
                String[] endTime = startEndTime[1].split(":");
                String endHour = endTime[0];
                String endMinute = endTime[1];

                Calendar startTimes = Calendar.getInstance();
                // The event belongs to the month of its (start) date; other requested months skip
                // it. An unparseable date or an empty day string throws and skips the event.
                startTimes.setTime(new SimpleDateFormat("dd MMM yyyy").parse(eventDates.get(i)));
                if (startTimes.get(Calendar.YEAR) != newYear || startTimes.get(Calendar.MONTH) != newMonth - 1) continue;
                // The date is rebuilt from the requested year and month and the day string, then
                // given the start hour and minute.
                startTimes.set(newYear, newMonth - 1, Integer.parseInt(eventDayList.get(i)));
                startTimes.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                startTimes.set(Calendar.MINUTE, Integer.parseInt(startMinute));

                // The end is a copy of the start with only the hour and minute changed, so it
                // always falls on the same day. A span past midnight ends before it starts.
                Calendar endTimes = (Calendar) startTimes.clone();
                endTimes.set(Calendar.HOUR_OF_DAY,Integer.parseInt(endHour));
                endTimes.set(Calendar.MINUTE,Integer.parseInt(endMinute));
                endTimes.set(Calendar.MONTH, newMonth-1);

                // The constructor gets a generated title; setName below sets the name that
                // onEventClick reads back.
                WeekViewEvent event = new WeekViewEvent(1, formatEventTitle(startTimes), startTimes, endTimes);

                // For indices 0 to 31 the colour follows i % 3: 0 gives background_one, 1 gives
                // two and 2 gives three. Index 7 gets background_two; index 32 and above fall to
                // background_one.
                if (i==0 || i==3 || i==6 || i==9 || i==12 || i==15 || i==18 || i==21 || i==24 || i==27 || i==30)
                    event.setColor(getResources().getColor(R.color.background_one));

                else if(i==1 || i==4 || i==7 || i==10 || i==13 || i==16 || i==19 || i==22 || i==25 || i==28 || i==31)
                    event.setColor(getResources().getColor(R.color.background_two));
                else if(i==2 || i==5 || i==8 || i==11 || i==14 || i==17 || i==20 || i==23 || i==26 || i==29)
                    event.setColor(getResources().getColor(R.color.background_three));
                else
                    event.setColor(getResources().getColor(R.color.background_one));

                String[] num = eventTimeList.get(i).split(" to ");
                String time1 = num[0];
                String time2 = num[1];

                // Times are reformatted for display in 12-hour form, so "14:30" becomes "02:30
                // PM", then parsed back, which keeps the same time of day for minutesBetween.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                Date parsedStart = df.parse(time1);
                Date parsedEnd = df.parse(time2);
                DateFormat displayFormat = new SimpleDateFormat("hh:mm aa");

                String formattedDateStart = displayFormat.format(parsedStart);
                String formattedDateEnd = displayFormat.format(parsedEnd);

                SimpleDateFormat parseFormatter = new SimpleDateFormat("hh:mm aa");

                Date dateStart = parseFormatter.parse(formattedDateStart);
                Date dateEnd = parseFormatter.parse(formattedDateEnd);

                long difference = minutesBetween(dateStart,dateEnd);

                // Longer events get more lines. From 1 to 32 minutes only the name is shown, 33 to
                // 45 add the time, and 46 to 60 add the venue. Anything else, including 0,
                // negative or over 60, adds the venue after a blank line. 09:00 to 09:40 gives 40,
                // so name plus time.
                if(difference >=1 && difference <=32 )
                    event.setName(eventNameList.get(i));

                else if(difference>=33 && difference <=45)
                    event.setName(eventNameList.get(i)+System.lineSeparator()
                            +System.lineSeparator()+"Time: " + formattedDateStart + " to "+formattedDateEnd);
                else if (difference>=46 && difference <=60){
                    event.setName(eventNameList.get(i)+System.lineSeparator()
                            +System.lineSeparator()+"Time: " + formattedDateStart + " to "+formattedDateEnd+System.lineSeparator()
                            +eventVenues.get(i));
                }else{
                    event.setName(eventNameList.get(i)+System.lineSeparator()
                            +System.lineSeparator()+"Time: " + formattedDateStart + " to "+formattedDateEnd+System.lineSeparator()
                            +System.lineSeparator()+eventVenues.get(i));
                }
                events.add(event);

            } catch (Exception e) {
                // Any parse or index failure drops only this event; the others still load.
                e.printStackTrace();
            }

        }
        return events;
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

        String title = "";
        String date = "";
        String time = "";
        String venue = "";

        try {
            String res = event.getName();
            // The first line of the name is the event name set in onMonthChange, and it is used as
            // the lookup key.
            String[] str = res.split(System.getProperty("line.separator"));
            title = str[0];
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The match ignores case, and the last matching index wins, so duplicate names open
            // the later event. With no match, empty strings are passed on.
            for (int i = 0; i < eventDays.size(); i++) {
                if (eventNames.get(i).equalsIgnoreCase(title)) {
                    date = eventDates.get(i);
                    venue = eventVenues.get(i);
                    time = eventTimes.get(i);
                }
            }


            // The extra keys name, date, time and venue are the ones CalendarDetailPageActivity
            // reads; time is still in raw "HH:mm to HH:mm" form.
            Intent intent = new Intent(this, CalendarDetailPageActivity.class);
            intent.putExtra("name", title);
            intent.putExtra("date", date);
            intent.putExtra("time", time);
            intent.putExtra("venue", venue);
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {

    }

    @Override
    public void onDayScrolled(Calendar currentDay) {
        weekHeaderView.setSelectedDay(currentDay);
    }
}
