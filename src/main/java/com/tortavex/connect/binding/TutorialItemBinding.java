/*
 * Abstract binding for a tutorial page item. It exposes its single image view as a public final
 * field, set once in the constructor after ViewDataBinding is initialised.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TutorialItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView tutorialImage;

    protected TutorialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView tutorialImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorialImage = tutorialImage;
    }
}
