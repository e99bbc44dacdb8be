/*
 * Shows one calendar event's name, date, time and venue, taken from the intent extras set by
 * CalendarDayViewActivity. bindLayout must run before setupViewModel and before any setText call,
 * because both use binding. The raw "HH:mm to HH:mm" time is shown in 12-hour form when it parses,
 * and as given otherwise. The back arrow and the system back key both just finish the activity.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.binding.ToolbarBaseBinding;
import com.tortavex.connect.viewmodel2.EmptyViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarDetailPageActivity extends AppCompatActivity {

    private EmptyViewModel viewModel;
    private String name = "";
    private String date = "";
    private String time = "";
    private String venue = "";
    ToolbarBaseBinding binding;

    private void bindLayout(){
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_custom_calendar_detailpage);
        binding.setLifecycleOwner(this);
        }

     @Override
     public void onBackPressed() {
         finish();
     }
    private void setupViewModel(){
        viewModel = new ViewModelProvider(this).get(EmptyViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout();
        setupViewModel();

    Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString("name");
            date = extras.getString("date");
            time = extras.getString("time");
            venue = extras.getString("venue");
        }

        binding.headerText.setText(name);
        binding.dateText.setText(date);
        try {
            // "09:00 to 14:30" is shown as "09:00 AM to 02:30 PM".
            String[] startEndTime = time.split(" to ");
            String startTime = startEndTime[0];
            String endTime = startEndTime[1];
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            Date parsedStart = df.parse(startTime);
            Date parsedEnd = df.parse(endTime);
            DateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
            String formattedDateStart = displayFormat.format(parsedStart);
            String formattedDateEnd = displayFormat.format(parsedEnd);
            binding.timeText.setText(formattedDateStart + " to " + formattedDateEnd);
        } catch (Exception e){
            // A time that is missing or malformed is shown as received, so the screen still fills
            // in.
            binding.timeText.setText(time);
            e.printStackTrace();
        }
        binding.venueText.setText(venue);
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
