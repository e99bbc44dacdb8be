/*
 * Binds the completion screen layout to an AbstractCompleteBinding. A static table maps each view
 * id to a slot, mapBindings walks the inflated tree to fill a 16-slot array, and the private
 * constructor casts each slot to the parameter the base constructor expects. The layout declares
 * no variables, so rebinding only tracks a dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class CompleteBinding
        extends AbstractCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to an array slot; slot 0 is the root, so the ids take 1 to 15 and the
     * array passed to mapBindings needs 16 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gl_1, 1);
        sViewsWithIds.put(R.id.gl_2, 2);
        sViewsWithIds.put(R.id.gl_3, 3);
        sViewsWithIds.put(R.id.congratulation_txt, 4);
        sViewsWithIds.put(R.id.exit, 5);
        sViewsWithIds.put(R.id.circle, 6);
        sViewsWithIds.put(R.id.state_lyt, 7);
        sViewsWithIds.put(R.id.process, 8);
        sViewsWithIds.put(R.id.complete_txt, 9);
        sViewsWithIds.put(R.id.timer_txt, 10);
        sViewsWithIds.put(R.id.success_message, 11);
        sViewsWithIds.put(R.id.submit_button, 12);
        sViewsWithIds.put(R.id.fireworks_frame, 13);
        sViewsWithIds.put(R.id.baloon_animation, 14);
        sViewsWithIds.put(R.id.fireworks_animation, 15);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    public CompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    /**
     * Slot order differs from parameter order, so each cast must read the slot its id was given
     * above; for example gl_1 sits in slot 1 but is the eighth view argument.
     */
    private CompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[14]
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[15]
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        // Clears the layout tag left on the root, then setRootTag records this binding on the root
        // view so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; starting at -1 and set to 1 here, the flag
            // returns to 0 only inside executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count passed up is 0), so no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
