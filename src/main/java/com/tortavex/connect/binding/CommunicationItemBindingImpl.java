/*
 * Concrete binding for the communication row. The constructor maps the root's views into an
 * eight-slot array, hands them to the base class and schedules a first bind. Setting the item
 * marks a dirty bit and requests a rebind. executeBindings then reads the item's title, status
 * update time and formatted date and writes them into the title and date views. A long of dirty
 * bits, guarded by synchronized blocks, records which inputs changed between binds.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortavex.connect.R;

public class CommunicationItemBindingImpl extends CommunicationItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0, 1 and 2 are not in this table; those are the root and the two text views, whose
     * tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_background_view_layout, 3);
        sViewsWithIds.put(R.id.event_banner_message_iv, 4);
        sViewsWithIds.put(R.id.iv_carousel_default_banner, 5);
        sViewsWithIds.put(R.id.attach_view, 6);
        sViewsWithIds.put(R.id.iv_play, 7);


    }

    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full invalidation. Starting at -1 sets every
     * bit until the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommunicationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 8 covers slots 0 to 7, which the table and the casts below use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CommunicationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.tortavex.connect.utils.ResizableImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.tortavex.connect.utils.ResizableImageView) bindings[7]
        );
        // Tags on the bound text views and on the root are cleared after mapping, and setRootTag
        // then associates the root with this binding.
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This schedules the first bind, so the text views get the item's values, or null, even if
        // setItem is never called.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit. executeBindings tests 0x3, so
            // either bit causes the same full update.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(com.tortavex.connect.models.CommunicationListItem item) {
        // The field is written before the dirty bit is set, so a bind triggered by requestRebind
        // reads the new item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the communicationCarouselData id is accepted, and any other id returns false
        // without touching the item. A value of another type throws ClassCastException at the
        // cast.
        if (com.tortavex.connect.BR.communicationCarouselData == variableId) {
            setItem((com.tortavex.connect.models.CommunicationListItem) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during this pass set fresh
        // bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortavex.connect.models.CommunicationListItem item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemDate = null;
        java.lang.String itemStatusUpdateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all three values stay null, so both views receive null text. The
            // date depends on the status update time, because getDateFormat receives the value
            // just read from the same item.
            if (item != null) {
                itemStatusUpdateTime = item.getStatusUpdateTime();
            }
            if (item != null) {
                itemDate = item.getDateFormat(itemStatusUpdateTime);
            }
            if (item != null) {
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, itemDate);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
