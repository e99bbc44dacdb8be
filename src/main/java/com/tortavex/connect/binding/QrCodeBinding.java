/*
 * Abstract binding for the QR code screen. It keeps the coordinator layout and toolbar as public
 * final fields and declares setModel for a DashboardViewModel. The constructor also receives the
 * app bar, code texts, fragment container and scan layout but stores only those two views.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.google.android.material.appbar.AppBarLayout mainAppBarLayout
            , androidx.appcompat.widget.AppCompatTextView qrCode
            , androidx.appcompat.widget.AppCompatTextView qrCodeDescription
            , android.widget.FrameLayout qrCodeFragmentContainer
            , androidx.constraintlayout.widget.ConstraintLayout scanQRCodeLayout
            , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations decide what, if anything, is done with the model.
     */
    public abstract void setModel(com.tortavex.connect.viewmodel2.DashboardViewModel model);
}
