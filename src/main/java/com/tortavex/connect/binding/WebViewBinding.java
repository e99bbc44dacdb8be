/*
 * Abstract binding that exposes a layout's WebView and Toolbar as public final fields; the
 * enclosing RelativeLayout argument is accepted but not kept.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final WebView webView;

  public final Toolbar webViewToolbar;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout webViewLayout, WebView webView, Toolbar webViewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Matched by position: webView comes before webViewToolbar, after the unused layout.
    this.webView = webView;
    this.webViewToolbar = webViewToolbar;
  }
}
