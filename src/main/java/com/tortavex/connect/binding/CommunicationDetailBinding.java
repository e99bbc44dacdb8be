/*
 * Holds direct references to the views of a communication detail screen, plus the
 * CommentsViewModel and CommunicationListItem it is bound to. A concrete subclass passes every
 * view to the protected constructor in a fixed order. The constructor keeps a subset in public
 * final fields, so callers reach those views without a lookup. The two variables live in protected
 * fields and are changed only through the abstract setViewModel and setItem, whose subclass
 * implementations decide how they are used.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.PinchToZoomTextView;
import com.tortavex.connect.utils.samplingimageview.SubsamplingScaleImageView;
import com.tortavex.connect.viewmodel2.CommentsViewModel;

public abstract class CommunicationDetailBinding extends ViewDataBinding {
  /**
   * Protected so the subclass implementing setViewModel can keep and read the view model; it is
   * null until something assigns it.
   */
  protected CommentsViewModel mViewModel;

  /**
   * Not final, so the item can be replaced between binds; like mViewModel it starts null.
   */
  protected CommunicationListItem mItem;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Field names such as commmentList, commuicationHeader and commnunicationNameFooter are the
   * names callers use, so renaming one means changing every use of the public field.
   */
  public final RecyclerView commmentList;

  public final AppCompatTextView commentCountText;

  public final ProgressBar progressBar;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatButton sendComment;

  public final ProgressBar downloadProgress;

  public final AppCompatImageView viewCountIcon;

  public final AppCompatImageView favouriteView;

  public final SubsamplingScaleImageView fullImage;

  public final AppCompatTextView likesText;

  public final AppBarLayout appBar;

  public final NestedScrollView communicationScroll;

  public final AppCompatImageView postCommentButton;

  public final AppCompatTextView downloadProgressText;

  public final FrameLayout downloadProgressLayout;

  public final AppCompatTextView communicationDate;

  public final LinearLayout commuicationHeader;

  public final RecyclerView recommendedList;

  public final AppCompatImageView roundIcon;

  public final Toolbar toolbar;

  public final AppCompatTextView commnunicationNameFooter;

  public final AppCompatTextView dateText;

  public final PinchToZoomTextView zoomTextView;

  public final AppCompatEditText editText;

  public final AppCompatButton urlButton;

  public final LinearLayout urlLayout;

  public final PlayerView videoView;

  public final AppCompatTextView viewCountText;

  public final AppCompatButton viewMoreButton;

  /**
   * Filled from the constructor's container parameter; it is the only field whose name differs
   * from the argument that fills it.
   */
  public final RelativeLayout contentLayout;

  /**
   * Views are matched by position, not by name. Many parameters share a type, such as
   * AppCompatTextView, LinearLayout or RelativeLayout, so swapping two of them compiles and binds
   * the wrong view. Only the thirty-one views assigned below become fields. Containers, guides,
   * pdfTitle and lineId are kept in no field; container is kept as contentLayout.
   */
  protected CommunicationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backdropView, CollapsingToolbarLayout collapsingToolbar, LinearLayout containerImage,
      LinearLayout containerVideo, RecyclerView commmentList, AppCompatTextView commentCountText,
      RelativeLayout container, ProgressBar progressBar, CoordinatorLayout coordinatorLayout,
      AppCompatButton sendComment, LinearLayout commentLayout, ProgressBar downloadProgress,
      AppCompatImageView viewCountIcon, AppCompatImageView favouriteView, RelativeLayout fullImageLayout,
      TextInputLayout inputLayout, SubsamplingScaleImageView fullImage,
      ConstraintLayout constraintLayout, AppCompatTextView likesText, AppBarLayout appBar,
      NestedScrollView communicationScroll, AppCompatImageView postCommentButton,
      ConstraintLayout constraintLayoutVideo, AppCompatTextView downloadProgressText,
      FrameLayout downloadProgressLayout, AppCompatTextView communicationDate,
      LinearLayout commuicationHeader, RecyclerView recommendedList,
      AppCompatTextView pdfTitle, AppCompatImageView roundIcon, Toolbar toolbar, View lineId,
      AppCompatTextView commnunicationNameFooter, AppCompatTextView dateText,
      PinchToZoomTextView zoomTextView, AppCompatEditText editText, AppCompatButton urlButton,
      LinearLayout urlLayout, RelativeLayout pdfContainer, PlayerView videoView,
      AppCompatTextView viewCountText, AppCompatButton viewMoreButton) {
    // _localFieldCount tells ViewDataBinding how many observable slots a subclass may register;
    // the binding component and root are kept by the base class, not here.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor; a view passed as null
    // leaves its field null for the life of the binding.
    this.collapsingToolbar = collapsingToolbar;
    this.commmentList = commmentList;
    this.commentCountText = commentCountText;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.sendComment = sendComment;
    this.downloadProgress = downloadProgress;
    this.viewCountIcon = viewCountIcon;
    this.favouriteView = favouriteView;
    this.fullImage = fullImage;
    this.likesText = likesText;
    this.appBar = appBar;
    this.communicationScroll = communicationScroll;
    this.postCommentButton = postCommentButton;
    this.downloadProgressText = downloadProgressText;
    this.downloadProgressLayout = downloadProgressLayout;
    this.communicationDate = communicationDate;
    this.commuicationHeader = commuicationHeader;
    this.recommendedList = recommendedList;
    this.roundIcon = roundIcon;
    this.toolbar = toolbar;
    this.commnunicationNameFooter = commnunicationNameFooter;
    this.dateText = dateText;
    this.zoomTextView = zoomTextView;
    this.editText = editText;
    this.urlButton = urlButton;
    this.urlLayout = urlLayout;
    this.videoView = videoView;
    this.viewCountText = viewCountText;
    this.viewMoreButton = viewMoreButton;
    // container arrives as a RelativeLayout between commentCountText and progressBar in the
    // parameter list, so moving it there would silently give contentLayout another RelativeLayout
    // such as fullImageLayout or pdfContainer.
    this.contentLayout = container;
  }

  /**
   * Implemented by the concrete subclass; nothing in this class writes mViewModel, so where the
   * value is stored depends on that implementation.
   */
  public abstract void setViewModel(CommentsViewModel viewModel);

  /**
   * Same contract as setViewModel: this class declares the setter but never assigns mItem itself.
   */
  public abstract void setItem(CommunicationListItem item);
}
