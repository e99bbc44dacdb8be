/*
 * Keeps the communication detail screen in step with a CommentsViewModel and a
 * CommunicationListItem. Setting either variable, or a change in one of twelve observed LiveData
 * fields, sets bits in mDirtyFlags and requests a rebind. executeBindings then reads both
 * variables and registers each LiveData in its numbered slot. It writes text, visibility, enabled
 * and selected state only to views whose flag mask matched. onFieldChange routes observer
 * callbacks to the onChange handlers by slot number, so the slot numbers in executeBindings and
 * onFieldChange must stay aligned, and typing in editText flows back into commentText through
 * mTextCallback.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.PinchToZoomTextView;
import com.tortavex.connect.utils.samplingimageview.SubsamplingScaleImageView;
import com.tortavex.connect.viewmodel2.CommentsViewModel;

public class CommunicationDetailBindingImpl extends CommunicationDetailBinding {

    /**
     * With no included layouts, mapBindings only looks inside this one layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block below; mapBindings uses it to place each id-only view at its
     * fixed index in the bindings array.
     */
    private static final SparseIntArray sViewIndexById = new SparseIntArray();
    /**
     * Created lazily in executeBindings and reused on later passes, so sendComment keeps one
     * listener object whose view model is swapped.
     */
    private ViewModelClickListener mClickHandler;
    // Pushes the edited reply text back into the view model.
    private androidx.databinding.InverseBindingListener
            mTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path for editText. If the view model or its commentText is null, the edit is
            // dropped without error.
            String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            CommentsViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                androidx.lifecycle.MutableLiveData<String> replyText = viewModel.commentText;
                if (((replyText != null ? 1 : 0)) != 0) {
                    replyText.setValue(newValue);
                }
            }
        }
    };
    /**
     * Bits 0 to 11 follow the LiveData slots of the same number, 0x1000 marks the item, 0x2000 the
     * view model and 0x4000 a full refresh. The field starts at -1, but the constructor's
     * invalidateAll overwrites it with 0x4000 before any pass runs.
     */
    private long mDirtyFlags = -1;

    // Views without a binding expression, mapped to their index in the bindings array.
    static {
        sViewIndexById.put(com.tortavex.connect.R.id.mainAppBarLayout, 15);
        sViewIndexById.put(com.tortavex.connect.R.id.collapsing_layout_container, 16);
        sViewIndexById.put(com.tortavex.connect.R.id.favorite_view, 17);
        sViewIndexById.put(com.tortavex.connect.R.id.round_icon, 18);
        sViewIndexById.put(com.tortavex.connect.R.id.view_count, 19);
        sViewIndexById.put(com.tortavex.connect.R.id.eye_icon, 20);
        sViewIndexById.put(com.tortavex.connect.R.id.nestedScrollView_container, 21);
        sViewIndexById.put(com.tortavex.connect.R.id.frameLayout, 22);
        sViewIndexById.put(com.tortavex.connect.R.id.video_frame, 23);
        sViewIndexById.put(com.tortavex.connect.R.id.content_layout, 24);
        sViewIndexById.put(com.tortavex.connect.R.id.url_layout, 25);
        sViewIndexById.put(com.tortavex.connect.R.id.url_btn, 26);
        sViewIndexById.put(com.tortavex.connect.R.id.download_layout, 27);
        sViewIndexById.put(com.tortavex.connect.R.id.progressbar_view, 28);
        sViewIndexById.put(com.tortavex.connect.R.id.download_progress, 29);
        sViewIndexById.put(com.tortavex.connect.R.id.progress_text, 30);
        sViewIndexById.put(com.tortavex.connect.R.id.likeCommentsContainer, 31);
        sViewIndexById.put(com.tortavex.connect.R.id.topView, 32);
        sViewIndexById.put(com.tortavex.connect.R.id.commentLayout, 33);
        sViewIndexById.put(com.tortavex.connect.R.id.bottomView, 34);
        sViewIndexById.put(com.tortavex.connect.R.id.postCommentLayout, 35);
        sViewIndexById.put(com.tortavex.connect.R.id.inputLayout, 36);
        sViewIndexById.put(com.tortavex.connect.R.id.postCommentButton, 37);
        sViewIndexById.put(com.tortavex.connect.R.id.commentListLayout, 38);
        sViewIndexById.put(com.tortavex.connect.R.id.commentListView, 39);
        sViewIndexById.put(com.tortavex.connect.R.id.recommended_tv, 40);
        sViewIndexById.put(com.tortavex.connect.R.id.recommended_rv, 41);
    }

    public CommunicationDetailBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 42 is the size of the bindings array: tagged views sit at indices 0 to 14 and the
        // id-mapped views at 15 to 41.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewIndexById));
    }

    private CommunicationDetailBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by its bindings index, so the order must match the parameter list
        // of CommunicationDetailBinding. The 12 equals the number of LiveData slots that
        // onFieldChange handles.
        super(bindingComponent, root, 12,
                (View) bindings[34],
                (CollapsingToolbarLayout) bindings[16],
                (LinearLayout) bindings[33],
                (LinearLayout) bindings[38],
                (RecyclerView) bindings[39],
                (AppCompatTextView) bindings[10],
                (RelativeLayout) bindings[24],
                (ProgressBar) bindings[4],
                (CoordinatorLayout) bindings[0],
                (AppCompatButton) bindings[8],
                (LinearLayout) bindings[27],
                (ProgressBar) bindings[29],
                (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[17],
                (RelativeLayout) bindings[22],
                (TextInputLayout) bindings[36],
                (SubsamplingScaleImageView) bindings[6],
                (ConstraintLayout) bindings[31],
                (AppCompatTextView) bindings[9],
                (AppBarLayout) bindings[15],
                (NestedScrollView) bindings[21],
                (AppCompatImageView) bindings[37],
                (ConstraintLayout) bindings[35],
                (AppCompatTextView) bindings[30],
                (FrameLayout) bindings[28],
                (AppCompatTextView) bindings[12],
                (LinearLayout) bindings[14],
                (RecyclerView) bindings[41],
                (AppCompatTextView) bindings[40],
                (AppCompatImageView) bindings[18],
                (Toolbar) bindings[1],
                (View) bindings[32],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (PinchToZoomTextView) bindings[7],
                (AppCompatEditText) bindings[11],
                (AppCompatButton) bindings[26],
                (LinearLayout) bindings[25],
                (RelativeLayout) bindings[23],
                (PlayerView) bindings[5],
                (AppCompatTextView) bindings[19],
                (AppCompatButton) bindings[13]);
        // Clears the tags that mapBindings used to locate these bound views.
        this.commentCountText.setTag(null);
        this.progressBar.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.sendComment.setTag(null);
        this.fullImage.setTag(null);
        this.likesText.setTag(null);
        this.communicationDate.setTag(null);
        this.commuicationHeader.setTag(null);
        this.toolbar.setTag(null);
        this.commnunicationNameFooter.setTag(null);
        this.dateText.setTag(null);
        this.zoomTextView.setTag(null);
        this.editText.setTag(null);
        this.videoView.setTag(null);
        this.viewMoreButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every bound view marked dirty.
        invalidateAll();
    }

    /**
     * Slot 11 (hasComments). Like every handler below, only fieldId 0 counts: it ORs one bit in
     * under the lock and returns true, which makes the base class request a rebind. Any other id
     * returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelBottomBarVisible(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (commentActionLabel) sets 2L, which executeBindings tests with 0x6002 before writing
     * commentCountText.
     */
    private boolean onChangeViewModelHeaderText(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 (isVideo) sets 0x100, which drives the swap between fullImage and videoView.
     */
    private boolean onChangeViewModelShowVideo(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 (hasRelatedArticles) sets 0x200, which is read back as communicationDate's
     * visibility.
     */
    private boolean onChangeViewModelDateVisible(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 (commentText) sets 4L. A value written by mTextCallback comes back through here, so
     * editText is rewritten on the next pass.
     */
    private boolean onChangeViewModelReplyText(androidx.lifecycle.MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 (downloadEnabled) sets 0x400 for sendComment's visibility.
     */
    private boolean onChangeViewModelSendVisible(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 (isLoading) sets 1L for progressBar's visibility.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 (likeEnabled) sets 0x80 for likesText's enabled state.
     */
    private boolean onChangeViewModelTimeLabelEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 (liked) sets 0x10 for likesText's selected state.
     */
    private boolean onChangeViewModelTimeLabelSelected(androidx.lifecycle.MediatorLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is one of two registrations of hasMorePages; its bit 8L feeds viewMoreButton's
     * enabled state.
     */
    private boolean onChangeViewModelRetryEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 is the other hasMorePages registration; its bit 0x40 feeds viewMoreButton's
     * visibility.
     */
    private boolean onChangeViewModelRetryVisible(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 (likeActionLabel) sets 0x20 for likesText's text.
     */
    private boolean onChangeViewModelTimeLabelText(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and causes another pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are read once, so the whole pass works on one pair even if a setter runs
        // meanwhile.
        CommunicationListItem item = mItem;
        CommentsViewModel viewModel = mViewModel;
        boolean isCelebrationType;
        String statusUpdateTime;
        String content;
        String title;
        String type;
        // 0x7000 means full refresh, item or view model. Item fields are re-read only under
        // 0x5000, but statusUpdateTime is read on any of the three because formatDate below
        // combines the item's time with the view model.
        if ((dirtyFlags & 0x7000L) != 0L) {
            long itemChanged = dirtyFlags & 0x5000L;
            if (itemChanged != 0L) {
                if (item != null) {
                    type = item.getType();
                    title = item.getTitle();
                    content = item.getContent();
                } else {
                    type = null;
                    title = null;
                    content = null;
                }
                // A type that equals the drawer_menu_celebration_2020_old string text is flagged,
                // so the toolbar title is replaced later; a null type is never flagged.
                if (type != null) {
                    isCelebrationType = type.equals(toolbar.getResources()
                            .getString(com.tortavex.connect.R.string.drawer_menu_celebration_2020_old));
                } else {
                    isCelebrationType = false;
                }
                if (itemChanged != 0L) {
                    dirtyFlags |= isCelebrationType ? 1073741824L : 536870912L;
                }
            } else {
                isCelebrationType = false;
                title = null;
                type = null;
                content = null;
            }
            if (item != null) {
                statusUpdateTime = item.getStatusUpdateTime();
            } else {
                statusUpdateTime = null;
            }
        } else {
            statusUpdateTime = null;
            content = null;
            isCelebrationType = false;
            title = null;
            type = null;
        }
        int loadingVisibility;
        String headerTextValue;
        ViewModelClickListener clickListener;
        int sendButtonVisibility;
        String replyTextValue;
        boolean retryEnabled;
        boolean timeLabelEnabled;
        int retryVisibility;
        int imageVisibility;
        String formattedTime;
        boolean timeLabelSelected;
        String timeLabelTextValue;
        int bottomBarVisibility;
        int videoVisibility;
        int dateVisibility;
        // 0x7fff covers every tracked bit. If none is set, the outputs take the defaults in the
        // else branch.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // Each block below tests its own bit plus 0x6000 (full refresh or new view model),
            // because either event may mean a different LiveData object that must be
            // re-registered.
            long loadingFlags = dirtyFlags & 0x6001L;
            if (loadingFlags != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.isLoading;
                } else {
                    loadingData = null;
                }
                // Registering in slot 0 replaces any earlier observer in that slot, so switching
                // view models moves observation to the new LiveData; a null source leaves the slot
                // with nothing to observe.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null Boolean into false, so with no view model, or with
                // isLoading unset, the progress bar is hidden.
                boolean loading = ViewDataBinding.safeUnbox(
                        loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 16777216L : 8388608L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. For example, isLoading true gives 0 and
                // progressBar shows; false or null gives 8.
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                // A default set in a skipped block is never written to a view, because each setter
                // below is guarded by the same mask.
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData headerTextData;
                if (viewModel != null) {
                    headerTextData = viewModel.commentActionLabel;
                } else {
                    headerTextData = null;
                }
                updateLiveDataRegistration(1, headerTextData);
                // The text is null when the source or its value is null, and commentCountText then
                // receives null text.
                if (headerTextData != null) {
                    headerTextValue = (String) headerTextData.getValue();
                } else {
                    headerTextValue = null;
                }
            } else {
                headerTextValue = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData replyTextData;
                if (viewModel != null) {
                    replyTextData = viewModel.commentText;
                } else {
                    replyTextData = null;
                }
                updateLiveDataRegistration(2, replyTextData);
                if (replyTextData != null) {
                    replyTextValue = (String) replyTextData.getValue();
                } else {
                    replyTextValue = null;
                }
            } else {
                replyTextValue = null;
            }
            // hasMorePages drives viewMoreButton twice: here its enabled state, and through slot 6
            // its visibility.
            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData retryEnabledData;
                if (viewModel != null) {
                    retryEnabledData = viewModel.hasMorePages;
                } else {
                    retryEnabledData = null;
                }
                updateLiveDataRegistration(3, retryEnabledData);
                retryEnabled = ViewDataBinding.safeUnbox(
                        retryEnabledData != null ? (Boolean) retryEnabledData.getValue() : null);
            } else {
                retryEnabled = false;
            }
            // With no view model, formattedTime stays null even if the item has a time, and
            // dateText then gets null text.
            if ((dirtyFlags & 0x7000L) != 0L && viewModel != null) {
                formattedTime = viewModel.formatDate(statusUpdateTime);
            } else {
                formattedTime = null;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                LiveData timeLabelSelectedData;
                if (viewModel != null) {
                    timeLabelSelectedData = viewModel.liked;
                } else {
                    timeLabelSelectedData = null;
                }
                updateLiveDataRegistration(4, timeLabelSelectedData);
                timeLabelSelected = ViewDataBinding.safeUnbox(
                        timeLabelSelectedData != null ? (Boolean) timeLabelSelectedData.getValue() : null);
            } else {
                timeLabelSelected = false;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData timeLabelTextData;
                if (viewModel != null) {
                    timeLabelTextData = viewModel.likeActionLabel;
                } else {
                    timeLabelTextData = null;
                }
                updateLiveDataRegistration(5, timeLabelTextData);
                if (timeLabelTextData != null) {
                    timeLabelTextValue = (String) timeLabelTextData.getValue();
                } else {
                    timeLabelTextValue = null;
                }
            } else {
                timeLabelTextValue = null;
            }
            // The listener is only built when a view model exists. Otherwise clickListener stays
            // null and sendComment's click listener is cleared. Reusing mClickHandler avoids a new
            // object on each pass.
            if ((dirtyFlags & 0x6000L) != 0L && viewModel != null) {
                ViewModelClickListener listener = this.mClickHandler;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    this.mClickHandler = listener;
                }
                clickListener = listener.withViewModel(viewModel);
            } else {
                clickListener = null;
            }
            long retryVisibleFlags = dirtyFlags & 0x6040L;
            if (retryVisibleFlags != 0L) {
                LiveData retryVisibleData;
                if (viewModel != null) {
                    retryVisibleData = viewModel.hasMorePages;
                } else {
                    retryVisibleData = null;
                }
                updateLiveDataRegistration(6, retryVisibleData);
                boolean retryVisible = ViewDataBinding.safeUnbox(
                        retryVisibleData != null ? (Boolean) retryVisibleData.getValue() : null);
                if (retryVisibleFlags != 0L) {
                    dirtyFlags |= retryVisible ? 67108864L : 33554432L;
                }
                if (!retryVisible) {
                    retryVisibility = 8;
                } else {
                    retryVisibility = 0;
                }
            } else {
                retryVisibility = 0;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                LiveData timeLabelEnabledData;
                if (viewModel != null) {
                    timeLabelEnabledData = viewModel.likeEnabled;
                } else {
                    timeLabelEnabledData = null;
                }
                updateLiveDataRegistration(7, timeLabelEnabledData);
                timeLabelEnabled = ViewDataBinding.safeUnbox(
                        timeLabelEnabledData != null ? (Boolean) timeLabelEnabledData.getValue() : null);
            } else {
                timeLabelEnabled = false;
            }
            long showVideoFlags = dirtyFlags & 0x6100L;
            if (showVideoFlags != 0L) {
                LiveData showVideoData;
                if (viewModel != null) {
                    showVideoData = viewModel.isVideo;
                } else {
                    showVideoData = null;
                }
                updateLiveDataRegistration(8, showVideoData);
                boolean showVideo = ViewDataBinding.safeUnbox(
                        showVideoData != null ? (Boolean) showVideoData.getValue() : null);
                if (showVideoFlags != 0L) {
                    long flags;
                    long extraFlags;
                    // isVideo picks one of the two media views. True gives fullImage 8 and
                    // videoView 0, and false gives the reverse, so a pass that touches 0x6100
                    // leaves exactly one of them visible.
                    if (showVideo) {
                        flags = dirtyFlags | 0x400000L;
                        extraFlags = 268435456L;
                    } else {
                        flags = dirtyFlags | 0x200000L;
                        extraFlags = 134217728L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                if (showVideo) {
                    imageVisibility = 8;
                } else {
                    imageVisibility = 0;
                }
                if (showVideo) {
                    videoVisibility = 0;
                } else {
                    videoVisibility = 8;
                }
            } else {
                videoVisibility = 0;
                imageVisibility = 0;
            }
            long dateVisibleFlags = dirtyFlags & 0x6200L;
            if (dateVisibleFlags != 0L) {
                LiveData dateVisibleData;
                if (viewModel != null) {
                    dateVisibleData = viewModel.hasRelatedArticles;
                } else {
                    dateVisibleData = null;
                }
                updateLiveDataRegistration(9, dateVisibleData);
                // A false or null hasRelatedArticles gives 8 and hides communicationDate.
                boolean dateVisible = ViewDataBinding.safeUnbox(
                        dateVisibleData != null ? (Boolean) dateVisibleData.getValue() : null);
                if (dateVisibleFlags != 0L) {
                    dirtyFlags |= dateVisible ? 1048576L : 524288L;
                }
                if (!dateVisible) {
                    dateVisibility = 8;
                } else {
                    dateVisibility = 0;
                }
            } else {
                dateVisibility = 0;
            }
            long sendVisibleFlags = dirtyFlags & 0x6400L;
            if (sendVisibleFlags != 0L) {
                LiveData sendVisibleData;
                if (viewModel != null) {
                    sendVisibleData = viewModel.downloadEnabled;
                } else {
                    sendVisibleData = null;
                }
                updateLiveDataRegistration(10, sendVisibleData);
                // A false or null downloadEnabled gives 8, which removes sendComment from the
                // layout.
                boolean sendVisible = ViewDataBinding.safeUnbox(
                        sendVisibleData != null ? (Boolean) sendVisibleData.getValue() : null);
                if (sendVisibleFlags != 0L) {
                    dirtyFlags |= sendVisible ? 262144L : 131072L;
                }
                if (!sendVisible) {
                    sendButtonVisibility = 8;
                } else {
                    sendButtonVisibility = 0;
                }
            } else {
                sendButtonVisibility = 0;
            }
            long bottomBarFlags = dirtyFlags & 0x6800L;
            if (bottomBarFlags != 0L) {
                LiveData bottomBarVisibleData;
                if (viewModel != null) {
                    bottomBarVisibleData = viewModel.hasComments;
                } else {
                    bottomBarVisibleData = null;
                }
                updateLiveDataRegistration(11, bottomBarVisibleData);
                boolean bottomBarVisible = ViewDataBinding.safeUnbox(
                        bottomBarVisibleData != null ? (Boolean) bottomBarVisibleData.getValue() : null);
                if (bottomBarFlags != 0L) {
                    dirtyFlags |= bottomBarVisible ? 65536L : 32768L;
                }
                // hasComments true shows commuicationHeader (0); false or null hides it (8).
                bottomBarVisibility = bottomBarVisible ? 0 : 8;
            } else {
                bottomBarVisibility = 0;
            }
        } else {
            sendButtonVisibility = 0;
            imageVisibility = 0;
            videoVisibility = 0;
            timeLabelEnabled = false;
            timeLabelSelected = false;
            clickListener = null;
            bottomBarVisibility = 0;
            headerTextValue = null;
            loadingVisibility = 0;
            timeLabelTextValue = null;
            dateVisibility = 0;
            formattedTime = null;
            replyTextValue = null;
            retryEnabled = false;
            retryVisibility = 0;
        }
        // Sets the toolbar title. A celebration type is swapped for the
        // drawer_menu_celebration_2020 string, any other type is used as is, and a null item gives
        // a null title.
        long itemFlags = dirtyFlags & 0x5000L;
        if (itemFlags != 0L) {
            if (isCelebrationType) {
                type = toolbar.getResources().getString(com.tortavex.connect.R.string.drawer_menu_celebration_2020);
            }
        } else {
            type = null;
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, headerTextValue);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.progressBar.setVisibility(loadingVisibility);
        }
        // The listener is re-set on every 0x6000 pass, so clicks always reach the current view
        // model.
        if ((dirtyFlags & 0x6000L) != 0L) {
            sendComment.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            sendComment.setVisibility(sendButtonVisibility);
        }
        // Both views are written together, so they never show or hide out of step.
        if ((dirtyFlags & 0x6100L) != 0L) {
            fullImage.setVisibility(imageVisibility);
            videoView.setVisibility(videoVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            likesText.setEnabled(timeLabelEnabled);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            likesText.setSelected(timeLabelSelected);
        }
        if ((0x6020L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(likesText, timeLabelTextValue);
        }
        if ((0x6200L & dirtyFlags) != 0L) {
            communicationDate.setVisibility(dateVisibility);
        }
        if ((0x6800L & dirtyFlags) != 0L) {
            commuicationHeader.setVisibility(bottomBarVisibility);
        }
        // The toolbar, the footer and zoomTextView are written as a group, so all three always
        // show the same item.
        if (itemFlags != 0L) {
            toolbar.setTitle(type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commnunicationNameFooter, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(zoomTextView, content);
        }
        // Rewritten when either the item or the view model changes, since both feed formatDate.
        if ((0x7000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, formattedTime);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(editText, replyTextValue);
        }
        // Only 0x4000 installs the watcher, so it is attached on the first pass after
        // invalidateAll. setViewModel or setItem alone never re-attach it.
        if ((0x4000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editText, null, null, null,
                    mTextCallback);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            viewMoreButton.setEnabled(retryEnabled);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            viewMoreButton.setVisibility(retryVisibility);
        }
    }

    @Override
    public void setViewModel(CommentsViewModel ViewModel) {
        // Sets 0x2000, which matches every 0x6xxx mask and 0x7000. The next pass therefore
        // re-registers all twelve LiveData slots, rebinds the click listener and reformats the
        // date.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setItem(CommunicationListItem item) {
        // Sets 0x1000, which matches only 0x5000 and 0x7000. The next pass refreshes the toolbar,
        // footer, zoomTextView and dateText.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the two BR ids to the typed setters. Any other id returns false and changes
        // nothing; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (com.tortavex.connect.BR.categoryViewModel == variableId) {
            setViewModel((CommentsViewModel) variable);
        }
        else if (com.tortavex.connect.BR.categoryData == variableId) {
            setItem((CommunicationListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateLiveDataRegistration indices in executeBindings.
        // An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelHeaderText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelReplyText((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 3:
                return onChangeViewModelRetryEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelTimeLabelSelected((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 5:
                return onChangeViewModelTimeLabelText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelRetryVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelTimeLabelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelShowVideo((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelDateVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelSendVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelBottomBarVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter call or LiveData change until the next executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. Every mask includes 0x4000, so the next
            // pass rewrites each bound view and installs the text watcher.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * One listener instance is kept and given the current view model on each pass. Clicks on
     * sendComment go to onActionClicked with the clicked view.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {

        /**
         * Set by withViewModel. onClick reads it without a check; executeBindings only calls
         * withViewModel with a non-null view model.
         */
        private CommentsViewModel viewModel;

        public CommunicationDetailBindingImpl.ViewModelClickListener withViewModel(
                CommentsViewModel value) {
            this.viewModel = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onActionClicked(view);
        }
    }
}
