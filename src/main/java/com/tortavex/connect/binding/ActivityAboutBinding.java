/*
 * Base type for the about screen binding: the constructor passes the component, root and local
 * field count to ViewDataBinding and keeps four of the located views as public final fields, so
 * callers reach them directly instead of finding them by id.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    public final WebView aboutWebView;
    public final AppCompatImageView appLogo;
    public final AppCompatImageView contentsImage;
    public final Toolbar toolbar;


    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   WebView aboutWebView, RelativeLayout appBar, AppCompatImageView appLogo, AppCompatImageView contentsImage,
                                   Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutWebView = aboutWebView;
        this.appLogo = appLogo;
        this.contentsImage = contentsImage;
        this.toolbar = toolbar;
    }


}
