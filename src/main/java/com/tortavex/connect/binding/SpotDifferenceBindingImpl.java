/*
 * Binds the spot-the-difference layout, which has no data expressions and no variables. The public
 * constructor collects the views into a 24-slot array through mapBindings. The private constructor
 * casts each slot and hands all twenty-four to SpotDifferenceBinding. invalidateAll then sets the
 * dirty flag and requestRebind schedules executeBindings, whose only work is to reset that flag,
 * and hasPendingBindings reports true between those two points.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.utils.spotdifference.CustomView;

public class SpotDifferenceBindingImpl extends SpotDifferenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 23. Slot 0 is not listed and is read as the FrameLayout passed as
        // refFrame, which becomes the frame field.
        sViewsWithIds.put(R.id.gamelayt, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.hint_count, 5);
        sViewsWithIds.put(R.id.chronometer, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.step1, 8);
        sViewsWithIds.put(R.id.step2, 9);
        sViewsWithIds.put(R.id.step3, 10);
        sViewsWithIds.put(R.id.step4, 11);
        sViewsWithIds.put(R.id.step5, 12);
        sViewsWithIds.put(R.id.step6, 13);
        sViewsWithIds.put(R.id.step7, 14);
        sViewsWithIds.put(R.id.step8, 15);
        sViewsWithIds.put(R.id.main, 16);
        sViewsWithIds.put(R.id.ref_frame, 17);
        sViewsWithIds.put(R.id.topImage, 18);
        sViewsWithIds.put(R.id.ref_customView, 19);
        sViewsWithIds.put(R.id.frame, 20);
        sViewsWithIds.put(R.id.bottomImage, 21);
        sViewsWithIds.put(R.id.customView, 22);
        sViewsWithIds.put(R.id.instruction, 23);
    }
    /**
     * All bits are set at construction; invalidateAll narrows this to 1 and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public SpotDifferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: slot 0 plus the twenty-three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SpotDifferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, so slot numbers jump around:
        // the first argument is slot 21 for bottomImage and the second is slot 6 for the
        // Chronometer. Slot 20, the view with id frame, goes to the frame parameter, which is not
        // kept, while the frame field gets slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (Chronometer) bindings[6]
            , (CustomView) bindings[22]
            , (FrameLayout) bindings[20]
            , (RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (LinearLayout) bindings[16]
            , (FrameLayout) bindings[0]
            , (CustomView) bindings[19]
            , (FrameLayout) bindings[17]
            , (RelativeLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            );
        // Only slot 0's view has its tag cleared, reached through the frame field that holds it.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
