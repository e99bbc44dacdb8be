/*
 * Abstract base for the app logo layout binding; its constructor forwards the component, root view
 * and tracked-field count to ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.utils.ResizableImageView;

public abstract class AppLogoBaseBinding extends ViewDataBinding {

    protected AppLogoBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ResizableImageView appLogoImage
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
