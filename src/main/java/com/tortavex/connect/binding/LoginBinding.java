/*
 * Connects the login screen's views to five LiveData values of a LoginViewModel: two strings shown
 * as errors on the two TextInputLayouts, a flag that checks the terms CheckBox, a flag that
 * enables the next button and a flag that shows or hides the pager container. A LiveData change
 * reaches onFieldChange(), which sets that slot's dirty bit. executeBindings() later takes the
 * bits, re-reads and re-registers only the affected LiveData, and writes only the matching views.
 * The CheckBox is two-way: checkedListener writes user clicks back into termsAccepted.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.adapter.TextInputHelper;
import com.tortavex.connect.utils.CirclePageIndicator;
import com.tortavex.connect.utils.ResizableImageView;
import com.tortavex.connect.viewmodel2.LoginViewModel;

/**
 * Binds the login layout to a LoginViewModel. Each change sets a bit in mDirtyFlags, and executeBindings()
 * updates only the views whose bits are set. Bits 0x1 to 0x10 stand for LiveData slots 0 to 4,
 * 0x20 for a new view model and 0x40 for a full refresh.
 */
public class LoginBinding extends FormPagerBinding {
    /**
     * Created in the constructor but installed on checkBox only in a pass that sees the 0x40 bit,
     * that is a pass following invalidateAll().
     */
    private InverseBindingListener checkedListener;
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this. executeBindings() reads and clears it in one step, so a change that arrives during a pass
     * is kept for the next pass.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    /**
     * 0x20 is in every refresh mask in executeBindings(), so a new view model makes executeBindings() re-read and re-register
     * all five LiveData values.
     */
    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        mViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered in slot 0 of executeBindings() (toastMessage), and its bit 0x1
     * refreshes the firstNameLayout error. Only fieldId 0 marks it dirty; any other id returns
     * false.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is termsAccepted; bit 0x2 re-checks checkBox.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MediatorLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is loginEnabled; bit 0x4 re-applies nextButton's enabled state. Like the other
     * handlers, it marks nothing for a fieldId other than 0, the id used when a LiveData value
     * changes.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MediatorLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is passwordVisible; bit 0x8 re-applies pagerContainer's visibility.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MediatorLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is snackbarMessage; bit 0x10 refreshes the error on secondNameLayout.
     */
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than loginViewModel, telling the caller the layout has no
        // such variable. A matching id goes through setViewModel(), so the dirty bit and the
        // rebind request are applied.
        boolean variableSet = true;
        if (com.tortavex.connect.BR.loginViewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Case numbers must match the slot numbers passed to updateLiveDataRegistration in executeBindings(). An
     * unknown slot returns false, so no view is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoading((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 3:
                return onChangeViewModelVisible((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 4:
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Only views without data bindings are placed by id here, with the root at 0. Indices 1 to
        // 5 have no entry; mapBindings places those views by their binding tags, and they are the
        // five views the constructor untags and executeBindings() writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_guide_line, 6);
        sViewsWithIds.put(R.id.start_margin_guide_line, 7);
        sViewsWithIds.put(R.id.end_margin_guide_line, 8);
        sViewsWithIds.put(R.id.bottom_margin_guide_line, 9);
        sViewsWithIds.put(R.id.app_logo_iv, 10);
        sViewsWithIds.put(R.id.welcome_title_tv, 11);
        sViewsWithIds.put(R.id.login_with_field_container, 12);
        sViewsWithIds.put(R.id.employee_id_tiet, 13);
        sViewsWithIds.put(R.id.employee_password_tiet, 14);
        sViewsWithIds.put(R.id.employee_forgot_password_tv, 15);
        sViewsWithIds.put(R.id.terms_and_conditions_container, 16);
        sViewsWithIds.put(R.id.terms_and_conditions, 17);
        sViewsWithIds.put(R.id.app_guest_tv, 18);
        sViewsWithIds.put(R.id.sign_up_margin_guide_line, 19);
        sViewsWithIds.put(R.id.google_action_btn, 20);
        sViewsWithIds.put(R.id.linkedin_action_btn, 21);
        sViewsWithIds.put(R.id.facebook_action_btn, 22);
        sViewsWithIds.put(R.id.tutorial_layout, 23);
        sViewsWithIds.put(R.id.tutorial_view_pager, 24);
        sViewsWithIds.put(R.id.circle_page_indicator, 25);
        sViewsWithIds.put(R.id.txt_skip, 26);
    }

    private LoginBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observed fields, one per LiveData slot handled in
        // onFieldChange(). The array indices passed here must match sViewsWithIds and the tag
        // numbers of the bound views, or the casts will fail.
        super(dataBindingComponent, view, 5, (AppCompatTextView) bindings[18], (ResizableImageView) bindings[10], (Guideline) bindings[9], (CirclePageIndicator) bindings[25], (AppCompatTextView) bindings[15], (TextInputEditText) bindings[13], (TextInputLayout) bindings[1], (AppCompatButton) bindings[4], (TextInputEditText) bindings[14], (TextInputLayout) bindings[2], (Guideline) bindings[8], (AppCompatImageView) bindings[22], (RelativeLayout) bindings[5], (AppCompatImageView) bindings[20], (Guideline) bindings[6], (AppCompatImageView) bindings[21], (LinearLayout) bindings[12], (Guideline) bindings[19], (Guideline) bindings[7], (TextView) bindings[17], (LinearLayout) bindings[16], (CheckBox) bindings[3], (ConstraintLayout) bindings[23], (ViewPager) bindings[24], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[11]);
        // Writes the checkbox state back into the view model
        checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the view model when the box is clicked, not at construction, so the
                // listener keeps working after setViewModel() swaps it.
                boolean checked = LoginBinding.this.checkBox.isChecked();
                LoginViewModel viewModel = LoginBinding.this.mViewModel;
                int i = 1;
                // Does nothing if no view model is set or its termsAccepted is null, so a click
                // before setViewModel() is not stored anywhere.
                if ((viewModel != null ? 1 : 0) != 0) {
                    androidx.lifecycle.MutableLiveData termsAcceptedLive = viewModel.termsAccepted;
                    if ((termsAcceptedLive == null ? 0 : i) != 0) {
                        // Setting the value fires the slot 1 observer, so the next pass calls
                        // setChecked again. CompoundButtonBindingAdapter.setChecked only changes
                        // the box when its state differs, which keeps this from looping.
                        termsAcceptedLive.setValue(Boolean.valueOf(checked));
                    }
                }
            }
        };
        mDirtyFlags = -1;
        // Removes the binding tags that mapBindings used to locate these views; rootLayout and
        // checkBox follow below.
        firstNameLayout.setTag(null);
        nextButton.setTag(null);
        secondNameLayout.setTag(null);
        pagerContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        checkBox.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with 0x40 and schedules the first pass, which reads every slot
        // and installs the checkbox listener.
        invalidateAll();
    }

    public LoginBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 27, includes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        String toastText;
        String boundToastText;
        int pagerVisibility;
        long dirtyFlags;
        String boundSnackbarText;
        boolean termsAccepted;
        String snackbarText;
        boolean loginEnabled;
        boolean passwordVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        // 127 covers bits 0x1 to 0x40. Each later mask is one slot bit plus 0x20 and 0x40; for
        // example, 97 = 0x40|0x20|0x1 for toastMessage. If none of these bits is set, no mask
        // below matches, so the defaults in the final else never reach a view.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                // With no view model, the slot is registered with null, which drops the observer
                // on the old LiveData, and the error text becomes null.
                LiveData toastLive = viewModel != null ? viewModel.toastMessage : null;
                updateLiveDataRegistration(0, toastLive);
                if (toastLive != null) {
                    toastText = (String) toastLive.getValue();
                } else {
                    toastText = null;
                }
            } else {
                toastText = null;
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData termsLive = viewModel != null ? viewModel.termsAccepted : null;
                updateLiveDataRegistration(1, termsLive);
                if (termsLive != null) {
                    // safeUnbox turns a null Boolean into false, so an unset termsAccepted leaves
                    // the box unchecked.
                    termsAccepted = ViewDataBinding.safeUnbox((Boolean) termsLive.getValue());
                } else {
                    termsAccepted = false;
                }
            } else {
                termsAccepted = false;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData enabledLive = viewModel != null ? viewModel.loginEnabled : null;
                updateLiveDataRegistration(2, enabledLive);
                if (enabledLive != null) {
                    loginEnabled = ViewDataBinding.safeUnbox((Boolean) enabledLive.getValue());
                } else {
                    loginEnabled = false;
                }
            } else {
                loginEnabled = false;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData visibleLive = viewModel != null ? viewModel.passwordVisible : null;
                updateLiveDataRegistration(3, visibleLive);
                if (visibleLive != null) {
                    passwordVisible = ViewDataBinding.safeUnbox((Boolean) visibleLive.getValue());
                } else {
                    passwordVisible = false;
                }
                if ((dirtyFlags & 104) != 0) {
                    if (passwordVisible) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the pager container is shown only while
                // passwordVisible is true.
                if (passwordVisible) {
                    pagerVisibility = 0;
                } else {
                    pagerVisibility = 8;
                }
            } else {
                pagerVisibility = 0;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData snackbarLive = viewModel != null ? viewModel.snackbarMessage : null;
                updateLiveDataRegistration(4, snackbarLive);
                if (snackbarLive != null) {
                    snackbarText = (String) snackbarLive.getValue();
                } else {
                    snackbarText = null;
                }
                boundSnackbarText = snackbarText;
            } else {
                boundSnackbarText = null;
            }
            boundToastText = toastText;
        } else {
            pagerVisibility = 0;
            boundToastText = null;
            termsAccepted = false;
            loginEnabled = false;
            boundSnackbarText = null;
        }
        // Example: if only passwordVisible changed to false, dirtyFlags is 0x8. Only mask 104
        // matches, pagerVisibility is 8 and only pagerContainer is updated. After setViewModel(),
        // which sets 0x20, all five view updates run.
        if ((dirtyFlags & 97) != 0) {
            TextInputHelper.showError(this.firstNameLayout, boundToastText);
        }
        if ((dirtyFlags & 100) != 0) {
            this.nextButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 112) != 0) {
            TextInputHelper.showError(this.secondNameLayout, boundSnackbarText);
        }
        if ((dirtyFlags & 104) != 0) {
            this.pagerContainer.setVisibility(pagerVisibility);
        }
        if ((dirtyFlags & 98) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, termsAccepted);
        }
        // Only 0x40 installs the listener, so setViewModel() alone (0x20) does not reinstall it.
        // It does not need to, since the listener reads mViewModel when it fires.
        if ((dirtyFlags & 64) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so bits set by onFieldChange() or
        // setViewModel() on another thread are seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the flags instead of OR-ing them. 0x40 alone is enough because it is in every
     * mask in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }
}
