/*
 * Keeps four text views of the score screen in step with four LiveData<String> fields of a
 * FormViewModel. setViewModel stores the model and marks bit 4, a LiveData change reaches
 * onFieldChange whose handler marks one bit, and invalidateAll marks bit 5. executeBindings then
 * takes and clears the dirty bits, re-reads and re-registers each LiveData whose mask matches, and
 * sets the matching text. Every read or write of mDirtyFlags holds the object's monitor.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tortavex.connect.R;

public class ScoreLayoutBindingImpl extends ScoreLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without bound text are mapped by id, to slots 5 to 7. Slots 1 to 4
        // are the bound text views whose tags the constructor clears, and slot 0 is mboundView0.
        sViewsWithIds.put(R.id.scoreIcon, 5);
        sViewsWithIds.put(R.id.tickImageViewLayout, 6);
        sViewsWithIds.put(R.id.goToHomeButton, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Bits 0-3: the four observed LiveData fields, bit 4: the view model, bit 5: full rebind.
    private long mDirtyFlags = -1L;

    public ScoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ScoreLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 4 is the number of observation slots passed to updateLiveDataRegistration, one per
        // LiveData field. The casts map slot 2 to countText, 3 to timerText, 7 to goHomeButton, 4
        // to scoreText, 5 to scoreIcon, 1 to statusText and 6 to tickLayout.
        super(
                bindingComponent,
                root,
                4,
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (com.google.android.material.button.MaterialButton) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (android.widget.LinearLayout) bindings[6]
        );

        this.countText.setTag(null);
        this.timerText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreText.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 (32) is in every mask in executeBindings, so the next pass re-reads,
            // re-registers and re-sets all four fields. Assigning rather than OR-ing drops any
            // pending bits, which loses nothing because 32 already covers them.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the model unchanged. A value of another type for
        // this id throws ClassCastException at the cast.
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setViewModel((com.tortavex.connect.viewmodel2.FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids are the registration slots used in executeBindings: 0 buttonLabel, 1 message, 2
        // subtitle, 3 footer. Whatever the handler's name, case 0 sets bit 1, case 1 bit 2, case 2 bit 4 and
        // case 3 bit 8.
        switch (localFieldId) {

            case 0: {
                return onInputChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }

            case 1: {
                return onCountChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }

            case 2: {
                return onScoreChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }

            case 3: {
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }

            default: {
                return false;
            }
        }
    }

    private boolean onInputChanged(
            androidx.lifecycle.MutableLiveData<String> mViewModelInput,
            int fieldId
    ) {
        // Only field id 0, the id a LiveData change arrives with, marks the bit and returns true;
        // any other id marks nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(
            androidx.lifecycle.MutableLiveData<String> mViewModelTitle,
            int fieldId
    ) {
        // Bit 8 is only in mask 56, so a footer change rewrites timerText alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onScoreChanged(
            androidx.lifecycle.MutableLiveData<String> mViewModelScore,
            int fieldId
    ) {
        // Bit 4 is only in mask 52, so a subtitle change rewrites statusText alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(
            androidx.lifecycle.MutableLiveData<String> mViewModelCount,
            int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for a later pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<String> viewModelInput = null;
        java.lang.String timeLabel = null;
        LiveData<String> viewModelCount = null;
        LiveData<String> viewModelTitle = null;
        java.lang.String description = null;
        LiveData<String> viewModelScore = null;
        java.lang.String score = null;
        // Reading the model once into a local keeps all four blocks on the same instance, even if
        // setViewModel runs meanwhile.
        com.tortavex.connect.viewmodel2.FormViewModel viewModel = this.viewModel;
        java.lang.String count = null;

        // The masks are 49 = 32|16|1 (buttonLabel), 50 = 32|16|2 (message), 52 = 32|16|4 (subtitle)
        // and 56 = 32|16|8 (footer). For example, a message change sets bit 2, so only mask 50 matches and
        // only countText is updated.
        if ((dirtyFlags & 63) != 0) {

            if ((dirtyFlags & 49) != 0) {
                // With no model the local stays null, so the slot is registered with null and no
                // longer observes an earlier model's LiveData.
                if (viewModel != null) {
                    viewModelScore = viewModel.buttonLabel;
                }
                // Slot 0 routes later buttonLabel changes through case 0 of onFieldChange, which sets
                // bit 1 and matches mask 49.
                updateLiveDataRegistration(
                        0,
                        viewModelScore
                );
                // A missing model or an unset LiveData leaves score null, and that null is what
                // scoreText is given.
                if (viewModelScore != null) {
                    score = viewModelScore.getValue();
                }
            }

            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelCount = viewModel.message;
                }
                updateLiveDataRegistration(
                        1,
                        viewModelCount
                );
                if (viewModelCount != null) {
                    count = viewModelCount.getValue();
                }
            }

            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.subtitle;
                }
                updateLiveDataRegistration(
                        2,
                        viewModelTitle
                );
                if (viewModelTitle != null) {
                    description = viewModelTitle.getValue();
                }
            }

            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    viewModelInput = viewModel.footer;
                }
                updateLiveDataRegistration(
                        3,
                        viewModelInput
                );
                if (viewModelInput != null) {
                    timeLabel = viewModelInput.getValue();
                }
            }
        }

        // Views are set only after every value is read, each under its own mask, so fields whose
        // bits are clear keep their current text.
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.countText, count);
        }

        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.timerText, timeLabel);
        }

        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, score);
        }

        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.statusText, description);
        }
    }

    @Override
    public void setViewModel(@Nullable com.tortavex.connect.viewmodel2.FormViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // Bit 16 is in all four masks, so a new model, or null, refreshes every text view on
            // the next pass.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        // requestRebind schedules executeBindings rather than running it, so several changes made
        // before the pass runs are handled in one pass.
        super.requestRebind();
    }
}
