/*
 * Exposes the Toolbar of a layout that also holds app bar containers, two button containers,
 * gallery and meme labels, and title texts. The protected constructor receives ten views but keeps
 * only the toolbar. Subclasses must implement setViewModel to accept a GifViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.GifViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout appBar
        , RelativeLayout cvButton
        , RelativeLayout cvButton2
        , AppCompatImageView help
        , AppCompatImageView imgGallery
        , androidx.appcompat.widget.AppCompatTextView lblGallery
        , androidx.appcompat.widget.AppCompatTextView lblMeme
        , Toolbar toolbar
        , AppCompatTextView toolbarTitle
        , AppCompatTextView toolbarTitle2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    /**
     * Accepts null, as its annotation allows.
     */
    public abstract void setViewModel(@Nullable GifViewModel vm);

}
