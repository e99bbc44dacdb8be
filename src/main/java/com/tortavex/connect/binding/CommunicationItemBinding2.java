/*
 * Binds one CommunicationListItem to a card. The title view shows a formatted line built from the
 * item's type and its formatted status update time, and the subtitle view shows the item's title.
 * setItem, or setVariable with the matching id, stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings recomputes both texts when either bit is set. No
 * observable fields are tracked, so later changes inside the item appear only after the item is
 * set again or the binding is invalidated.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortavex.connect.R;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.ResizableImageView;

public class CommunicationItemBinding2 extends CommunicationItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are found by view id. Slot 0 is the root card, and slots 1 and 2 are the two
     * text views that the constructor reads from the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_recommended_news, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.attach_view, 5);
    }

    private final CardView mboundView0;
    /**
     * Starts at -1, with every bit set, so a rebind is pending from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CommunicationItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: the root at index 0 plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommunicationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields to the base and hands over the views in slot order 5, 4, 3, 2,
        // 1, matching the parent constructor's parameter types.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (ResizableImageView) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
            // Replaces the flags rather than ORing into them; 0x2 is enough because
            // executeBindings only tests the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the recommededData id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (com.tortavex.connect.BR.recommededData == variableId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setItem call during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunicationListItem item = this.item;
        java.lang.String itemAppModeViewTitleResourcesGetStringItemGetTypeItemGetDateFormatItemGetStatusUpdateTime = null;
        java.lang.String itemGetDateFormatItemGetStatusUpdateTime = null;
        java.lang.String itemGetTitle = null;
        java.lang.String itemGetType = null;
        java.lang.String itemGetStatusUpdateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the type, time and title all stay null, so the subtitle is set
                // to null and the title line is formatted with null arguments.
                if (item != null) {
                    // read item.getType()
                    itemGetType = item.getType();
                    // read item.getStatusUpdateTime()
                    itemGetStatusUpdateTime = item.getStatusUpdateTime();
                    // read item.getTitle()
                    itemGetTitle = item.getTitle();
                }


                if (item != null) {
                    // read item.getDateFormat(item.getStatusUpdateTime())
                    itemGetDateFormatItemGetStatusUpdateTime = item.getDateFormat(itemGetStatusUpdateTime);
                }


                // read view.getResources().getString(R.string.news_date_info, item.getType(), item.getDateFormat(item.getStatusUpdateTime()))
                itemAppModeViewTitleResourcesGetStringItemGetTypeItemGetDateFormatItemGetStatusUpdateTime = titleView.getResources().getString(R.string.news_date_info, itemGetType, itemGetDateFormatItemGetStatusUpdateTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemAppModeViewTitleResourcesGetStringItemGetTypeItemGetDateFormatItemGetStatusUpdateTime);
            TextViewBindingAdapter.setText(this.subtitleView, itemGetTitle);
        }
    }

    @Override
    public void setItem(@androidx.annotation.Nullable CommunicationListItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

}
