/*
 * Abstract binding for a progress list item. Its constructor takes the progress bar and item text
 * view but passes only the component, root and field count to ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvItem) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
