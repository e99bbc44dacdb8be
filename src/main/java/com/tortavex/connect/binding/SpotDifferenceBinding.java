/*
 * Gives typed access to the views of a spot-the-difference game screen: two CustomView layers, the
 * top and bottom images, eight step labels, a Chronometer, a hint image and a toolbar. A subclass
 * passes twenty-four views to the protected constructor, which keeps sixteen of them in final
 * fields. The surrounding layouts, the hint count, the instruction image and the toolbar title are
 * passed but not stored.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.utils.spotdifference.CustomView;

public abstract class SpotDifferenceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bottomImage;
    @NonNull
    public final CustomView customView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView hintText;
    @NonNull
    public final CustomView refCustomView;
    @NonNull
    public final AppCompatTextView step1Text;
    @NonNull
    public final AppCompatTextView step2Text;
    @NonNull
    public final AppCompatTextView step3Text;
    @NonNull
    public final AppCompatTextView step4Text;
    @NonNull
    public final AppCompatTextView step5Text;
    @NonNull
    public final AppCompatTextView step6Text;
    @NonNull
    public final AppCompatTextView step7Text;
    @NonNull
    public final AppCompatTextView step8Text;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Chronometer timer;
    @NonNull
    public final AppCompatImageView topImage;

    /**
     * Parameters come in alphabetical order of view id rather than screen order, and the subclass
     * must supply the matching casts in that same order.
     */
    protected SpotDifferenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView bottomImage
        , Chronometer chronometer
        , CustomView customView
        , FrameLayout frame
        , RelativeLayout gamelayt
        , AppCompatImageView hint
        , AppCompatTextView hintCount
        , AppCompatImageView instruction
        , LinearLayout main
        , FrameLayout refFrame
        , CustomView refCustomView
        , FrameLayout refFrameLayout
        , RelativeLayout status
        , AppCompatTextView step1
        , AppCompatTextView step2
        , AppCompatTextView step3
        , AppCompatTextView step4
        , AppCompatTextView step5
        , AppCompatTextView step6
        , AppCompatTextView step7
        , AppCompatTextView step8
        , Toolbar toolbar
        , AppCompatTextView toolbarTitle
        , AppCompatImageView topImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomImage = bottomImage;
        // timer is filled from the Chronometer parameter, and hintText holds the
        // AppCompatImageView passed as hint.
        this.timer = chronometer;
        this.customView = customView;
        this.topImage = topImage;
        // frame is filled from refFrame, not from the frame parameter, which is not kept;
        // SpotDifferenceBindingImpl passes its slot 0 as refFrame.
        this.frame = refFrame;
        this.refCustomView = refCustomView;
        this.hintText = hint;
        this.step1Text = step1;
        this.step2Text = step2;
        this.step3Text = step3;
        this.step4Text = step4;
        this.step5Text = step5;
        this.step6Text = step6;
        this.step7Text = step7;
        this.step8Text = step8;
        this.toolbar = toolbar;
    }
}
