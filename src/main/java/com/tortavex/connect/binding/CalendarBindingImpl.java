/*
 * Binds the calendar screen layout. The constructor maps eleven slots from the inflated tree,
 * passes slots 1 to 10 to CalendarBinding in that class's parameter order, and keeps slot 0 as the
 * root layout. The only variable it accepts is the calendar view model, which setVariable routes
 * through setViewModel. executeBindings writes no view state; it only resets the dirty flag that
 * invalidateAll raises, so hasPendingBindings turns false after each pass.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.LiveStateViewModel;

public class CalendarBindingImpl extends CalendarBinding {

    private static final IncludedLayouts includes = null;

    /**
     * mapBindings looks up each id and stores its view at the given slot; for example
     * R.id.calendarView lands in slot 9, which the constructor casts to MaterialCalendarView.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.toolbar_title, 3);
        viewsWithIds.put(R.id.currentday, 4);
        viewsWithIds.put(R.id.categories, 5);
        viewsWithIds.put(R.id.payroll, 6);
        viewsWithIds.put(R.id.holiday, 7);
        viewsWithIds.put(R.id.custom, 8);
        viewsWithIds.put(R.id.calendarView, 9);
        viewsWithIds.put(R.id.event_details, 10);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root at 0 plus the ten mapped ids at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. Each cast must match the
        // view type in its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (MaterialCalendarView) bindings[9]
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatButton) bindings[8]
                , (RecyclerView) bindings[10]
                , (AppCompatButton) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (AppCompatButton) bindings[6]
                , (Toolbar) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a rebind, so the first pass is scheduled right after
        // inflation.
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
        // Returns true only when the id is BR.calendarViewModel; any other id returns false, which
        // tells callers the layout does not declare it. The cast throws ClassCastException for a
        // value that is not a LiveStateViewModel.
        boolean variableSet = true;
        if (com.tortavex.connect.BR.calendarViewModel == variableId) {
            setViewModel((LiveStateViewModel) variable);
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
    public void setViewModel(LiveStateViewModel viewModel) {
    }
}
