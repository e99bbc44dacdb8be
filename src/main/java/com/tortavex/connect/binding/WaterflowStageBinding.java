/*
 * Binds the waterflow stage layout. The constructor maps eighteen slots, passes slots 1 to 17 to
 * StageLayoutBaseBinding in that class's parameter order, and keeps slot 0 as the root layout.
 * setVariable accepts only the crossword complexity view model id and routes it to setViewModel;
 * every other id returns false. executeBindings writes nothing to the views and only clears the
 * dirty flag raised by invalidateAll.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.PassiveViewModel;

public class WaterflowStageBinding extends StageLayoutBaseBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow layout order, and each stage row comes before its text and icon. Stage one is
     * row 9, text 10 and icon 11; stages two and three repeat this pattern at 12 to 14 and 15 to
     * 17.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.gl_2, 1);
        viewsWithIds.put(R.id.lyt_2, 2);
        viewsWithIds.put(R.id.waterflow, 3);
        viewsWithIds.put(R.id.iv_back, 4);
        viewsWithIds.put(R.id.logo, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.word_search, 7);
        viewsWithIds.put(R.id.stage_layout, 8);
        viewsWithIds.put(R.id.stage_one, 9);
        viewsWithIds.put(R.id.stage_1_text, 10);
        viewsWithIds.put(R.id.stage_1_icon, 11);
        viewsWithIds.put(R.id.stage_two, 12);
        viewsWithIds.put(R.id.stage_2_text, 13);
        viewsWithIds.put(R.id.stage_2_icon, 14);
        viewsWithIds.put(R.id.stage_three, 15);
        viewsWithIds.put(R.id.stage_3_text, 16);
        viewsWithIds.put(R.id.stage_3_icon, 17);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public WaterflowStageBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is one past the highest slot, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private WaterflowStageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the icon before the text, so slot 11 (stage 1 icon) is passed
        // ahead of slot 10. The rows go in the order 8, 9, 15, 12 to match stageLayout, stageOne,
        // stageThree, stageTwo. Swapping slots of the same type would bind the wrong view
        // silently, since the casts still succeed.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[13]
                , (AppCompatImageView) bindings[17]
                , (AppCompatTextView) bindings[16]
                , (LinearLayoutCompat) bindings[8]
                , (LinearLayoutCompat) bindings[9]
                , (LinearLayoutCompat) bindings[15]
                , (LinearLayoutCompat) bindings[12]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast to PassiveViewModel throws ClassCastException for any other type; null passes
        // through to setViewModel.
        boolean variableSet = true;
        if (com.tortavex.connect.BR.crosswordComplexityViewmodel == variableId) {
            setViewModel((PassiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(PassiveViewModel viewModel) {
    }
}
