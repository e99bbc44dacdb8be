/*
 * Declares the binding for one communication list row that shows a CommunicationListItem. The
 * subclass passes five views to the constructor, which stores each as a public field, and
 * implements setItem to hold and bind the row's item.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.ResizableImageView;

public abstract class CommunicationItemBinding extends ViewDataBinding {
    public final AppCompatImageView attachIcon;
    public final ResizableImageView playIcon;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * The row's current item, available to the implementing subclass during binding; setItem is
     * the declared way to change it.
     */
    protected CommunicationListItem item;

    /**
     * logoIcon is exposed as playIcon and newBadge as thumbnailImage. Callers must use the field
     * names, not the parameter names.
     */
    protected CommunicationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView attachIcon, ResizableImageView logoIcon, AppCompatImageView newBadge, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachIcon = attachIcon;
        this.playIcon = logoIcon;
        this.thumbnailImage = newBadge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(CommunicationListItem item);
}
