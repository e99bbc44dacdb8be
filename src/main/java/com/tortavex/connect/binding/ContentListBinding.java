/*
 * Connects two Boolean LiveData values of a CategoryViewModel to the visibility of a RecyclerView
 * and an empty-state text. Binding a presenter or a LiveData change ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers observers on the LiveData the current presenter holds, and sets VISIBLE or GONE
 * only on the views whose bits are set. The constructor ends with invalidateAll so the first pass
 * binds both views.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds CategoryViewModel as the presenter of a list fragment. Dirty bits: 0x1 isEmpty, 0x2
 * isLoading, 0x4 presenter replaced, 0x8 full invalidation. 0xf covers all four.
 */
public class ContentListBinding extends FragmentListBinding {

    /**
     * Both are null: the layout includes no other layouts, and every view this class needs carries
     * a binding tag, so none has to be found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The initial -1 is never used for binding, because the constructor's invalidateAll replaces
     * it with 0x8 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    public ContentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: index 0 is the root ConstraintLayout, 1 the RecyclerView and 2 the empty
        // text, matching the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ContentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of LiveData slots; it must cover the ids 0 and 1 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, view, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root is kept only so its binding tag can be cleared; no expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views, so they no longer
        // hold binding markers.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(view);

        // Forces a full first pass; without it the views keep their layout visibility until the
        // first change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 falls inside both 0xd and 0xe, so every other pending
            // bit is already covered.
            mDirtyFlags = 0x8L;
        }
        // Only schedules the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that writers use, so a bit set on another thread is seen.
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
        // Only the categoryViewModel id is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (com.tortavex.connect.BR.categoryViewModel == variableId) {
            bindPresenter((com.tortavex.connect.viewmodel2.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for isEmpty and 1 for
        // isLoading.
        switch (localFieldId) {
            case 0 :
                // Returning true from a handler makes ViewDataBinding request a rebind; false
                // means the change is ignored.
                return onChangeIsExpanded((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsSelected((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsExpanded(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelIsExpanded, int fieldId) {
        // LiveData reports every change with fieldId 0, so only that id marks the bit; any other
        // id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelected(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that lands while the
        // views are updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterIsExpandedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<Boolean> presenterIsExpanded = null;
        boolean presenterIsExpandedGetValueBoolean = false;
        java.lang.Boolean presenterIsExpandedGetValue = null;
        androidx.lifecycle.MediatorLiveData<Boolean> presenterIsSelected = null;
        int presenterIsSelectedViewVISIBLEViewGONE = 0;
        boolean presenterIsSelectedGetValueBoolean = false;
        com.tortavex.connect.viewmodel2.CategoryViewModel presenter = this.presenter;
        java.lang.Boolean presenterIsSelectedGetValue = null;

        // 0xf is the union of the four dirty bits; with none set, neither LiveData is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means isEmpty changed, the presenter was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                        // With a null presenter the LiveData stays null, safeUnbox turns the
                        // missing value into false, and recyclerView becomes GONE.
                        if (presenter != null) {
                            // read presenter.isExpanded
                            presenterIsExpanded = presenter.isEmpty;
                        }
                        // Re-registering on each pass moves the observer to the new presenter's
                        // LiveData and drops it from the old one, or drops it entirely when the
                        // LiveData is null.
                        updateLiveDataRegistration(0, presenterIsExpanded);


                        if (presenterIsExpanded != null) {
                            // read presenter.isExpanded.getValue()
                            presenterIsExpandedGetValue = presenterIsExpanded.getValue();
                        }


                        // safeUnbox maps a null Boolean to false, so an unset LiveData hides the
                        // view rather than throwing.
                        presenterIsExpandedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsExpandedGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(presenterIsExpandedGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.isExpanded.getValue())? View.VISIBLE : View.GONE
                        presenterIsExpandedViewVISIBLEViewGONE = presenterIsExpandedGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xe means isLoading changed, the presenter was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (presenter != null) {
                            // read presenter.isSelected
                            presenterIsSelected = presenter.isLoading;
                        }
                        updateLiveDataRegistration(1, presenterIsSelected);


                        if (presenterIsSelected != null) {
                            // read presenter.isSelected.getValue()
                            presenterIsSelectedGetValue = presenterIsSelected.getValue();
                        }


                        // Same null-to-false rule as for isEmpty: an unset isLoading value hides
                        // emptyText.
                        presenterIsSelectedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsSelectedGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(presenterIsSelectedGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.isSelected.getValue())? View.VISIBLE : View.GONE
                        presenterIsSelectedViewVISIBLEViewGONE = presenterIsSelectedGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Example: a change to isLoading sets only 0x2; 0x2 & 0xd is 0, so recyclerView is
        // skipped, while 0x2 & 0xe is 0x2 and emptyText is updated.
        if ((dirtyFlags & 0xdL) != 0) {

            // recyclerView is VISIBLE only while presenter.isEmpty holds true; false or null gives
            // GONE.
            this.recyclerView.setVisibility(presenterIsExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // emptyText follows isLoading, which the fragment sets while the list is empty. It is visible only while
            // isLoading is true.
            this.emptyText.setVisibility(presenterIsSelectedViewVISIBLEViewGONE);
        }
    }

    @Override
    public void bindPresenter(com.tortavex.connect.viewmodel2.CategoryViewModel Presenter) {
        // The field write is outside the lock; only the dirty bit is set under synchronization.
        this.presenter = Presenter;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new presenter makes the next pass re-read and
            // re-register both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        // BR id of the bound presenter variable
        notifyPropertyChanged(15);
        // Schedules the pass that applies the new presenter; until then the views still reflect
        // the old one.
        super.requestRebind();
    }

}
