/*
 * Connects four LiveData values of a SurveyViewModel to the survey screen. isLoading shows or
 * hides contentLayout, questionId fills titleText, selectedOption fills subtitleText, and
 * isNextEnabled shows or hides actionButton. bindViewModel and each LiveData change OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-reads and re-registers only the LiveData whose bits are set, and writes only to the matching
 * views. The constructor calls invalidateAll so the first pass sets all four views.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

/**
 * Binds SurveyViewModel to the survey screen. Dirty bits: 0x1 isLoading, 0x2 selectedOption (footer), 0x4
 * questionId (title), 0x8 isNextEnabled, 0x10 view model replaced, 0x20 full invalidation. 0x3f covers
 * all six.
 */
public class SurveyActivityBinding extends ActivityMainBinding {

    /**
     * No included layouts. Slots 0 through 4 are views carrying binding tags, and the views listed
     * below are found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views take slots 5 through 10; they carry no expressions and are only passed
        // on to the parent binding.
        sViewsWithIds.put(R.id.mainAppBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.parentScrollView, 7);
        sViewsWithIds.put(R.id.topView, 8);
        sViewsWithIds.put(R.id.bottomView, 9);
        sViewsWithIds.put(R.id.surveyQuestionView, 10);
    }

    /**
     * The initial -1 is replaced by invalidateAll in the constructor before any pass reads it.
     */
    private long mDirtyFlags = -1L;

    public SurveyActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eleven slots cover indices 0 through 10: five tagged views plus the six looked up by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private SurveyActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 must cover the observable slot ids 0 to 3 used with updateLiveDataRegistration.
        // Arguments follow the parent constructor's order, which is why the slot indices are not
        // in sequence.
        super(bindingComponent, view, 4
            , (android.view.View) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Only the five views whose tags mapBindings used lose those tags; the id-mapped views had
        // none.
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);

        // Without this pass the four views keep their layout defaults until some LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 lies in all four view masks and so already
            // covers any pending bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the surveyViewModel id is handled; any other id returns false and changes nothing.
        if (com.tortavex.connect.BR.surveyViewModel == variableId) {
            bindViewModel((com.tortavex.connect.viewmodel2.SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration below: 0 isLoading, 1 selectedOption, 2
        // questionId, 3 isNextEnabled. The handler names are used as they stand.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSurveyFooter((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeSurveyTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeSurveyVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // LiveData reports with fieldId 0; returning true there makes ViewDataBinding schedule a
        // rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurveyFooter(androidx.lifecycle.MutableLiveData<String> ViewModelSurveyFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurveyTitle(androidx.lifecycle.MutableLiveData<String> ViewModelSurveyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurveyVisibility(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSurveyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a change that lands during the view updates sets
        // new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<String> viewModelSurveyFooter = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLoading = null;
        androidx.lifecycle.MutableLiveData<String> viewModelSurveyTitle = null;
        com.tortavex.connect.viewmodel2.SurveyViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        java.lang.String viewModelSurveyTitleGetValue = null;
        java.lang.String viewModelSurveyFooterGetValue = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelSurveyVisibility = null;
        boolean viewModelIsLoadingGetValueBoolean = false;
        int viewModelSurveyVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelSurveyVisibilityGetValueBoolean = false;
        java.lang.Boolean viewModelSurveyVisibilityGetValue = null;

        // 0x3f is the union of all six bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is one value bit plus 0x10 and 0x20, so a new view model or a full
            // invalidation refreshes all four views. Example: bindViewModel sets 0x10, and 0x10 &
            // 0x31, 0x32, 0x34 and 0x38 are all nonzero.
            if ((dirtyFlags & 0x31L) != 0) {

                        // A null view model leaves the LiveData null; registration then drops any
                        // old observer and safeUnbox yields false, hiding contentLayout.
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        // Re-registering moves the slot's observer to the current view model's
                        // LiveData, so a replaced model stops driving the screen.
                        updateLiveDataRegistration(0, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so an unset isLoading gives
                        // GONE.
                        viewModelIsLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsLoadingGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // Only selectedOption changes, or a full refresh, reach here; its value later goes
                // to subtitleText.
                if ((dirtyFlags & 0x32L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.selectedOption
                            viewModelSurveyFooter = viewModel.selectedOption;
                        }
                        // Registered on every pass this mask selects, even when the value read is
                        // null.
                        updateLiveDataRegistration(1, viewModelSurveyFooter);




                        if (viewModelSurveyFooter != null) {
                            // read viewModel.selectedOption.getValue()
                            viewModelSurveyFooterGetValue = viewModelSurveyFooter.getValue();
                        }
                }
                // questionId is read as a String and later shown in titleText.
                if ((dirtyFlags & 0x34L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.questionId
                            viewModelSurveyTitle = viewModel.questionId;
                        }
                        // Slot 2 must match the case that routes to onChangeSurveyTitle, or
                        // changes would set the wrong bit.
                        updateLiveDataRegistration(2, viewModelSurveyTitle);




                        if (viewModelSurveyTitle != null) {
                            // read viewModel.questionId.getValue()
                            viewModelSurveyTitleGetValue = viewModelSurveyTitle.getValue();
                        }
                }
                // A null or false isNextEnabled hides actionButton with GONE, so it takes no
                // layout space.
                if ((dirtyFlags & 0x38L) != 0) {



                        // Read like the others; a null view model or LiveData ends as false
                        // through safeUnbox.
                        if (viewModel != null) {
                            // read viewModel.isNextEnabled
                            viewModelSurveyVisibility = viewModel.isNextEnabled;
                        }
                        updateLiveDataRegistration(3, viewModelSurveyVisibility);




                        if (viewModelSurveyVisibility != null) {
                            // read viewModel.isNextEnabled.getValue()
                            viewModelSurveyVisibilityGetValue = viewModelSurveyVisibility.getValue();
                        }


                        // null maps to false, which gives GONE.
                        viewModelSurveyVisibilityGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSurveyVisibilityGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelSurveyVisibilityGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNextEnabled.getValue())? View.VISIBLE : View.GONE
                        viewModelSurveyVisibilityViewVISIBLEViewGONE = viewModelSurveyVisibilityGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Example: a change to selectedOption sets only 0x2; 0x2 & 0x31 is 0 and 0x2 & 0x32 is
        // 0x2, so only subtitleText is rewritten and contentLayout keeps its visibility.
        if ((dirtyFlags & 0x31L) != 0) {

            // contentLayout is VISIBLE only while isLoading holds true.
            this.contentLayout.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // titleText receives the value read from questionId, which is null when the view model
            // or its LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSurveyTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // subtitleText receives selectedOption's current value through the same adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSurveyFooterGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.actionButton.setVisibility(viewModelSurveyVisibilityViewVISIBLEViewGONE);
        }
    }

    @Override
    public void bindViewModel(com.tortavex.connect.viewmodel2.SurveyViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is synchronized.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all four masks, so the next pass re-reads and re-registers every
            // LiveData of the new model.
            mDirtyFlags |= 0x10L;
        }
        // BR id of the bound view model variable
        notifyPropertyChanged(2);
        // Schedules the pass; the views show the old model's values until it runs.
        super.requestRebind();
    }

}
