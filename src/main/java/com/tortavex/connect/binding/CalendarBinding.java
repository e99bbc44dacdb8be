/*
 * Abstract binding for a calendar screen. A subclass passes in the calendar widget, buttons, image
 * views, list and toolbar views, and this base keeps seven of them as public final fields that
 * callers use for wiring. The main layout, toolbar and header text are accepted but not stored.
 * Subclasses implement setViewModel to receive a LiveStateViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tortavex.connect.viewmodel2.LiveStateViewModel;

public abstract class CalendarBinding extends ViewDataBinding {


    public final MaterialCalendarView calendarView;
    public final AppCompatImageView currentDayImage;
    public final AppCompatButton customButton;
    public final RecyclerView recyclerView;
    public final AppCompatButton holidayButton;
    public final AppCompatImageView backImage;
    public final AppCompatButton payrollButton;

    protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCalendarView calendarView
        , LinearLayoutCompat mainLayout
        , AppCompatImageView currentDayImage
        , AppCompatButton customButton
        , RecyclerView recyclerView
        , AppCompatButton holidayButton
        , AppCompatImageView backImage
        , AppCompatButton payrollButton
        , Toolbar toolbar
        , AppCompatTextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.currentDayImage = currentDayImage;
        this.customButton = customButton;
        this.recyclerView = recyclerView;
        this.holidayButton = holidayButton;
        this.backImage = backImage;
        this.payrollButton = payrollButton;
    }

    /**
     * The parameter is nullable, so an implementation must handle a null view model whenever it
     * rebinds.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable LiveStateViewModel ViewModel);
}
