/*
 * Binds a quiz questions screen to a QuizViewModel, keeping the title text and the action button
 * label in step with two of its String LiveData fields. setModel, called directly or through
 * setVariable with BR.viewModel, stores the model, sets bit 4 and schedules a rebind.
 * executeBindings reads model.questionTitle and model.nextButtonText, registers them as observed
 * local fields 0 and 1, and writes their values into titleText and actionButton. Later emissions
 * reach onFieldChange, which sets bit 1 or 2 so the next pass updates only the matching view.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.QuizViewModel;

public class QuestionsBinding extends ViewPagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 to 8 come from IDs. Slots 0 to 2 (root, title text, action button) are found without
    // IDs and have their tags cleared in the constructor, giving the size 9.
    sViewsWithIds.put(R.id.mainAppBarLayout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.parentScrollView, 5);
    sViewsWithIds.put(R.id.timerLayout, 6);
    sViewsWithIds.put(R.id.timerValue, 7);
    sViewsWithIds.put(R.id.questionsPager, 8);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public QuestionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private QuestionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the observed-field count, matching updateLiveDataRegistration indices 0 and 1 in
    // executeBindings.
    super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.tortavex.connect.utils.CustomViewPager) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.actionButton.setTag(null);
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
      // Bit 8 is the full invalidate; masks 13 and 14 both include it, so both texts are
      // refreshed.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setModel(@Nullable QuizViewModel Model) {
    // A new model sets bit 4, which is in both masks, so both LiveData fields are re-registered on
    // the new model. With null, the observers are dropped and both views get null text.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.tortavex.connect.BR.viewModel == variableId) {
      setModel((QuizViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is questionTitle and 1 is nextButtonText, matching the registration calls.
    switch (localFieldId) {
      case 0 :
        return onPrimaryTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1 :
        return onSecondaryTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onPrimaryTextChanged(androidx.lifecycle.MutableLiveData<String> PrimaryTextChanged, int fieldId) {
    // A LiveData emission arrives with fieldId 0 and marks bit 1. For example, flags 1 give 1 & 13
    // = 1, which refreshes the title, and 1 & 14 = 0, which leaves the button alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondaryTextChanged(androidx.lifecycle.MutableLiveData<String> SecondaryTextChanged, int fieldId) {
    // Bit 2 selects mask 14 only: 2 & 14 = 2 updates the button, while 2 & 13 = 0 skips the title.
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
    // The snapshot-and-clear under the lock keeps an emission arriving mid-pass from being wiped
    // before it is handled.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelPrimaryText = null;
    java.lang.String modelSecondaryText = null;
    androidx.lifecycle.MutableLiveData<String> modelQuestionTitle = null;
    androidx.lifecycle.MutableLiveData<String> modelNextButtonText = null;
    com.tortavex.connect.viewmodel2.QuizViewModel model = this.model;
    if ((dirtyFlags & 15L) != 0) {


      if ((dirtyFlags & 13L) != 0) {

        if (model != null) {
          // read model.questionTitle
		  modelQuestionTitle = model.questionTitle;
        }
        // Registering even a null field clears any observer held on the previous model's LiveData.
        updateLiveDataRegistration(0, modelQuestionTitle);


        // A null LiveData or null value leaves modelPrimaryText null, so the title is set to null.
        if (modelQuestionTitle != null) {
          // read model.questionTitle.getValue()
		  modelPrimaryText = modelQuestionTitle.getValue();
        }
      }
      if ((dirtyFlags & 14L) != 0) {

        if (model != null) {
          // read model.nextButtonText
		  modelNextButtonText = model.nextButtonText;
        }
        updateLiveDataRegistration(1, modelNextButtonText);


        if (modelNextButtonText != null) {
          // read model.nextButtonText.getValue()
		  modelSecondaryText = modelNextButtonText.getValue();
        }
      }
    }
    if ((dirtyFlags & 13L) != 0) {

      // TextViewBindingAdapter.setText compares with the current text and skips the write when it
      // is unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelPrimaryText);
    }
    if ((dirtyFlags & 14L) != 0) {

      // The action button is a MaterialButton, a TextView subclass, so the same adapter sets its
      // label.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modelSecondaryText);
    }
  }
}
