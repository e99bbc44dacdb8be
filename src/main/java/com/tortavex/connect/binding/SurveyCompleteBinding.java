/*
 * Concrete binding for a survey completion screen that mirrors the view model's title LiveData
 * into the inputEdit field. setViewModel stores the model and marks it dirty. executeBindings then
 * looks up viewModel.title, registers it as observed slot 0, and copies its current value into the
 * field. When that LiveData emits later, onFieldChange routes slot 0 to
 * onChangeViewModelInputText, which sets a dirty bit so the next pass rereads the value. The other
 * views are only found by id and passed to InputFormBinding.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.FormViewModel;

/**
 * Shows viewModel.title in inputEdit. The binding is one-way, with no inverse listener, so text
 * typed into the field is not written back. Bits: 0x1 title changed, 0x2 view model set, 0x4 full
 * invalidation.
 */
public class SurveyCompleteBinding extends InputFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.completeHeaderTextView, 2);
        sViewsWithIds.put(R.id.surveyThanksDescription, 3);
        sViewsWithIds.put(R.id.inputLayout, 4);
        sViewsWithIds.put(R.id.submitButton, 5);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SurveyCompleteBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root, the bound edit text and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SurveyCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which updateLiveDataRegistration(0, ...) uses
        // below.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[2]
                , (TextInputLayout) bindings[4]
                , (MaterialButton) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatEditText) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The observed object in slot 0 must be a MutableLiveData for this cast to
                // succeed.
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<String> ViewModelInputText, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id returns false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so bits set by a LiveData change during
            // this pass are kept for the next one.
            mDirtyFlags = 0;
        }
        FormViewModel viewModel = this.viewModel;
        LiveData<String> viewModelInputText = null;
        java.lang.String viewModelInputTextGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelInputText = viewModel.title;
                }
                // This also runs when viewModel is null. Passing null drops whatever LiveData slot
                // 0 held, so a removed or replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelInputText);


                if (viewModelInputText != null) {
                    // read viewModel.title.getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null title value sets the field's text to null, which clears
            // it.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelInputTextGetValue);
        }
    }

    @Override
    public void setViewModel(FormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0x7 mask, so the title is re-read from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tortavex.connect.BR.viewModel);
        super.requestRebind();
    }

}
