/*
 * Exposes twelve views of a paged form with first and second name inputs, plus a LoginViewModel,
 * to the code that inflates it. A concrete subclass passes all twenty-six views by position. The
 * constructor keeps the inputs and their layouts, the pager with its indicator, the button,
 * checkbox, terms text, title and containers, and drops the other labels, guidelines and images.
 */
package com.tortavex.connect.binding;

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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.utils.CirclePageIndicator;
import com.tortavex.connect.utils.ResizableImageView;
import com.tortavex.connect.viewmodel2.LoginViewModel;

public abstract class FormPagerBinding extends ViewDataBinding {
  public final CirclePageIndicator pageIndicator;

  public final TextInputEditText firstNameInput;

  public final TextInputLayout firstNameLayout;

  public final AppCompatButton nextButton;

  public final RelativeLayout pagerContainer;

  public final TextInputEditText secondNameInput;

  public final TextInputLayout secondNameLayout;

  public final TextView termsText;

  public final CheckBox checkBox;

  public final ConstraintLayout constraintRoot;

  public final ViewPager viewPager;

  public final AppCompatTextView titleLabel;

  /**
   * Written only through the abstract setViewModel; it is null until assigned.
   */
  protected LoginViewModel mViewModel;

  /**
   * Views are matched by position. Several parameters share a type: five Guidelines, three
   * AppCompatImageViews and four AppCompatTextViews. A reordered argument therefore still compiles
   * but binds the wrong view, for example titleLabel and subtitleLabel swapping places.
   */
  protected FormPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView footerLabel, ResizableImageView iconImage, Guideline pageEndGuide,
      CirclePageIndicator pageIndicator, AppCompatTextView pageLabel,
      TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
      AppCompatButton nextButton, TextInputEditText secondNameInput,
      TextInputLayout secondNameLayout, Guideline pageStartGuide, AppCompatImageView pagerDebug,
      RelativeLayout pagerContainer, AppCompatImageView registerEmail, Guideline registerEmailEnd,
      AppCompatImageView registerEmailIcon, LinearLayout registerEmailLayout,
      Guideline registerIconGuide, Guideline registerImageEnd, TextView termsText,
      LinearLayout registerLayout, CheckBox checkBox, ConstraintLayout constraintRoot,
      ViewPager viewPager, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel) {
    // The base class keeps the binding component, root and slot count; the assignments below only
    // store view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.nextButton = nextButton;
    this.secondNameInput = secondNameInput;
    this.secondNameLayout = secondNameLayout;
    // The assignment order differs from the field order, which has no effect because each final
    // field is set exactly once.
    this.pagerContainer = pagerContainer;
    this.termsText = termsText;
    this.checkBox = checkBox;
    this.constraintRoot = constraintRoot;
    this.viewPager = viewPager;
    this.titleLabel = titleLabel;
  }

  /**
   * Implemented by the concrete subclass; nothing in this class writes mViewModel.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
