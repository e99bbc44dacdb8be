/*
 * Abstract base for the stage layout bindings. The constructor receives seventeen views in a fixed
 * order from a subclass's slot array. It keeps the back icon, each stage's icon and text, the
 * stage container and the three stage rows as public final fields. Subclasses supply setViewModel
 * for the PassiveViewModel variable.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.PassiveViewModel;

public abstract class StageLayoutBaseBinding extends ViewDataBinding {

    public final AppCompatImageView ivBack;

    public final AppCompatImageView stage1Icon;

    public final AppCompatTextView stage1Text;

    public final AppCompatImageView stage2Icon;

    public final AppCompatTextView stage2Text;

    public final AppCompatImageView stage3Icon;

    public final AppCompatTextView stage3Text;

    public final LinearLayoutCompat stageLayout;

    public final LinearLayoutCompat stageOne;

    public final LinearLayoutCompat stageThree;

    public final LinearLayoutCompat stageTwo;
    /**
     * Argument order matters: stage1Icon is the fifth view argument and stage1Text the sixth. A
     * subclass that swaps two views of the same type would bind the wrong view without any error.
     */
    protected StageLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline gl2
            , AppCompatImageView ivBack
            , AppCompatImageView logoImage
            , AppCompatImageView lyt2Image
            , AppCompatImageView stage1Icon
            , AppCompatTextView stage1Text
            , AppCompatImageView stage2Icon
            , AppCompatTextView stage2Text
            , AppCompatImageView stage3Icon
            , AppCompatTextView stage3Text
            , LinearLayoutCompat stageLayout
            , LinearLayoutCompat stageOne
            , LinearLayoutCompat stageThree
            , LinearLayoutCompat stageTwo
            , AppCompatTextView title
            , AppCompatImageView waterflow
            , AppCompatImageView wordSearch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.stage1Icon = stage1Icon;
        this.stage1Text = stage1Text;
        this.stage2Icon = stage2Icon;
        this.stage2Text = stage2Text;
        this.stage3Icon = stage3Icon;
        this.stage3Text = stage3Text;
        this.stageLayout = stageLayout;
        this.stageOne = stageOne;
        this.stageThree = stageThree;
        this.stageTwo = stageTwo;
    }

    /**
     * WaterflowStageBinding's setVariable calls this when the matching variable id arrives.
     */
    public abstract void setViewModel(PassiveViewModel passiveViewModel);

}
