/*
 * Abstract binding for a layout holding a WebView. The WebView is kept as a public final field,
 * set once in the constructor after ViewDataBinding is initialised.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebBinding extends ViewDataBinding {
    public final android.webkit.WebView webView;

    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }


}
