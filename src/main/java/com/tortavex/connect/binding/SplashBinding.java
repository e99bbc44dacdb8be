/*
 * Abstract binding for the splash layout. It exposes four views as public final fields and
 * declares setModel for a NoopViewModel. The constructor takes nine views in a fixed order and
 * keeps four of them; the guideline, the layout2 image, the progress bar and the waterflow and
 * word search images are not stored.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.NoopViewModel;

public abstract class SplashBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView stageImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView stagesImage;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline gl2
            , androidx.appcompat.widget.AppCompatImageView layout2
            , androidx.appcompat.widget.AppCompatImageView logo
            , androidx.constraintlayout.widget.ConstraintLayout lyt2
            , android.widget.ProgressBar progressBar
            , androidx.appcompat.widget.AppCompatImageView stages
            , androidx.appcompat.widget.AppCompatTextView title
            , androidx.appcompat.widget.AppCompatImageView waterflow
            , androidx.appcompat.widget.AppCompatImageView wordSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the parameter names: stageImage holds logo, rootLayout holds
        // lyt2 and titleText holds title.
        this.stageImage = logo;
        this.rootLayout = lyt2;
        // stagesImage holds stages, while stageImage, one letter shorter, holds logo, so the two
        // fields are easy to confuse.
        this.stagesImage = stages;
        this.titleText = title;
    }

    public abstract void setModel(NoopViewModel model);
}
