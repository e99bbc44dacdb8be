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

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView dateText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView statusText;

    /**
     * Views must arrive in this parameter order. Only the title, subtitle, date, icon and status
     * views become public fields.
     */
    protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayoutCompat statusLayout
            , LinearLayoutCompat subtitleLayout
            , LinearLayoutCompat titleLayout
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView dateText
            , ImageView iconImageBg
            , AppCompatImageView iconImage
            , AppCompatTextView statusText
            , Toolbar toolbar
            , AppCompatTextView toolbarTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.statusText = statusText;
    }

    /**
     * Each subclass decides what setting the view model does; nothing here stores it.
     */
    public abstract void setViewModel(EmptyViewModel viewModel);
}
