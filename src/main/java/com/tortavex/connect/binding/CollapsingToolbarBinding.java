/*
 * Abstract binding for a screen with a collapsing toolbar over a scrollable image area. The
 * constructor receives seven views but stores only four of them as public fields: the collapsing
 * layout, the app bar, the toolbar and the description text. The container, the zoomable image
 * view and the scroll view are dropped.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortavex.connect.utils.samplingimageview.SubsamplingScaleImageView;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {


    public final AppCompatTextView description;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;

    protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CollapsingToolbarLayout collapsingToolbar,
                                   LinearLayout container,
                                   SubsamplingScaleImageView ssiv,
                                   AppBarLayout appBarLayout,
                                   NestedScrollView svContainer,
                                   Toolbar toolbar,
                                   AppCompatTextView tvDesc
                                   ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        // description comes from the last argument, tvDesc, so a subclass must pass the
        // description text view in that final position.
        this.description = tvDesc;
    }

}
