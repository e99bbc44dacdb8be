/*
 * Binds the home drawer screen to a HomeViewModel and keeps three views' visibility in step with
 * two of its LiveData fields. setModel, called directly or through setVariable with
 * BR.dashboardViewModel, stores the model, sets dirty bit 4 and schedules a rebind.
 * executeBindings then reads model.promptShown and model.showGuestPrompt, registers them as
 * observed local fields 0 and 1, and maps each Boolean to VISIBLE or GONE. When either LiveData
 * later emits, onFieldChange sets bit 1 or 2 and the library reruns executeBindings, which
 * refreshes only the views tied to that field. promptShown drives the page indicator and banner
 * pager; showGuestPrompt drives the progress bar.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.HomeViewModel;

public class HomeDrawerBinding extends MainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 to 17 come from IDs. Slots 0 to 3 (root, progress bar, banner pager, page indicator)
    // are found without IDs and have their tags cleared below, which together give the array size
    // 18.
    sViewsWithIds.put(R.id.drawerLayout, 4);
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.search_view_container_rv, 7);
    sViewsWithIds.put(R.id.no_data_found_tv, 8);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
    sViewsWithIds.put(R.id.nestedScrollView_container, 10);
    sViewsWithIds.put(R.id.tabs, 11);
    sViewsWithIds.put(R.id.content_view_pager, 12);
    sViewsWithIds.put(R.id.drawer_navigation, 13);
    sViewsWithIds.put(R.id.app_version_footer_view, 14);
    sViewsWithIds.put(R.id.app_version_tv, 15);
    sViewsWithIds.put(R.id.frame_arc_menu, 16);
    sViewsWithIds.put(R.id.arcMenu, 17);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public HomeDrawerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, matching the two LiveData registrations in
    // executeBindings. Arguments follow the superclass order, not slot order.
    super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.bvapp.arcmenulibrary.ArcMenu) bindings[17]
            , (com.tortavex.connect.utils.CirclePageIndicator) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
    // These three views receive visibility updates in executeBindings, and their tags are cleared
    // once mapping has used them.
    this.pageIndicator.setTag(null);
    this.progressBar.setTag(null);
    this.bannerPager.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 means full invalidate. Masks 13 (8|4|1) and 14 (8|4|2) both include it, so every
      // view is refreshed and both LiveData fields are re-registered.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setModel(@Nullable HomeViewModel Model) {
    // Replacing the model sets bit 4, which is in both masks, so both fields are re-read and
    // re-registered against the new model. A null model unregisters both and hides all three
    // views, because null unboxes to false.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.tortavex.connect.BR.dashboardViewModel == variableId) {
      setModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration: 0 for promptShown and 1 for
    // showGuestPrompt. Returning true makes the library request a rebind.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
      case 1 :
        return onEmptyChanged((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.MediatorLiveData<Boolean> LoadingChanged, int fieldId) {
    // A LiveData emission arrives with fieldId 0. Setting bit 1 means only the mask-13 branch
    // reruns, re-reading promptShown and updating the indicator and banner pager.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmptyChanged(androidx.lifecycle.MediatorLiveData<Boolean> EmptyChanged, int fieldId) {
    // Same pattern for showGuestPrompt: bit 2 selects only the mask-14 branch, which updates the
    // progress bar.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means an emission arriving mid-pass sets a
    // fresh bit for the next pass instead of being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int booleanGone = 0;
    int emptyVisibility = 0;
    java.lang.Boolean modelLoading = null;
    androidx.lifecycle.MediatorLiveData<Boolean> modelPromptShown = null;
    androidx.lifecycle.MediatorLiveData<Boolean> modelShowGuestPrompt = null;
    com.tortavex.connect.viewmodel2.HomeViewModel model = this.model;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelLoading = false;
    java.lang.Boolean modelEmpty = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelEmpty = false;

    // Mask 15 covers every input bit (1, 2, 4, 8); with none set, no value is read and no view is
    // touched.
    if ((dirtyFlags & 15L) != 0) {


      // Worked case: after setModel the flags are 4, and 4 & 13 = 4, so promptShown is read. After
      // only a showGuestPrompt emission the flags are 2, and 2 & 13 = 0, so this branch and its
      // views are skipped.
      if ((dirtyFlags & 13L) != 0) {

        if (model != null) {
          // read model.promptShown
		  modelPromptShown = model.promptShown;
        }
        // Registration runs even when the field is null, which drops any observer left on a
        // previous model's LiveData.
        updateLiveDataRegistration(0, modelPromptShown);


        // A null LiveData or a null value leaves modelLoading null, which safeUnbox turns into
        // false, so the views stay GONE until the value is true.
        if (modelPromptShown != null) {
          // read model.promptShown.getValue()
		  modelLoading = modelPromptShown.getValue();
        }
		// read androidx.databinding.ViewDataBinding.safeUnbox(model.promptShown.getValue())
        androidxDatabindingViewDataBindingSafeUnboxModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(modelLoading);
      if((dirtyFlags & 13L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxModelLoading) {
            dirtyFlags |= 32L;
        }
        else {
            dirtyFlags |= 16L;
        }
      }


        // read androidx.databinding.ViewDataBinding.safeUnbox(model.promptShown.getValue()) ? View.VISIBLE : View.GONE
        booleanGone = ((androidxDatabindingViewDataBindingSafeUnboxModelLoading) ? (View.VISIBLE) : (View.GONE));
      }
      // Mask 14 = 8|4|2: full invalidate, new model, or a showGuestPrompt change.
      if ((dirtyFlags & 14L) != 0) {

        if (model != null) {
          // read model.showGuestPrompt
		  modelShowGuestPrompt = model.showGuestPrompt;
        }
        // Index 1 ties showGuestPrompt emissions to onEmptyChanged through onFieldChange.
        updateLiveDataRegistration(1, modelShowGuestPrompt);


        if (modelShowGuestPrompt != null) {
          // read model.showGuestPrompt.getValue()
		  modelEmpty = modelShowGuestPrompt.getValue();
        }
		// read androidx.databinding.ViewDataBinding.safeUnbox(model.showGuestPrompt.getValue())
        androidxDatabindingViewDataBindingSafeUnboxModelEmpty = androidx.databinding.ViewDataBinding.safeUnbox(modelEmpty);
      if((dirtyFlags & 14L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxModelEmpty) {
            dirtyFlags |= 128L;
        }
        else {
            dirtyFlags |= 64L;
        }
      }


        // read androidx.databinding.ViewDataBinding.safeUnbox(model.showGuestPrompt.getValue()) ? View.VISIBLE : View.GONE
        emptyVisibility = ((androidxDatabindingViewDataBindingSafeUnboxModelEmpty) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Views are written after both values are computed, and only where their mask matched, so a
    // change to one LiveData leaves the other field's views untouched.
    if ((dirtyFlags & 13L) != 0) {

      this.pageIndicator.setVisibility(booleanGone);
      this.bannerPager.setVisibility(booleanGone);
    }
    if ((dirtyFlags & 14L) != 0) {

      // The progress bar follows showGuestPrompt: true gives VISIBLE, while false or null gives
      // GONE.
      this.progressBar.setVisibility(emptyVisibility);
    }
  }
}
