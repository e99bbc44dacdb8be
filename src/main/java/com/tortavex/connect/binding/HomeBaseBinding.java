/*
 * Abstract binding for a home screen with a toolbar and title, a Bluetooth alert row, a user
 * status row with a logo and text, and an expandable list. The constructor receives fifteen views
 * but keeps only eight as public fields. The placeholder images, the Bluetooth logo, the header
 * and the main layout are accepted and dropped. Subclasses implement setViewModel to take a
 * nullable SocialDistancingViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.SocialDistancingViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {


    public final AppCompatTextView bluetoothAlert;
    public final ConstraintLayout bluetoothAlertLayout;
    public final ExpandableListView expandableListView;
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;
    public final ConstraintLayout userStatusLayout;
    public final AppCompatImageView userStatusLogo;
    public final AppCompatTextView userStatusText;

    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView bigCoronaPlaceholder
        , AppCompatTextView bluetoothAlert
        , ConstraintLayout bluetoothAlertLayout
        , AppCompatImageView bluetoothLogo
        , AppCompatImageView coronaPlaceholder
        , ExpandableListView expandableListView
        , ConstraintLayout header
        , LinearLayoutCompat mainLayout
        , AppCompatImageView menPlaceholder
        , Toolbar toolbar
        , AppCompatTextView toolbarTitle
        , ConstraintLayout userStatusLayout
        , AppCompatImageView userStatusLogo
        , AppCompatTextView userStatusText
        , AppCompatImageView womenPlaceholder
    ) {
        // Each field is assigned from the parameter of the same name, so the subclass's argument
        // order decides which view it holds. Several parameters share the ConstraintLayout or
        // image view type, so a misordered call still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothAlert = bluetoothAlert;
        this.bluetoothAlertLayout = bluetoothAlertLayout;
        this.expandableListView = expandableListView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userStatusLayout = userStatusLayout;
        this.userStatusLogo = userStatusLogo;
        this.userStatusText = userStatusText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable SocialDistancingViewModel ViewModel);
}
