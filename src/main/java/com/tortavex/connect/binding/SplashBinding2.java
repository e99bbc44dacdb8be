/*
 * Base binding for a splash layout whose only mapped child is a ResizableImageView, passed in by a
 * subclass and handed on with the root to ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.utils.ResizableImageView;

public abstract class SplashBinding2 extends ViewDataBinding {

    protected SplashBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ResizableImageView appLogoIv) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
