/*
 * Shows one article from a locally stored list, with its banner image or a streamed video, an
 * optional downloadable document, like and comment counts, paged comments and a horizontal row of
 * related articles. onCreate reads the article id from the intent, hands it to CommentsViewModel
 * and starts the loads. The observers registered in setupListeners then route each LiveData result
 * to a handler that updates labels, lists and the player. Image, video and document paths are
 * turned into time-limited S3 links by AsyncTasks before Glide, ExoPlayer or DownloadManager use
 * them. The shared state is viewModel.selectedId, which decides what is shown, the Room row for
 * that id, which holds the favourite flag and the downloaded file path, and two preference
 * mappings that tie download ids to document ids in both directions.
 */
package com.tortavex.connect.view.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.CommunicationDetailBinding;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.ui.adapter.CommentsAdapter;
import com.tortavex.connect.ui.adapter.RecommendedNewsAdapter;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.utils.BooleanCallback;
import com.tortavex.connect.utils.InsetDividerDecoration;
import com.tortavex.connect.utils.samplingimageview.ImageSourceUtils;
import com.tortavex.connect.viewmodel2.CommentsViewModel;
import com.tortavex.connect.models.CommentItem;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.GetLikeAndCommentArticleIdResponse;
import com.tortavex.connect.models.GetLikeAndCommentBasedResponse;
import com.tortavex.connect.models.LikeArticleData;
import com.tortavex.connect.models.LikeArticleResponse;
import com.tortavex.connect.models.PostCommentResponse;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.utils.AnalyticsHelper;
import com.tortavex.connect.utils.NetworkUtils;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CategoryDetailActivity extends BaseActivity {

    /**
     * Blocking progress dialog shown first thing in onCreate. It is dismissed by showArticle for a
     * video article, or by either Glide callback in loadBannerImage for an image article.
     */
    private ProgressDialogHelper mediaHelper;
    /**
     * Bound into the layout in initViews; its selectedId decides which article showArticleList
     * renders and which row the toolbar listeners edit.
     */
    private CommentsViewModel viewModel;
    private CommunicationDetailBinding binding;
    /**
     * Built once in setupRelatedList; showArticleList refills it with every article except the
     * selected one.
     */
    private RecommendedNewsAdapter relatedAdapter;
    /**
     * Null until the first non-empty page of comments reaches showComments, which creates it.
     * Later pages are added to the same adapter, and choosing a related article clears it.
     */
    private CommentsAdapter commentAdapter;
    private PlayerView playerView;
    /**
     * Created lazily by ensureOrientationListener when a video article is shown; onResume enables
     * it and onPause disables it.
     */
    private OrientationEventListener orientationListener;
    /**
     * Set to the comments adapter through setLoadMoreListener; it is called with true when a
     * further page is requested and with false when that page arrives.
     */
    private BooleanCallback progressListener;

    /**
     * Latch for the orientation listener: true means the next tilt into a landscape band requests
     * landscape. It stays false until the device comes back to a portrait band, so each band
     * crossing requests an orientation once rather than on every sensor event.
     */
    private boolean canRotateLandscape = true;
    /*Player*/
    private SimpleExoPlayer player;
    /**
     * One instance is kept so that the listener playVideo adds is the same object releasePlayer
     * removes.
     */
    private PlayerEventListener playerEventListener;
    /**
     * playWhenReady, currentWindowIndex and playbackPosition are saved by releasePlayer and handed
     * back to the next player by playVideo; choosing a related article sets playbackPosition to 0.
     */
    private boolean playWhenReady = true;
    private int currentWindowIndex = 0;
    private long playbackPosition = 0;
    /**
     * Media cache over the "media" folder in the app cache dir, created lazily by buildMediaSource
     * and released together with the player. SimpleCache allows one instance per folder, so a new
     * one can only be built after release.
     */
    private SimpleCache cache = null;
    /**
     * Database provider handed to the SimpleCache; getBandwidthMeter creates it once and keeps it
     * for the activity's life.
     */
    private DatabaseProvider bandwidthMeter;
    /**
     * Set by enterFullscreen and by the fullscreen toggle when it asks for landscape, cleared by
     * exitFullscreen; the toggle reads it to pick which orientation to request.
     */
    private boolean isFullscreen = false;
    /**
     * Id of the article the activity was opened with. It does not follow viewModel.selectedId when
     * a related card is chosen; onCreate, setupToolbar and onBackPressed read this id.
     */
    private String articleId;
    /**
     * Favourite flag of the opened article's row, read in onCreate; onBackPressed compares the
     * row's current value against it.
     */
    private int initialFavouriteStatus = 0;

    /**
     * Runs the setup in a fixed order. articleId is read at the top because setupToolbar queries
     * Room with it. initViews creates binding and viewModel, which setupToolbar and setupListeners
     * both use. The observers are registered before the view model is asked to load anything.
     * After the loads come the download check and the related list, and the receiver registration
     * is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaHelper = new ProgressDialogHelper(this);
        // The dialog blocks input until the first image or video is on its way; every later
        // dismiss call checks mediaHelper for null.
        mediaHelper.showBlocking(this);
        AnalyticsHelper.getInstance().trackScreen(this, "category_detail");
        String categoryType = getIntent().getStringExtra("category_type");
        articleId = getIntent().getStringExtra("selected_id");
        AnalyticsHelper.getInstance().logCategoryArticle(categoryType, articleId);
        initViews();
        setupToolbar();
        setupListeners();
        // selectedId is set before loadCommunications so that showArticleList, which observes the
        // communications list, can pick the opened article out of it.
        viewModel.isLoading.setValue(true);
        viewModel.selectedId.setValue(articleId);
        viewModel.toggleBookmark(articleId);
        viewModel.loadCommunications();
        viewModel.setLikeState(articleId, true);
        // The opened article as the view model holds it; its attachment flag and paths decide the
        // state of the download button below.
        CommunicationListItem newsListItem = viewModel.findItem(articleId);
        viewModel.downloadEnabled.postValue(newsListItem.isDocumentAttached());
        viewModel.likeLabel.postValue(newsListItem.getDocumentPath());
        // When the article has a document but no stored local path, the download last enqueued for
        // it is looked up in DownloadManager. If that download finished while this screen was
        // closed, its local URI is saved on the item and in Room, so the button shows the file
        // name instead of the download label.
        if (newsListItem.isDocumentAttached() && newsListItem.getDocumentExtPath() == null) {
            // Reads the enqueue id that startDocumentDownload stores through saveDownloadId.
            long enqueueId = TORTAVEXConnectApplication.getInstance().getPreferences().getDownloadId(articleId);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(enqueueId);
            Cursor c = ((DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
            // A query filtered by one id yields at most one row, and moveToNext on a fresh cursor
            // lands on that first row.
            if (c != null && c.moveToNext()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String documentExtPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (documentExtPath != null) {
                        newsListItem.setDocumentExtPath(documentExtPath);
                        CommunicationListItemDao communicationListItemDao = TortavexRoomDataBase.getInstance(getApplicationContext()).getCommunicationListItemDao();
                        List<CommunicationListItem> communicationListItemRoomTables = communicationListItemDao.getByUserId(articleId);
                        // Only the first row returned for the id is changed; updateAll then writes
                        // the whole list back.
                        communicationListItemRoomTables.get(0).setDocumentExtPath(documentExtPath);
                        communicationListItemDao.updateAll(communicationListItemRoomTables);
                    }
                }
                c.close();
            }
        }
        // True only when a document is attached and a non-empty local path is stored. That value
        // drives isDownloading and chooses between the file name and the download label on the
        // button.
        boolean isValidExtPath = newsListItem.isDocumentAttached() && newsListItem.getDocumentExtPath() != null && !TextUtils.isEmpty(newsListItem.getDocumentExtPath());
        viewModel.isDownloading.setValue(isValidExtPath);
        if (isValidExtPath) {
            binding.sendComment.setText(NetworkUtils.getFileName(newsListItem.getDocumentExtPath()));
        } else {
            binding.sendComment.setText(R.string.action_download);
        }
        setupRelatedList();
        // The system sends ACTION_DOWNLOAD_COMPLETE for every finished download, not only this
        // screen's. The receiver maps each id back to an article through preferences.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        CommunicationListItemDao communicationListItemDao = TortavexRoomDataBase.getInstance(getApplicationContext()).getCommunicationListItemDao();
        List<CommunicationListItem> communicationListItemRoomTables = communicationListItemDao.getByUserId(articleId);
        // Captured once, before the user can tap the favourite icon, so onBackPressed can tell
        // whether it changed.
        initialFavouriteStatus = communicationListItemRoomTables.get(0).getFavourite_or_not();
        if ("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))) {
            binding.viewCountText.setVisibility(View.GONE);
        } else {
            // Builds the count text from the row, so a viewer count of 12 gives "12 views".
            String view = communicationListItemRoomTables.get(0).getViewers_count() + " views";
            binding.viewCountText.setText(view);
            binding.viewCountText.setVisibility(View.GONE);
        }
        // Both icons next to the count are hidden whatever the branch above chose.
        binding.viewCountIcon.setVisibility(View.GONE);
        binding.roundIcon.setVisibility(View.GONE);
    }

    /**
     * super runs first and finishes the activity, then two local broadcasts go out. "refresh_api"
     * carries refresh=true. "event_handling" carries true only if the opened article's favourite
     * flag differs from initialFavouriteStatus: opened at 0 and tapped once gives 1, so true;
     * tapped twice gives 0 again, so false. Any exception, such as an empty row list for the id,
     * is only printed, so going back is never blocked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent("refresh_api");
            intent.putExtra("refresh", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Intent eventIntent = new Intent("event_handling");
            if (TortavexRoomDataBase.getInstance(getApplicationContext()).getCommunicationListItemDao().getByUserId(articleId).get(0)
                    .getFavourite_or_not() == initialFavouriteStatus) {
                eventIntent.putExtra("event", false);
            } else {
                eventIntent.putExtra("event", true);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(eventIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar up arrow takes the same path as the back key, so the same broadcasts are sent;
     * super still runs and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the player and its cache, then unregisters the receiver that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * Stops sensor callbacks and pauses playback while the screen is not in front.
     * canDetectOrientation is false on devices without a usable sensor.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        pausePlayer();
    }

    /**
     * Re-enables the orientation listener and restarts playback when the screen returns. This is
     * also where a listener created by setFullscreen first gets enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        resumePlayer();
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * otherwise it recreates the activity. Portrait leaves fullscreen, landscape enters it, and
     * any other orientation value is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                exitFullscreen();
                applyPortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                enterFullscreen();
                applyLandscapeLayout();
                break;
        }
    }

    /*Fullscreen handling*/
    private void exitFullscreen() {
        // Brings the system bars back, gives the player wrap-content layout params and expands the
        // app bar.
        setSystemUiVisible(true);
        resetPlayerLayout();
        isFullscreen = false;
    }

    /*Player Handlers*/
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /*Video Player*/
    private void releasePlayer() {
        // Position, window index and play state are saved before release so a later playVideo
        // resumes from them. playVideo creates the player and then the cache through
        // buildMediaSource, so after playback has started both exist together. The listener is
        // removed before release, and releasing the cache frees its folder for the next
        // SimpleCache.
        if (player != null && cache != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.removeListener(playerEventListener);
            player.release();
            player = null;
            cache.release();
            cache = null;
        }
    }

    /**
     * Sets play-when-ready on return from onPause; a null player, meaning no video started yet or
     * already released, is skipped.
     */
    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Acts only when liked is null or false, so tapping an already liked article does nothing.
     * liked is set to true before the request so the button responds at once. Offline, it goes
     * back to false and the no-network handling runs; on a failed request, handleLikeResponse
     * resets it.
     */
    public void onClickLikeButton(View view) {
        if (viewModel.liked.getValue() == null || (viewModel.liked.getValue() != null && !viewModel.liked.getValue())) {
            viewModel.liked.setValue(true);
            if (isNetworkAvailable()) {
                viewModel.likeArticle();
            } else {
                handleNoNetwork();
                viewModel.liked.setValue(false);
            }
        }
    }

    /**
     * The button is disabled and loading is set before anything else, so a second tap cannot
     * submit twice. Text that is blank after trimming ("   ") is refused with a message. On the
     * network path the button stays disabled; updateCommentButton enables it again when
     * commentText next changes.
     */
    public void onClickPostCommentButton(View view) {
        BaseActivity.hideKeyboard(this);
        binding.postCommentButton.setEnabled(false);
        viewModel.isLoading.setValue(true);
        if (viewModel.commentText.getValue() != null && !TextUtils.isEmpty(viewModel.commentText.getValue().trim())) {
            if (isNetworkAvailable()) {
                viewModel.postComment(viewModel.selectedId.getValue());
            } else {
                binding.postCommentButton.setEnabled(true);
                viewModel.isLoading.setValue(false);
                showSnackbar(getString(R.string.err_no_internet));
            }
        } else {
            binding.postCommentButton.setEnabled(true);
            viewModel.isLoading.setValue(false);
            showSnackbar(getString(R.string.toast_comment));
        }
    }

    /**
     * Bumps currentPage and only goes on while the new page is within the total pages reported in
     * commentsData. With 3 pages, moving from 2 to 3 requests more, while moving from 3 to 4
     * requests nothing, though the counter is still left at 4. hasMorePages is hidden until
     * showComments sets it true again.
     */
    public void onClickViewMoreData(View view) {
        if (isNetworkAvailable()) {
            if (viewModel.currentPage.getValue() != null) {
                viewModel.currentPage.setValue(viewModel.currentPage.getValue() + 1);
                if (viewModel.currentPage.getValue() <= viewModel.commentsData.getValue().getPages()) {
                    if (progressListener != null) {
                        progressListener.onResult(true);
                    }
                    viewModel.hasMorePages.setValue(false);
                    viewModel.setLikeState(viewModel.selectedId.getValue(), true);
                }
            }
        } else {
            handleNoNetwork();
        }
    }

    /**
     * Inflates the layout through data binding. The lifecycle owner lets LiveData expressions in
     * the layout update on their own. The video controls start off and are turned on by
     * PlayerEventListener once the player first reports ready, and the post button starts
     * disabled.
     */
    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_details_layout);
        viewModel = ViewModelProviders.of(this).get(CommentsViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        viewModel.readIntentExtras(getIntent());
        playerView = binding.videoView;
        playerView.setUseController(false);
        playerEventListener = new PlayerEventListener();
        binding.postCommentButton.setEnabled(false);
        binding.communicationScroll.requestFocus();
        binding.downloadProgressLayout.setVisibility(View.GONE);
    }

    /*Listeners*/
    private void setupListeners() {

        // In fullscreen the toggle asks for portrait and leaves isFullscreen to exitFullscreen,
        // which runs from onConfigurationChanged. Otherwise it asks for landscape and sets the
        // flag right away.
        binding.videoView.findViewById(R.id.exo_fullscreen_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isFullscreen = true;
                }
            }
        });
        // Each view model result goes to one handler. The observers follow this activity's
        // lifecycle and stop delivering once it is destroyed.
        viewModel.communications.observe(this, this::showArticleList);
        viewModel.likeAndCommentResult.observe(this, this::handleLikeCommentResponse);
        viewModel.commentList.observe(this, this::showComments);
        viewModel.commentResult.observe(this, this::handleCommentResponse);
        viewModel.commentText.observe(this, this::updateCommentButton);
        viewModel.likeResult.observe(this, this::handleLikeResponse);
        viewModel.navigateTarget.observe(this, this::showDocumentOptions);
        // The pair's first value is used as the document path and its second as the document id,
        // both passed to DocumentDownloadTask as text. Online, the button is emptied and disabled
        // and the progress row is shown. The receiver restores the button on completion, and the
        // task's failure branch restores it if no link could be made.
        viewModel.pendingDownload.observe(this, param -> {
            if (!NetworkUtils.isOnline(this)) {
                Snackbar.make(findViewById(android.R.id.content), "Internet connection is required", Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "File downloading started", Snackbar.LENGTH_LONG).show();
                binding.sendComment.setText("");
                binding.sendComment.setEnabled(false);
                binding.downloadProgressLayout.setVisibility(View.VISIBLE);
                new DocumentDownloadTask().execute(String.valueOf(param.first), String.valueOf(param.second));
            }
        });

    }

    /**
     * A tap on a related card makes it the selected article and re-renders from the current list.
     * showArticleList then shows the tapped article and moves the previous one into the related
     * row.
     */
    private void setupRelatedList() {
        relatedAdapter = new RecommendedNewsAdapter(this, (view, item, position) -> {
            viewModel.selectedId.setValue(item.getId());
            showArticleList(viewModel.communications.getValue());
            // Posted so it runs after the re-render. It scrolls to the top, expands the app bar,
            // stops the old video (the new one starts from its beginning), restarts comments at page
            // 1, and clears the old comments before new ones arrive.
            binding.communicationScroll.post(() -> {
                binding.communicationScroll.fullScroll(View.FOCUS_UP);
                binding.appBar.setExpanded(true);
                binding.recommendedList.setFocusable(false);
                releasePlayer();
                playbackPosition = 0;
                viewModel.currentPage.setValue(1);
                viewModel.toggleBookmark(viewModel.selectedId.getValue());
                viewModel.setLikeState(viewModel.selectedId.getValue(), true);

                if (commentAdapter != null) {
                    commentAdapter.clearComments();
                }

                viewModel.commentInputVisible.setValue(false);
                viewModel.hasComments.setValue(false);
            });
        });
        // Related articles scroll sideways in a single row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(CategoryDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.recommendedList.setLayoutManager(horizontalLayoutManager);
        binding.recommendedList.setItemAnimator(new DefaultItemAnimator());
        binding.recommendedList.setAdapter(relatedAdapter);
    }

    /**
     * Shows the up arrow with a custom icon and hides the default title. The collapsing toolbar
     * gets a single space as its title. The link row and favourite icon start from the opened
     * article's row; showArticle updates them whenever another article is shown.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_MyApp_Title_Collapsed);
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_MyApp_Title_Expanded);
        binding.collapsingToolbar.setTitle(" ");

        // scrollRange is measured on the first callback and kept. The footer's parent is hidden
        // when the bar is fully collapsed. isShow makes the show branch run once per exit from the
        // collapsed state. With a range of 400, an offset of -400 sums to 0 and hides it; a later
        // -399 shows it again.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                if (scrollRange + verticalOffset == 0) {
                    ((View) binding.commnunicationNameFooter.getParent()).setVisibility(View.INVISIBLE);
                    isShow = true;
                } else if (isShow) {
                    binding.collapsingToolbar.setTitle(" ");
                    ((View) binding.commnunicationNameFooter.getParent()).setVisibility(View.VISIBLE);
                    isShow = false;
                }
            }
        });
        // Reads the opened article's row, by articleId, only to set the initial link row and
        // favourite icon.
        CommunicationListItemDao communicationListItemDao = TortavexRoomDataBase.getInstance(this).getCommunicationListItemDao();
        List<CommunicationListItem> communicationListItemRoomTables = communicationListItemDao.getByUserId(articleId);
        if (communicationListItemRoomTables.get(0).isUrlLinked()) {
            binding.urlLayout.setVisibility(View.VISIBLE);
            binding.urlButton.setText(communicationListItemRoomTables.get(0).getUrlDescription());
        } else {
            binding.urlLayout.setVisibility(View.GONE);
        }
        // These listeners read the shown article's row at each tap, since a related card may have
        // replaced the opened one. Each favourite toggle edits that row and writes it back.
        binding.urlButton.setOnClickListener(view -> {
            openUrl(communicationListItemDao.getByUserId(viewModel.selectedId.getValue()).get(0).getUrl());
        });
        // Only the values 0 and 1 are handled: 0 becomes 1 and 1 becomes 0, each written back and
        // shown with its icon and toast. Any other stored value leaves the row and the icon
        // unchanged.
        binding.favouriteView.setOnClickListener(v -> {
            List<CommunicationListItem> shownRows = communicationListItemDao.getByUserId(viewModel.selectedId.getValue());
            if (shownRows.get(0).getFavourite_or_not() == 0) {
                shownRows.get(0).setFavourite_or_not(1);
                communicationListItemDao.updateAll(shownRows);
                binding.favouriteView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_favourite_selected));
                Toast.makeText(this, "Article saved to Favorites", Toast.LENGTH_SHORT).show();
            } else if (shownRows.get(0).getFavourite_or_not() == 1) {
                shownRows.get(0).setFavourite_or_not(0);
                communicationListItemDao.updateAll(shownRows);
                binding.favouriteView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_book_mark___white));
                Toast.makeText(this, "Article removed from Favorites", Toast.LENGTH_SHORT).show();
            }
        });
        // Initial icon for the opened article; as in the toggle, a value other than 0 or 1 sets no
        // background.
        if (communicationListItemRoomTables.get(0).getFavourite_or_not() == 0) {
            binding.favouriteView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_book_mark___white));
        } else if (communicationListItemRoomTables.get(0).getFavourite_or_not() == 1) {
            binding.favouriteView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_favourite_selected));
        }
    }

    /**
     * For a video the player takes focus and gets a minimum height of 600 px; otherwise the
     * content area gets 1200 px. setMinimumHeight works in pixels, not dp.
     */
    private void applyLandscapeLayout() {
        if (viewModel.isVideo.getValue() != null && viewModel.isVideo.getValue()) {
            binding.videoView.setFocusable(true);
            binding.videoView.setMinimumHeight(600);
        } else {
            binding.contentLayout.setMinimumHeight(1200);
        }
    }

    /**
     * Same as the landscape case for a video; other articles get a 1000 px minimum content height.
     * showComments also calls this after each non-empty page.
     */
    private void applyPortraitLayout() {
        if (viewModel.isVideo.getValue() != null && viewModel.isVideo.getValue()) {
            binding.videoView.setFocusable(true);
            binding.videoView.setMinimumHeight(600);
        } else {
            binding.contentLayout.setMinimumHeight(1000);
        }
    }

    /**
     * Swaps in wrap-content height params and expands the app bar without animation, undoing
     * setPlayerFullHeight.
     */
    private void resetPlayerLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoView.setLayoutParams(params);
        binding.appBar.setExpanded(true, false);
    }

    /**
     * The flag only keeps the screen on while the player view is visible in a window. playVideo
     * turns it on; the dispatcher ties it to play and pause, and end, idle or error turn it off.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        playerView.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Returns now plus one calendar day in the default time zone, used as the expiry of presigned
     * video and document links; a link made at 10:00 stays valid until 10:00 the next day.
     */
    private Date getTomorrowDate() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        date = cal.getTime();
        return date;
    }

    /**
     * Hiding sets immersive-sticky fullscreen flags that hide the status and navigation bars, plus
     * layout flags so the content is laid out as if the bars were gone. Showing passes 0, which
     * clears every flag and brings the bars back.
     */
    private void setSystemUiVisible(boolean show) {
        int uiFlags = 0;
        if (!show) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * Records whether the article is a video in isVideo. A video unlocks sensor-driven rotation
     * and makes sure the orientation listener exists; creating it does not enable it, as onResume
     * does that. Any other article is locked to portrait.
     */
    private void setFullscreen(boolean enable) {
        viewModel.isVideo.setValue(enable);
        if (enable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            ensureOrientationListener();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Hides the system bars, stretches the player and collapses the app bar, then redraws the
     * player view.
     */
    private void enterFullscreen() {
        setSystemUiVisible(false);
        setPlayerFullHeight();
        binding.videoView.invalidate();
        isFullscreen = true;
    }

    /**
     * The app bar is collapsed at once, with no animation, so the player has the screen.
     */
    private void setPlayerFullHeight() {
        playerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.videoView.setLayoutParams(params);
        binding.appBar.setExpanded(false, false);
    }

    /*Play Video*/
    private void playVideo(String videoUrl) {
        // One player is built and reused until releasePlayer drops it; later calls only feed it a
        // new source.
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();

            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        }
        playerView.setPlayer(player);

        MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl));
        player.setPlayWhenReady(playWhenReady);
        // Restores the saved window and position; after a related article is chosen these are 0,
        // so the new video starts at its beginning.
        player.seekTo(currentWindowIndex, playbackPosition);
        player.addListener(playerEventListener);
        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // Match the player height to the current device orientation
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                // Compares the display's pixel size: 2340 by 1080 is wider than tall, so the
                // player fills its parent's height; 1080 by 2340 leaves it at wrap content.
                if (width > height) {
                    playerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    playerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        });
        player.prepare(mediaSource, true, false);
        // Play and pause from the on-screen controls pass through this dispatcher, which keeps the
        // screen-on flag in step.
        playerView.setControlDispatcher(new PlaybackControlDispatcher());
        setKeepScreenOn(true);
    }

    /*Api Response Handling*/
    private void handleLikeResponse(NetworkResult<LikeArticleResponse> networkResult) {
        // A null result or a status that is neither SUCCESS nor ERROR changes nothing. The like
        // count comes as text and is parsed with Integer.valueOf: "3" picks the likes plural with
        // quantity 3, while "0" falls back to the plain like label. On error, liked goes back to
        // false. NO_INTERNET and UNKNOWN_ERROR show the no-internet text; any other error type
        // shows the unable-to-process text.
        if (networkResult != null) {
            if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                LikeArticleData data = networkResult.getData().getLikeArticleData();
                if (Integer.valueOf(data.getNoOfLikes()) > 0) {
                    viewModel.likeActionLabel.setValue(getResources().getQuantityString(R.plurals.likes, Integer.valueOf(data.getNoOfLikes()), Integer.valueOf(data.getNoOfLikes())));
                } else {
                    viewModel.likeActionLabel.setValue(getString(R.string.like));
                }
            } else if (networkResult.getStatus() != null && networkResult.getStatus() == NetworkResult.Status.ERROR) {
                viewModel.liked.setValue(false);
                String msg = networkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_INTERNET) || networkResult.getError().getErrorType().equals(ApiException.ErrorType.UNKNOWN_ERROR)
                        ? getString(R.string.err_no_internet) : getString(R.string.we_are_unable_proces);
                showSnackbar(msg);
            }
        }
    }

    /**
     * Refreshes both counters and the liked state from the server. The comment box is cleared only
     * when the count is above 0, so with 0 comments any typed text stays. likeEnabled is only ever
     * set to true here, and only when the article is not liked. Errors reset liked and pick the
     * message as handleLikeResponse does.
     */
    private void handleLikeCommentResponse(NetworkResult<GetLikeAndCommentBasedResponse> networkResult) {
        if (networkResult != null) {
            NetworkResult.Status status = networkResult.getStatus();
            if (status != null && networkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                GetLikeAndCommentArticleIdResponse data = networkResult.getData().getLikeArticleData();
                if (data.getNoOfComments() > 0) {
                    viewModel.commentActionLabel.setValue(getResources().getQuantityString(R.plurals.comments, data.getNoOfComments(), data.getNoOfComments()));
                    viewModel.commentText.setValue("");
                } else {
                    viewModel.commentActionLabel.setValue(getString(R.string.comment));
                }
                if (Integer.valueOf(data.getNoOfLikes()) > 0) {
                    viewModel.likeActionLabel.setValue(getResources().getQuantityString(R.plurals.likes, Integer.valueOf(data.getNoOfLikes()), Integer.valueOf(data.getNoOfLikes())));
                } else {
                    viewModel.likeActionLabel.setValue(getString(R.string.like));
                }
                viewModel.liked.setValue(data.isLiked());
                if (!data.isLiked()) {
                    viewModel.likeEnabled.setValue(true);
                }

            } else if (status != null && networkResult.getStatus() == NetworkResult.Status.ERROR) {
                viewModel.liked.setValue(false);
                String msg = networkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_INTERNET) || networkResult.getError().getErrorType().equals(ApiException.ErrorType.UNKNOWN_ERROR)
                        ? getString(R.string.err_no_internet) : getString(R.string.we_are_unable_proces);
                showSnackbar(msg);
            }
        }
    }

    /**
     * After a comment is posted, a count above 0 updates the label and calls setLikeState with
     * false, unlike the calls with true elsewhere. Its error branch picks the same two messages as
     * the like handlers, with the condition written as a negation.
     */
    private void handleCommentResponse(NetworkResult<PostCommentResponse> networkResult) {
        if (networkResult != null) {
            NetworkResult.Status status = networkResult.getStatus();
            if (status != null && networkResult.getStatus() == NetworkResult.Status.SUCCESS) {
                if (networkResult.getData().getPostCommentItem().getCommentsCount() > 0) {
                    viewModel.commentActionLabel.setValue(getResources().getQuantityString(R.plurals.comments, networkResult.getData().getPostCommentItem().getCommentsCount(), networkResult.getData().getPostCommentItem().getCommentsCount()));
                    viewModel.setLikeState(viewModel.selectedId.getValue(), false);
                } else {
                    viewModel.commentActionLabel.setValue(getString(R.string.comment));
                }
            } else if (status != null && networkResult.getStatus() == NetworkResult.Status.ERROR) {
                String msg = !networkResult.getError().getErrorType().equals(ApiException.ErrorType.NO_INTERNET) && !networkResult.getError().getErrorType().equals(ApiException.ErrorType.UNKNOWN_ERROR)
                        ? getString(R.string.we_are_unable_proces) : getString(R.string.err_no_internet);
                showSnackbar(msg);
            }
        }
    }

    /**
     * A presigned link stored on the item is used directly. Without one, a non-empty image path is
     * presigned in the background, and ImagePresignTask stores the result on the item so the next
     * visit skips that step.
     */
    private void loadItemImage(CommunicationListItem listItem) {
        viewModel.isLoading.setValue(true);
        if (listItem.getPreSignedUrl() != null) {
            loadBannerImage(listItem.getPreSignedUrl());
        } else {
            if (listItem.getImageUrl() != null && !TextUtils.isEmpty(listItem.getImageUrl())) {
                new ImagePresignTask(getApplicationContext(), listItem).execute(listItem.getImageUrl());
            }
        }
    }

    /**
     * Bytes fetched over HTTP go through the cache data source, so they are stored in the "media"
     * folder. NoOpCacheEvictor never deletes entries, so the folder keeps every video played. The
     * progressive source plays single media files rather than adaptive streams.
     */
    private MediaSource buildMediaSource(Uri uri) {
        File cacheDir = new File(getCacheDir(), "media");
        if (cache == null) {
            cache = new SimpleCache(cacheDir, new NoOpCacheEvictor(), getBandwidthMeter());
        }
        // The text passed here is the user agent sent with each HTTP request for the video.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-myrntbci-connect");
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, dataSourceFactory);
        return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
    }

    /**
     * Created on first use and then reused, so every SimpleCache this activity builds gets the
     * same provider.
     */
    private DatabaseProvider getBandwidthMeter() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new ExoDatabaseProvider(this);
        }
        return bandwidthMeter;
    }

    /**
     * Shown on the coordinator layout so the snackbar sits inside it.
     */
    private void showSnackbar(String message) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /*Comment*/
    private void updateCommentButton(String comment) {
        // Text that is empty after trimming disables the button: "  " disables it, while " hi "
        // enables it.
        binding.postCommentButton.setEnabled(!TextUtils.isEmpty(comment.trim()));
    }

    /**
     * Clears the loading flag on each delivery. For a non-empty list with a page above 1, it adds
     * to the existing adapter: with isLoadingMore true only the first item is prepended, otherwise
     * the whole page is appended. A page of 1 or none builds a new adapter, layout manager and
     * divider. An empty list hides the comments section and leaves hasMorePages as it was.
     */
    private void showComments(List<CommentItem> commentItems) {
        viewModel.isLoading.setValue(false);
        if (commentItems.size() > 0) {
            if (viewModel.currentPage.getValue() != null && viewModel.currentPage.getValue() > 1) {
                if (progressListener != null) {
                    progressListener.onResult(false);
                }
                // Here the list is treated as a single new comment to put at the top, so any items
                // after the first are not added.
                if (viewModel.isLoadingMore.getValue() != null && viewModel.isLoadingMore.getValue()) {
                    commentAdapter.prependComment(commentItems.get(0));
                } else {
                    commentAdapter.appendComments(commentItems);
                }

                RecyclerView.ItemAnimator itemAnimator = binding.commmentList.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
            } else {
                // The new adapter also becomes progressListener, so onClickViewMoreData and later
                // pages can signal it.
                commentAdapter = new CommentsAdapter(this, commentItems);
                setLoadMoreListener(commentAdapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CategoryDetailActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.commmentList.setLayoutManager(linearLayoutManager);
                Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider);
                InsetDividerDecoration horizontalDecoration = new InsetDividerDecoration(dividerDrawable);
                binding.commmentList.addItemDecoration(horizontalDecoration);
                RecyclerView.ItemAnimator itemAnimator = binding.commmentList.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                viewModel.hasComments.setValue(true);
                binding.commmentList.setAdapter(commentAdapter);
            }
            applyPortraitLayout();
            viewModel.hasMorePages.setValue(true);
        } else {
            // An empty list only hides the section; an existing adapter keeps its items.
            viewModel.hasComments.setValue(false);
        }
    }

    /*Document Download*/
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        // Handles every system download-complete broadcast while registered. The download id is
        // mapped back to an article id through the preference saved by startDocumentDownload. The
        // button and progress row are restored before the result is checked. On success, the local
        // URI is stored in that article's row and shown as a file name. The id mapping is removed
        // at the end, whatever the outcome.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no id; the status lookup below reads the
            // id again with 0 as its fallback.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            AppPreferences prefs = TORTAVEXConnectApplication.getInstance().getPreferences();
            String itemId = prefs.getDownloadArticleId(String.valueOf(downloadId));
            CommunicationListItemDao communicationListItemDao = TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao();
            List<CommunicationListItem> communicationListItemRoomTables = communicationListItemDao.getByUserId(itemId);
            String action = intent.getAction();
            binding.sendComment.setEnabled(true);
            binding.downloadProgressLayout.setVisibility(View.GONE);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId1 = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId1);
                DownloadManager manager = (DownloadManager) TORTAVEXConnectApplication.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = manager.query(query);
                // moveToFirst is false when DownloadManager no longer holds the entry, and then
                // nothing is stored.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        String downloadedFileUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        // As in onCreate, only the first row for the id gets the path before the
                        // list is written back.
                        communicationListItemRoomTables.get(0).setDocumentExtPath(downloadedFileUriString);
                        communicationListItemDao.updateAll(communicationListItemRoomTables);

                        binding.sendComment.setText(NetworkUtils.getFileName(communicationListItemRoomTables.get(0).getDocumentExtPath()));
                    }
                }
            }
            prefs.removeDownloadArticleId(String.valueOf(downloadId));
        }
    };

    /**
     * Stores the callback that onClickViewMoreData and showComments call with true and false
     * around each extra page.
     */
    public void setLoadMoreListener(BooleanCallback listener) {
        progressListener = listener;
    }

    public void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                uri = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each play or pause from the controls passes its new play-when-ready value to setKeepScreenOn
     * before super applies it to the player.
     */
    private class PlaybackControlDispatcher extends DefaultControlDispatcher {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            setKeepScreenOn(playWhenReady);
            return super.dispatchSetPlayWhenReady(player, playWhenReady);
        }

    }

    /**
     * Runs on a background thread. Using the access key, secret key and bucket from
     * CredentialHolder, it asks the S3 client for a presigned GET link to the video key that
     * expires tomorrow. It returns null when the path is null or either key is null or empty.
     * onPostExecute runs on the main thread.
     */
    private class VideoPresignTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String videoUrl = strings[0];
            if (videoUrl == null) {
                return null;
            }
            CredentialHolder credentialHolder = CredentialHolder.getInstance();
            URL url = null;
            if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null &&
                    !TextUtils.isEmpty(credentialHolder.getAccessKey()) && !TextUtils.isEmpty(credentialHolder.getSecretKey())) {
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(credentialHolder.getAccessKey(),
                        credentialHolder.getSecretKey());
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(credentialHolder.getBucketName(), videoUrl);
                request.setExpiration(getTomorrowDate());
                url = s3Client.generatePresignedUrl(request);
            }
            return url != null ? url.toString() : null;
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            // Online, a link starts playback and a null link does nothing. Offline, a snackbar
            // appears whose OK action has an empty handler, so tapping it only dismisses the
            // snackbar.
            if (NetworkUtils.isOnline(getBaseContext())) {
                if (url != null) {
                    playVideo(url);
                }
            } else {
                Snackbar snackbar =
                        Snackbar.make(findViewById(android.R.id.content), R.string.err_no_internet, Snackbar.LENGTH_LONG);
                snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.show();
            }
        }
    }

    /**
     * Binds the article, sets its link row, favourite icon and content, and shows the action bar.
     * A video article is presigned and played and unlocks rotation. Any other article is locked to
     * portrait and loads its image. The attachment state is posted to the view model either way,
     * and postValue applies it on a later main-thread pass.
     */
    private void showArticle(CommunicationListItem item) {
        binding.setItem(item);
        // The link row and the favourite icon follow the shown article, which a related card may
        // have replaced.
        binding.urlLayout.setVisibility(item.isUrlLinked() ? View.VISIBLE : View.GONE);
        binding.urlButton.setText(item.getUrlDescription());
        binding.favouriteView.setBackground(ContextCompat.getDrawable(this, item.getFavourite_or_not() == 1 ? R.drawable.ic_favourite_selected : R.drawable.ic_book_mark___white));
        Objects.requireNonNull(getSupportActionBar()).show();
        viewModel.setContent(item.getContent());
        // Counts as a video only when the flag is set and the video path is non-empty; otherwise
        // the image path is used even if the flag is set.
        if (item.getIsVideo() && item.getVideoPath() != null && item.getVideoPath().length() > 0) {
            new VideoPresignTask().execute(item.getVideoPath());
            setFullscreen(true);
            // For a video the dialog closes as soon as the link request starts, without waiting
            // for the first frame.
            if (mediaHelper != null) {
                mediaHelper.dismiss();
            }
        } else {
            setFullscreen(false);
            loadItemImage(item);
        }
        if (item.isDocumentAttached()) {
            viewModel.downloadEnabled.postValue(true);
            viewModel.likeLabel.postValue(item.getDocumentPath());
        } else {
            viewModel.downloadEnabled.postValue(false);
        }
    }

    private void showArticleList(List<CommunicationListItem> list) {
        if (list != null && list.size() > 0) {
            // The selected article is appended so the loop below can split it out. Items with the
            // selected id go to selectedList, of which only the first is shown; all others become
            // related items. The list passed in is modified in place, and an earlier copy of the
            // selected article is taken out first, so it is never listed twice. A null or empty
            // list shows nothing, not even the selected article.
            list.removeIf(listItem -> listItem.getId().equals(viewModel.selectedId.getValue()));
            // Example: the list [A, B, C] with B selected loses B and gets the view model's copy
            // of B added, giving [A, C, B]. B is shown and [A, C] becomes the related row, so
            // hasRelatedArticles is true; a list holding only B sets it false.
            list.add(viewModel.findItem(viewModel.selectedId.getValue()));
            List<CommunicationListItem> selectedList = new ArrayList<>();
            List<CommunicationListItem> mRecommendedNewsArray = new ArrayList<>();
            for (CommunicationListItem item : list) {
                if (!item.getId().equals(viewModel.selectedId.getValue())) {
                    mRecommendedNewsArray.add(item);
                } else selectedList.add(item);
            }
            // With the selected article appended just above, this holds it unless the id check in
            // the loop fails for it.
            if (selectedList.size() > 0) {
                showArticle(selectedList.get(0));
                if (mRecommendedNewsArray.size() > 0) {
                    viewModel.hasRelatedArticles.setValue(true);
                } else {
                    viewModel.hasRelatedArticles.setValue(false);
                }
                relatedAdapter.replaceItems(mRecommendedNewsArray);
            }
        }
    }

    /**
     * Loads the link as a bitmap with a placeholder and an error drawable, high priority, and disk
     * caching of both source and resized data. Glide.with(this) ties the request to this activity,
     * so it is cleared when the activity is destroyed. Both listener methods return false, so
     * Glide goes on with its own success and error handling after them.
     */
    private void loadBannerImage(String imageUrl) {
        Glide.with(this)
                .asBitmap()
                .load(imageUrl).apply(new RequestOptions()
                        .placeholder(R.drawable.ic_empty_banner)
                        .error(R.drawable.ic_empty_banner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A failed load also closes the dialog and clears the loading flag.
                        if (mediaHelper != null) {
                            mediaHelper.dismiss();
                        }
                        viewModel.isLoading.setValue(false);
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A successful load shows the image, closes the dialog and clears the loading flag.
                        binding.fullImage.setImage(ImageSourceUtils.fromBitmap(resource));
                        if (mediaHelper != null) {
                            mediaHelper.dismiss();
                        }
                        viewModel.isLoading.setValue(false);
                    }
                });
    }

    /**
     * Presigns the image path like VideoPresignTask. On success it stores the link on the item and
     * in its Room row, then hands the link, or null, to loadBannerImage on the main thread.
     */
    private class ImagePresignTask extends AsyncTask<String, Void, String> {
        private CommunicationListItem item;
        private Context context;

        public ImagePresignTask(Context context, CommunicationListItem item) {
            this.context = context;
            this.item = item;
        }

        /**
         * Same one-day expiry as the activity's getTomorrowDate, kept as the task's own copy.
         */
        private Date getTomorrowDate() {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, 1);
            date = cal.getTime();
            return date;
        }

        @Override
        protected String doInBackground(String... strings) {
            String imagePath = strings[0];
            if (imagePath == null) return null;
            CredentialHolder credentialHolder = CredentialHolder.getInstance();
            URL url = null;
            if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null &&
                    !TextUtils.isEmpty(credentialHolder.getAccessKey()) && !TextUtils.isEmpty(credentialHolder.getSecretKey())) {
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(credentialHolder.getAccessKey(),
                        credentialHolder.getSecretKey());
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(credentialHolder.getBucketName(), imagePath);
                request.setExpiration(getTomorrowDate());
                url = s3Client.generatePresignedUrl(request);
            }
            return url != null ? url.toString() : null;
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            // The link is stored only when the task was not cancelled and both the item and the
            // link exist; otherwise nothing is written to Room.
            if (!isCancelled() && item != null && url != null) {
                item.setPreSignedUrl(url);
                TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao().update(item);
            }
            // The banner then loads it; a null URL takes Glide's failure path, which closes the
            // dialog too.
            if (!isDestroyed()) {
                // Glide.with throws for an activity that is already destroyed, so the banner load
                // is skipped once the screen has closed.
                loadBannerImage(url);
            }
        }
    }

    /**
     * Orientation comes in degrees from 0 to 359, or -1 when the device lies flat, which is
     * ignored. The bands 46 to 135 and 226 to 315 count as landscape and all other angles as
     * portrait. Example: 90 requests sensor landscape once and clears the latch; a later 100 does
     * nothing; 10 sets the latch and requests sensor portrait. The sensor variants let either
     * landscape or portrait side be used.
     */
    private void ensureOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation < 0) {
                        return;
                    }
                    if ((orientation > 45 && orientation <= 135) || (orientation > 225 && orientation <= 315)) {
                        if (canRotateLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            canRotateLandscape = false;
                        }
                    } else if(!canRotateLandscape) {
                        canRotateLandscape = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
            };
        }
    }

    /**
     * Uses the player's numeric states: 1 idle, 3 ready and 4 ended; state 2, buffering, changes
     * nothing.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            switch (playbackState) {
                case 4: // ended
                case 1: // idle
                    setKeepScreenOn(false);
                    break;
                case 3: // ready
                    // Controls appear on the first ready state and stay on for the rest of the
                    // player's life.
                    if (!playerView.getUseController()) {
                        playerView.setUseController(true);
                    }
                    break;
            }
        }

        /**
         * On a playback error the screen may sleep again, and a snackbar whose OK action only
         * dismisses it reports the failure.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            setKeepScreenOn(false);
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.err_play_video, Snackbar.LENGTH_LONG);

            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snackbar.show();
        }

    }

    /**
     * A bottom sheet with two ways to open the document plus cancel; a tap outside does not close
     * it. Both ways use only the text after the last "/" of the path: "docs/a.pdf" gives "a.pdf",
     * and a path with no "/" is used whole.
     */
    public void showDocumentOptions(String documentPath) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CategoryDetailActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        AppCompatTextView button_cancel = bottomSheetDialog.findViewById(R.id.cancel_bottom_sheet);
        LinearLayout useIntent = bottomSheetDialog.findViewById(R.id.intent_layout);
        LinearLayout browser = bottomSheetDialog.findViewById(R.id.browser_layout);
        useIntent.setOnClickListener(v -> {
            openPdfWith(documentPath, bottomSheetDialog);
        });
        browser.setOnClickListener(v -> {
            Intent intent = new Intent(CategoryDetailActivity.this, PDFReaderActivity.class);
            // The in-app reader gets just the file name, under an extra key read from the pdf_path
            // string resource.
            String pdfURL = documentPath.substring(documentPath.lastIndexOf("/") + 1);
            intent.putExtra(getResources().getString(R.string.pdf_path), pdfURL);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            bottomSheetDialog.dismiss();
        });
        button_cancel.setOnClickListener(v -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    private void openPdfWith(String documentPath, BottomSheetDialog bottomSheetDialog) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(e.getLocalizedMessage());
                    crashlytics.recordException(e);
                    String errorMessage = e.getMessage();
                }
            }
            String pdfURL = documentPath.substring(documentPath.lastIndexOf("/") + 1);
            File file = new File(getExternalFilesDir(null), pdfURL);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent1 = Intent.createChooser(intent, "Open With");
            PackageManager packageManager = getPackageManager();
            // The chooser is started only if at least one activity accepts the plain PDF intent;
            // otherwise a no-reader toast appears and the sheet stays open.
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);
            try {
                if (resInfoList.size() > 0) {
                    startActivity(intent1);
                    bottomSheetDialog.dismiss();
                } else {
                    Toast.makeText(CategoryDetailActivity.this, R.string.no_reader, Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(CategoryDetailActivity.this, R.string.no_reader, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
            String errorMessage = e.getMessage();
        }
    }

    /**
     * The lint warning about an inner AsyncTask holding the activity is suppressed. It presigns
     * the document path like the other tasks. With a link it starts the system download; with null
     * it shows a toast and restores the download button and progress row.
     */
    @SuppressLint("StaticFieldLeak")
    private class DocumentDownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes background writes
         * visible to onPostExecute.
         */
        String documentPath;
        String documentId;

        @Override
        protected String doInBackground(String... strings) {
            documentPath = strings[0];
            documentId = strings[1];
            if (documentPath == null) return null;
            CredentialHolder credentialHolder = CredentialHolder.getInstance();
            URL url = null;
            if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null &&
                    !TextUtils.isEmpty(credentialHolder.getAccessKey()) && !TextUtils.isEmpty(credentialHolder.getSecretKey())) {
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(credentialHolder.getAccessKey(),
                        credentialHolder.getSecretKey());
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(credentialHolder.getBucketName(), documentPath);
                request.setExpiration(getTomorrowDate());
                url = s3Client.generatePresignedUrl(request);
            }
            return url != null ? url.toString() : null;
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            if (url != null) {
                startDocumentDownload(url, documentPath, documentId);
            } else {
                Toast.makeText(CategoryDetailActivity.this, "Attachment file not available on server", Toast.LENGTH_SHORT).show();
                binding.downloadProgressLayout.setVisibility(View.GONE);
                binding.sendComment.setEnabled(true);
                binding.sendComment.setText(getResources().getString(R.string.action_download));
            }
        }
    }

    /**
     * The file is saved to the app's external files dir under the text after the last "/" of the
     * path, which is the name openPdfWith later looks for. The request shows a notification while
     * running and on completion, lists the file in the Downloads app, and allows metered and
     * roaming networks. Which title resource it uses depends on the comparisons below.
     */
    private void startDocumentDownload(String presignedUrl, String documentPath, String documentId) {
        String downloadFileName = documentPath.substring(documentPath.lastIndexOf("/") + 1);
        File file = new File(getExternalFilesDir(null), downloadFileName);
        DownloadManager.Request request = null;
        // Compares a fixed text with string resources to choose the request's title header; both
        // branches share the same description and settings.
        if ("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))) {
            request = new DownloadManager.Request(Uri.parse(presignedUrl))
                    .setTitle(getResources().getString(R.string.myrntbci_download_manager_header)
                            + downloadFileName)
                    .setDescription(getResources().getString(R.string.myrntbci_download_manager_body))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(android.net.Uri.fromFile(file))
                    .setVisibleInDownloadsUi(true)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
        } else if ("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))) {
            request = new DownloadManager.Request(Uri.parse(presignedUrl))
                    .setTitle(getResources().getString(R.string.myrnaipl_download_manager_header)
                            + downloadFileName)
                    .setDescription(getResources().getString(R.string.myrntbci_download_manager_body))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(android.net.Uri.fromFile(file))
                    .setVisibleInDownloadsUi(true)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
        }
        final DownloadManager systemService = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        final long enqueueId = systemService.enqueue(request);

        AppPreferences prefs = TORTAVEXConnectApplication.getInstance().getPreferences();
        // Stores the mapping both ways: enqueue id to document id for the completion receiver, and
        // document id to enqueue id for the lookup in onCreate.
        prefs.saveDownloadArticleId(String.valueOf(enqueueId), documentId);
        prefs.saveDownloadId(documentId, enqueueId);

        // A worker thread queries the download's progress in a loop and ends it on success,
        // failure, or when the entry vanishes. Pending, paused and running states keep the loop
        // going.
        new Thread(() -> {
            boolean downloading = true;
            while (downloading) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(enqueueId);
                Cursor cursor = systemService.query(query);
                // The download entry disappears when it is cancelled
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    break;
                }
                int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The loop still posts the progress read in this pass before it ends, so a
                // finished download shows its final figure, such as 100%.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }
                // The multiply uses 100L so it happens in long arithmetic. In int, any
                // bytes_downloaded above 21,474,836 would overflow before the division. Example:
                // 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25, shown as
                // "25%". A total not known yet (-1 or 0) shows 0%.
                final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                // Views may only be changed on the main thread, so each reading is posted there.
                runOnUiThread(() -> {
                    binding.downloadProgress.setProgress(dl_progress);
                    String percentage = dl_progress + "%";
                    binding.downloadProgressText.setText(percentage);
                });
                cursor.close();
            }
        }).start();

    }
}
