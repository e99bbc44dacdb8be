package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.PassiveViewModel;

/**
 * Callers must pass views in this parameter order. Each public final field is set once here.
 */
public abstract class StageLayoutBaseBinding extends ViewDataBinding {

    public final AppCompatImageView ivBack;

    public final AppCompatImageView logoImage;

    public final AppCompatTextView stage1Text;

    public final AppCompatImageView stage1Icon;

    public final AppCompatTextView stage2Text;

    public final AppCompatImageView stage2Icon;

    public final AppCompatTextView stage3Text;

    public final LinearLayoutCompat stage1Layout;

    public final LinearLayoutCompat stage2Layout;

    public final LinearLayoutCompat stage3Layout;

    public final LinearLayoutCompat stage4Layout;
    /**
     * Positions, not view ids, decide which view each field ends up holding.
     */
    protected StageLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline gl2
            , AppCompatImageView ivBack
            , AppCompatImageView lyt2Image
            , AppCompatImageView lyt3Image
            , AppCompatImageView logoImage
            , AppCompatTextView stage1Text
            , AppCompatImageView stage1Icon
            , AppCompatTextView stage2Text
            , AppCompatImageView stage2Icon
            , AppCompatTextView stage3Text
            , LinearLayoutCompat stage1Layout
            , LinearLayoutCompat stage2Layout
            , LinearLayoutCompat stage3Layout
            , LinearLayoutCompat stage4Layout
            , AppCompatTextView title
            , AppCompatImageView waterflow
            , AppCompatImageView wordSearch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.logoImage = logoImage;
        this.stage1Text = stage1Text;
        this.stage1Icon = stage1Icon;
        this.stage2Text = stage2Text;
        this.stage2Icon = stage2Icon;
        this.stage3Text = stage3Text;
        this.stage1Layout = stage1Layout;
        this.stage2Layout = stage2Layout;
        this.stage3Layout = stage3Layout;
        this.stage4Layout = stage4Layout;
    }

    /**
     * Subclasses decide what happens to the view model; nothing in this class stores it.
     */
    public abstract void setViewModel(PassiveViewModel passiveViewModel);

}
