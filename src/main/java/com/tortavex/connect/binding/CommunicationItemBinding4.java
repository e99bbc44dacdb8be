/*
 * Abstract binding for a communication list row. It exposes the row's image and text views as
 * public final fields and holds the bound CommunicationListItem in a protected field. A subclass
 * maps the inflated views to the constructor arguments and implements setItem, which stores the
 * item and schedules the rebind that writes its text into the views.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CommunicationItemBinding4 extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView attachView;
    /**
     * playIcon takes the constructor's last argument; backgroundView, of the same type, comes
     * earlier in the list, so the argument order decides which view lands here.
     */
    public final com.tortavex.connect.utils.ResizableImageView playIcon;
    public final androidx.appcompat.widget.AppCompatImageView bannerMessageImage;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView defaultBannerImage;


    protected com.tortavex.connect.models.CommunicationListItem item;

    protected CommunicationItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView attachView
            , com.tortavex.connect.utils.ResizableImageView backgroundView
            , androidx.appcompat.widget.AppCompatImageView bannerMessageImage
            , androidx.appcompat.widget.AppCompatTextView dateText
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatImageView defaultBannerImage
            , com.tortavex.connect.utils.ResizableImageView playIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.attachView = attachView;
        this.bannerMessageImage = bannerMessageImage;
        this.dateText = dateText;
        this.titleText = titleText;
        this.defaultBannerImage = defaultBannerImage;
        this.playIcon = playIcon;
    }


    /**
     * Implementations store the item in the protected field and request a rebind.
     */
    public abstract void setItem(com.tortavex.connect.models.CommunicationListItem item);
}
