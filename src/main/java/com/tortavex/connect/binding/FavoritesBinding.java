/*
 * Exposes the error-message text, favorites list and toolbar of a favorites screen as final
 * fields, and declares setModel so that subclasses accept a DrawerViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.viewmodel2.DrawerViewModel;

public abstract class FavoritesBinding extends ViewDataBinding {
    public final AppCompatTextView errorMessages;
    public final RecyclerView favoritesRecyclerView;
    public final Toolbar toolbar;

    /**
     * Subclasses must pass views in this parameter order; errorMessages and toolbarTitle are both
     * AppCompatTextView, so swapping them compiles and raises no cast error.
     */
    protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView errorMessages, RecyclerView favoritesRecyclerView, Toolbar toolbar,
        AppCompatTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMessages = errorMessages;
        this.favoritesRecyclerView = favoritesRecyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(DrawerViewModel model);

}
