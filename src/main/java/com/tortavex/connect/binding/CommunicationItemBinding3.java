/*
 * Binds one communication list entry. setItem stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings later reads the item's title and status update time, formats the time through
 * the item, and writes both strings to the title and date views. invalidateAll sets bit 0x2
 * instead, and either bit makes the next pass write the texts. Every read or write of the shared
 * dirty flags happens under the instance lock.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.ResizableImageView;

public class CommunicationItemBinding3 extends CommunicationItemBaseBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only four ids are mapped here; slot 0 and slots 1 and 2 (date and title text) are found
        // through their binding tags rather than by id, and the constructor clears those tags.
        viewsWithIds.put(R.id.ic_news, 3);
        viewsWithIds.put(R.id.attach_view, 4);
        viewsWithIds.put(R.id.favorite_view, 5);
        viewsWithIds.put(R.id.iv_play, 6);
    }
    private long dirtyFlags = -1L;

    public CommunicationItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CommunicationItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (ResizableImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setItem that arrives mid-pass
        // sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tortavex.connect.models.CommunicationListItem item = this.item;
        java.lang.String itemDateFormat = null;
        java.lang.String itemTitle = null;
        java.lang.String itemStatusUpdateTime = null;

        // Mask 0x3 covers both the item bit and the invalidate-all bit. After setItem alone the
        // flags are 1, and 1 & 3 = 1, so the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the title and date stay null and are still written to the views
                // below.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.statusUpdateTime
                    itemStatusUpdateTime = item.getStatusUpdateTime();
                }


                // read item.getDateFormat(item.statusUpdateTime)
                if (item != null) {
                    // The date text comes from the item formatting its own status update time, not
                    // from the raw string.
                    itemDateFormat = item.getDateFormat(itemStatusUpdateTime);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a dirty bit was set, so a pass with no changes leaves the views
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemDateFormat);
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
            // Sets bit 0x2, distinct from the 0x1 that setItem sets; this replaces the
            // constructor's start value of -1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.tortavex.connect.BR.communicationCarouselData == variableId) {
            setItem((CommunicationListItem) variable);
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
    public void setItem(CommunicationListItem item) {
        this.item = item;
        synchronized (this) {
            // OR-ing keeps any invalidate-all bit that is already pending.
            dirtyFlags |= 0x1L;
        }
        // property id of the bound item
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
