/*
 * Holds typed references to a GIF editor screen: the image, progress bar, root layout, list of
 * selected items, share button, toolbar and the layout around the viewers. A subclass passes every
 * mapped view to the constructor in a fixed order, and the constructor stores seven of them in
 * final fields. setModel is declared so that subclasses accept a GifViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.utils.gif_editor.PhotoEditorView;
import com.tortavex.connect.viewmodel2.GifViewModel;

public abstract class GifEditorBinding extends ViewDataBinding {
    public final AppCompatImageView gifImageView;
    public final ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView selectedItemsRecyclerView;
    public final AppCompatButton shareButton;
    public final Toolbar toolbar;
    public final android.widget.RelativeLayout viewerLayout;

    /**
     * Parameters are positional. The ten PhotoEditorView arguments run viewer1, viewer10, then
     * viewer2 to viewer9, so a subclass must supply the view for viewer10 second rather than last;
     * these same-typed viewers would swap silently if misordered.
     */
    protected GifEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout appBarLayout,
        AppCompatImageView gifImageView, Guideline gifGuidlineVertical,
        ProgressBar progressBar, ConstraintLayout rootLayout,
        AppCompatImageView rvToolTip, RecyclerView selectedItemsRecyclerView,
        AppCompatButton shareButton, Toolbar toolbar, PhotoEditorView viewer1,
        PhotoEditorView viewer10, PhotoEditorView viewer2, PhotoEditorView viewer3,
        PhotoEditorView viewer4, PhotoEditorView viewer5, PhotoEditorView viewer6,
        PhotoEditorView viewer7, PhotoEditorView viewer8, PhotoEditorView viewer9,
        RelativeLayout viewerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifImageView = gifImageView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.selectedItemsRecyclerView = selectedItemsRecyclerView;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.viewerLayout = viewerLayout;
    }

    public abstract void setModel(GifViewModel model);

}
