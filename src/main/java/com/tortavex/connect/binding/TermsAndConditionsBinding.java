/*
 * Binds an AuthViewModel to a terms screen. The action button's enabled state follows
 * viewModel.isSuccess, the checkbox's checked state follows viewModel.networkAvailable, and
 * ticking the checkbox writes back into networkAvailable through an inverse listener. setViewModel
 * sets bit 0x4, a change in isSuccess sets 0x1, a change in networkAvailable sets 0x2, and
 * invalidateAll sets 0x8. executeBindings tests masks 0xd and 0xe, so each view refreshes only
 * when its own LiveData, the view model, or a full invalidation calls for it. The inverse listener
 * is attached only on a pass where 0x8 is set.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tortavex.connect.R;
import com.tortavex.connect.utils.ResizableImageView;
import com.tortavex.connect.viewmodel2.AuthViewModel;

public class TermsAndConditionsBinding extends CheckableContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_guide_line, 3);
        sViewsWithIds.put(R.id.start_margin_guide_line, 4);
        sViewsWithIds.put(R.id.end_margin_guide_line, 5);
        sViewsWithIds.put(R.id.bottom_margin_guide_line, 6);
        sViewsWithIds.put(R.id.app_logo_iv, 7);
        sViewsWithIds.put(R.id.welcome_title_tv, 8);
        sViewsWithIds.put(R.id.terms_and_conditions_container, 9);
        sViewsWithIds.put(R.id.terms_and_conditions, 10);
    }

    private final ConstraintLayout mboundView0;
    private InverseBindingListener
            selectCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.networkAvailable
            boolean viewModelTermsEnabled = selectCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.networkAvailable
            androidx.lifecycle.MutableLiveData<Boolean> viewModelTermsEnabled2 = null;
            // viewModel
            AuthViewModel viewModel = TermsAndConditionsBinding.this.viewModel;
            // viewModel.networkAvailable != null
            boolean viewModelTermsEnabled1Null = false;

            // If the view model or its networkAvailable is null, the toggle stores nothing, and
            // the checkbox keeps its new state on screen.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTermsEnabled2 = viewModel.networkAvailable;

                viewModelTermsEnabled1Null = (viewModelTermsEnabled2) != (null);
                if (viewModelTermsEnabled1Null) {
                    // The new value makes networkAvailable emit, which sets bit 0x2 and rebinds
                    // the checkbox. setChecked then finds the value already matches, so the box is
                    // not toggled again.
                    viewModelTermsEnabled2.setValue((viewModelTermsEnabled));
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus ten child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed-field slots: slot 0 for isSuccess and slot 1 for networkAvailable, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ResizableImageView) bindings[7]
                , (Guideline) bindings[6]
                , (AppCompatButton) bindings[2]
                , (Guideline) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (CheckBox) bindings[1]
                , (AppCompatTextView) bindings[8]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectCheckBox.setTag(null);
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
            // 0x8 lies inside both 0xd and 0xe, and it is the only bit that attaches the checkbox
            // listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The view model arrives under BR.rnaiplLoginViewModel; any other id returns false.
        if (com.tortavex.connect.BR.rnaiplLoginViewModel == variableId) {
            setViewModel((AuthViewModel) variable);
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
                // Slot 0 holds isSuccess, registered in executeBindings, and the cast requires it
                // to be a MediatorLiveData.
                return onChangeViewModelTermsEnabled((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                // Slot 1 holds networkAvailable, cast here to MediatorLiveData.
                return onChangeViewModelTermsAccepted((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTermsEnabled(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelTermsEnabled, int fieldId) {
        // Only fieldId 0, the value change reported for LiveData, sets the flag and returns true
        // to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTermsAccepted(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelTermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelTermsEnabled = null;
        boolean viewModelTermsEnabledGetValue = false;
        LiveData<Boolean> viewModelTermsAccepted = null;
        boolean viewModelTermsAcceptedGetValue = false;
        AuthViewModel viewModel = this.viewModel;

        // 0xf covers every bit this class uses. The two inner masks split the work, so a change in
        // one LiveData does not reread the other.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSuccess
                    viewModelTermsEnabled = viewModel.isSuccess;
                }
                // This runs with null when there is no view model, which drops any earlier
                // registration in slot 0.
                updateLiveDataRegistration(0, viewModelTermsEnabled);


                if (viewModelTermsEnabled != null) {
                    // read viewModel.isSuccess.getValue()
                    viewModelTermsEnabledGetValue = ViewDataBinding.safeUnbox(viewModelTermsEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.networkAvailable
                        viewModelTermsAccepted = viewModel.networkAvailable;
                    }
                    updateLiveDataRegistration(1, viewModelTermsAccepted);


                    if (viewModelTermsAccepted != null) {
                        // read viewModel.networkAvailable.getValue()
                        viewModelTermsAcceptedGetValue = ViewDataBinding.safeUnbox(viewModelTermsAccepted.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setEnabled(viewModelTermsEnabledGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelTermsAcceptedGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Passes a null checked-change listener and only the inverse listener, so user toggles
            // go only to viewModel.networkAvailable.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.selectCheckBoxandroidCheckedAttrChanged);
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes the button and the
            // checkbox and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

}
