/*
 * Binds the feedback form layout. The constructor maps twenty-two slots from the inflated tree,
 * passes slots 1 to 21 to FormBaseBinding and keeps slot 0 as the root layout. setVariable accepts
 * only the user feedback view model and hands it to setViewModel. executeBindings writes nothing
 * to the views; it only clears the dirty flag, so hasPendingBindings reports false until the next
 * invalidateAll.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.SettingsViewModel;

public class FeedbackFormBinding extends FormBaseBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slot numbers follow the view order listed here, from the toolbar at 1 to the submit button
     * at 21. The five mood images sit at 8 to 12 and the six tag texts at 14 to 19.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.toolbar_title, 3);
        viewsWithIds.put(R.id.fb_scroll, 4);
        viewsWithIds.put(R.id.body, 5);
        viewsWithIds.put(R.id.title_text, 6);
        viewsWithIds.put(R.id.smiley_text, 7);
        viewsWithIds.put(R.id.extremely_sad, 8);
        viewsWithIds.put(R.id.sad, 9);
        viewsWithIds.put(R.id.neutral, 10);
        viewsWithIds.put(R.id.happy, 11);
        viewsWithIds.put(R.id.extremely_happy, 12);
        viewsWithIds.put(R.id.tag_layout, 13);
        viewsWithIds.put(R.id.first_tag, 14);
        viewsWithIds.put(R.id.second_tag, 15);
        viewsWithIds.put(R.id.third_tag, 16);
        viewsWithIds.put(R.id.fourth_tag, 17);
        viewsWithIds.put(R.id.fifth_tag, 18);
        viewsWithIds.put(R.id.sixth_tag, 19);
        viewsWithIds.put(R.id.comment_box, 20);
        viewsWithIds.put(R.id.submit, 21);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FeedbackFormBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is one more than the highest slot, 21, with slot 0 reserved for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private FeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow FormBaseBinding's parameter order, not slot order; for instance the
        // comment box in slot 20 is the second view argument. Each cast must match its slot's view
        // type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatEditText) bindings[20]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[8]
                , (ScrollView) bindings[4]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[17]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[9]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[7]
                , (AppCompatButton) bindings[21]
                , (LinearLayoutCompat) bindings[13]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[6]
                , (Toolbar) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a rebind, so the first binding pass is scheduled.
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.userFeedbackViewModel. The value must be a SettingsViewModel or
        // null, otherwise the cast throws ClassCastException.
        boolean variableSet = true;
        if (com.tortavex.connect.BR.userFeedbackViewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (localFieldCount is 0).
        return false;
    }


    @Override
    public void setViewModel(SettingsViewModel viewModel) {
    }
}
