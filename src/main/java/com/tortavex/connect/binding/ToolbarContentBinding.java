/*
 * Declares the binding for a layout with a toolbar and scrolling content, tied to a FormViewModel;
 * only the toolbar is kept as a field, and the subclass implements setViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tortavex.connect.viewmodel2.FormViewModel;

public abstract class ToolbarContentBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    /**
     * Of the four views passed in, only toolbar is stored.
     */
    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, AppBarLayout appBarLayout, NestedScrollView nestedScrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FormViewModel viewModel);
}
