/*
 * Gives typed access to the toolbar, a CardView and one image of a toolbar-and-card screen. Of the
 * eight views a subclass passes to the protected constructor, three are kept.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout appBar
        , androidx.cardview.widget.CardView cardView
        , AppCompatImageView gif
        , AppCompatImageView gifIv
        , androidx.constraintlayout.widget.Guideline gl1
        , TextView lbl1
        , AppCompatTextView lbl3
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        // imageView holds the view passed as gifIv. The one passed as gif is not kept, nor are the
        // app bar, guideline and labels.
        this.imageView = gifIv;
        this.toolbar = toolbar;
    }
}
