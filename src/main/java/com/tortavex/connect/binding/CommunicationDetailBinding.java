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

/**
 * Base for the communication detail screen, covering the header, comments, full image, video
 * capture and zoom text views. A concrete subclass implements setViewModel and setItem.
 */
public abstract class CommunicationDetailBinding extends ViewDataBinding {
  /**
   * mViewModel and mItem stay null until the subclass setters assign them.
   */
  protected CommentsViewModel mViewModel;

  protected CommunicationListItem mItem;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView commmentList;

  public final AppCompatTextView commnunicationName;

  public final ProgressBar progressBar;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatButton sendComment;

  public final ProgressBar imageProgressBar;

  public final AppCompatImageView crossImage;

  public final AppCompatImageView crossVideo;

  public final SubsamplingScaleImageView fullImage;

  public final AppCompatTextView imageSize;

  public final AppBarLayout appBar;

  public final NestedScrollView communicationScroll;

  public final AppCompatImageView commnunicationImage;

  public final AppCompatTextView communicationTitle;

  public final FrameLayout communicationImageFrame;

  public final AppCompatTextView communicationDate;

  public final LinearLayout commuicationHeader;

  public final RecyclerView commuicationOptionListView;

  public final AppCompatImageView pdfBackdrop;

  public final Toolbar toolbar;

  public final AppCompatTextView commnunicationNameFooter;

  public final AppCompatTextView videoSize;

  public final PinchToZoomTextView zoomTextView;

  public final AppCompatEditText editText;

  public final AppCompatButton buttonOk;

  public final LinearLayout cameraView;

  public final PlayerView videoView;

  public final AppCompatTextView captureTime;

  public final AppCompatButton buttonOkVideo;

  public final RelativeLayout contentLayout;

  /**
   * Views are matched by position, not by name. Many parameters share a type, such as
   * AppCompatTextView, LinearLayout or RelativeLayout, so swapping two of them compiles and binds
   * the wrong view. Only the thirty-one views assigned below become fields. Containers, guides,
   * pdfTitle and lineId are kept in no field; container is kept as contentLayout.
   */
  protected CommunicationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backdropView, CollapsingToolbarLayout collapsingToolbar, LinearLayout containerImage,
      LinearLayout containerVideo, RecyclerView commmentList, AppCompatTextView commnunicationName,
      RelativeLayout container, ProgressBar progressBar, CoordinatorLayout coordinatorLayout,
      AppCompatButton sendComment, LinearLayout commentLayout, ProgressBar imageProgressBar,
      AppCompatImageView crossImage, AppCompatImageView crossVideo, RelativeLayout fullImageLayout,
      TextInputLayout inputLayout, SubsamplingScaleImageView fullImage,
      ConstraintLayout constraintLayout, AppCompatTextView imageSize, AppBarLayout appBar,
      NestedScrollView communicationScroll, AppCompatImageView commnunicationImage,
      ConstraintLayout constraintLayoutVideo, AppCompatTextView communicationTitle,
      FrameLayout communicationImageFrame, AppCompatTextView communicationDate,
      LinearLayout commuicationHeader, RecyclerView commuicationOptionListView,
      AppCompatTextView pdfTitle, AppCompatImageView pdfBackdrop, Toolbar toolbar, View lineId,
      AppCompatTextView commnunicationNameFooter, AppCompatTextView videoSize,
      PinchToZoomTextView zoomTextView, AppCompatEditText editText, AppCompatButton buttonOk,
      LinearLayout cameraView, RelativeLayout pdfContainer, PlayerView videoView,
      AppCompatTextView captureTime, AppCompatButton buttonOkVideo) {
    // super receives only the component, the root and the observer slot count. The views are
    // assigned afterwards, and every field is final, so each must be set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.commmentList = commmentList;
    this.commnunicationName = commnunicationName;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.sendComment = sendComment;
    this.imageProgressBar = imageProgressBar;
    this.crossImage = crossImage;
    this.crossVideo = crossVideo;
    this.fullImage = fullImage;
    this.imageSize = imageSize;
    this.appBar = appBar;
    this.communicationScroll = communicationScroll;
    this.commnunicationImage = commnunicationImage;
    this.communicationTitle = communicationTitle;
    this.communicationImageFrame = communicationImageFrame;
    this.communicationDate = communicationDate;
    this.commuicationHeader = commuicationHeader;
    this.commuicationOptionListView = commuicationOptionListView;
    this.pdfBackdrop = pdfBackdrop;
    this.toolbar = toolbar;
    this.commnunicationNameFooter = commnunicationNameFooter;
    this.videoSize = videoSize;
    this.zoomTextView = zoomTextView;
    this.editText = editText;
    this.buttonOk = buttonOk;
    this.cameraView = cameraView;
    this.videoView = videoView;
    this.captureTime = captureTime;
    this.buttonOkVideo = buttonOkVideo;
    this.contentLayout = container;
  }

  public abstract void setViewModel(CommentsViewModel viewModel);

  public abstract void setItem(CommunicationListItem item);
}
