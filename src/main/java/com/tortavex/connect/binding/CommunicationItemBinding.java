package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.ResizableImageView;

/**
 * Base binding for one communication list row. Subclasses apply the CommunicationListItem through
 * setItem.
 */
public abstract class CommunicationItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final ResizableImageView thumbnailView;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    protected CommunicationListItem item;

    /**
     * logoIcon is exposed as thumbnailView and newBadge as badgeIcon. Callers must use the field
     * names, not the parameter names.
     */
    protected CommunicationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, ResizableImageView logoIcon, AppCompatImageView newBadge, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.thumbnailView = logoIcon;
        this.badgeIcon = newBadge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(CommunicationListItem item);
}
