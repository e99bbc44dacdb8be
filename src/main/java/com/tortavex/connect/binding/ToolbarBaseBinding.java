/*
 * Abstract base for the toolbar bindings. It holds the venue, date, header, time and back views as
 * public final fields, which the constructor sets once, and leaves subclasses to implement
 * setViewModel for an EmptyViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.EmptyViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final AppCompatTextView venueText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView headerText;

    public final AppCompatImageView backImage;

    public final AppCompatTextView timeText;

    /**
     * Views must arrive in this parameter order. Only the venue, date, header, back and time
     * views become public fields.
     */
    protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayoutCompat statusLayout
            , LinearLayoutCompat subtitleLayout
            , LinearLayoutCompat titleLayout
            , AppCompatTextView venueText
            , AppCompatTextView dateText
            , AppCompatTextView headerText
            , ImageView iconImageBg
            , AppCompatImageView backImage
            , AppCompatTextView timeText
            , Toolbar toolbar
            , AppCompatTextView toolbarTitle
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields a subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.venueText = venueText;
        this.dateText = dateText;
        this.headerText = headerText;
        this.backImage = backImage;
        this.timeText = timeText;
    }

    public abstract void setViewModel(EmptyViewModel viewModel);
}
