/*
 * Abstract base for the communication list item binding. It keeps the item's views as public final
 * fields, which the constructor assigns once, and holds the bound CommunicationListItem for
 * subclasses to read during a binding pass. Subclasses must implement setItem so that it stores
 * the item and schedules a rebind.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.ResizableImageView;

public abstract class CommunicationItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView attachView;

    public final AppCompatImageView favoriteView;

    public final AppCompatImageView icNews;

    public final ResizableImageView ivPlay;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView dateText;

    /**
     * Written by setItem and read in executeBindings. It may be null; in CommunicationItemBinding3
     * a null item leaves the title and date values null.
     */
    protected CommunicationListItem item;

    /**
     * Subclasses pass views in this parameter order, taken from their slot array.
     */
    protected CommunicationItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView attachView
            , AppCompatImageView favoriteView
            , AppCompatImageView icNews
            , ResizableImageView ivPlay
            , ConstraintLayout rootLayout
            , AppCompatTextView titleText
            , AppCompatTextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.attachView = attachView;
        this.favoriteView = favoriteView;
        this.icNews = icNews;
        this.ivPlay = ivPlay;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setItem(CommunicationListItem item);
}
