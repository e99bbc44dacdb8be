/*
 * Base type for the binding of the access-code entry layout, holding the coordinator root, the
 * PinEntryView and the toolbar as public fields that callers use directly. A subclass supplies the
 * looked-up views through the constructor and implements setViewModel, which the data binding
 * runtime reaches through setVariable with the keyViewModel id.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tortavex.connect.utils.PinEntryView;
import com.tortavex.connect.viewmodel2.AccessCodeViewModel;

public abstract class AbstractPinEntryBinding
        extends ViewDataBinding {

    /**
     * Root of the layout; PinEntryBinding clears its tag before recording the binding on it.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final PinEntryView pinEntryView;
    @NonNull
    public final Toolbar toolbar;

    protected AbstractPinEntryBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            AppCompatTextView completeHeaderTextView,
            CoordinatorLayout coordinatorLayout,
            AppCompatTextView description,
            View leftView,
            AppBarLayout mainAppBarLayout,
            AppCompatTextView orText,
            NestedScrollView parentScrollView,
            PinEntryView pinEntryView,
            View rightView,
            Button scanQrCode,
            Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.pinEntryView = pinEntryView;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null; PinEntryBinding routes BR.keyViewModel here from setVariable.
     */
    public abstract void setViewModel(@Nullable AccessCodeViewModel viewModel);
}
