package com.tortavex.connect.viewmodel2;

import android.app.Application;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.q;
import androidx.lifecycle.s;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.CommentItem;
import com.tortavex.connect.models.CommentsDataItem;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.GetLikeAndCommentBasedResponse;
import com.tortavex.connect.models.LikeArticleRequest;
import com.tortavex.connect.models.LikeArticleResponse;
import com.tortavex.connect.models.PostCommentRequest;
import com.tortavex.connect.models.PostCommentResponse;
import com.tortavex.connect.viewmodel.CommentViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * CommentsViewModel - manages comments, likes and the action button of an article.
 *
 */
public class CommentsViewModel extends a {

    /**
     * The public holders below alias the repository's own objects, so anything the repository
     * posts reaches observers here.
     */
    private CommentViewModel repository;

    public LiveData<List<CommunicationListItem>> communications;


    public q<CommentsDataItem> commentsData;

    public q<List<CommentItem>> commentList = new q<>();
    public q<Integer> currentPage = new q<>();
    public q<Boolean> isLoadingMore = new q<>();

    public q<NetworkResult<PostCommentResponse>> commentResult;
    public q<NetworkResult<LikeArticleResponse>> likeResult;
    public q<NetworkResult<GetLikeAndCommentBasedResponse>> likeAndCommentResult;

    public q<String> selectedId = new q<>();
    private s<String> categoryType = new s<>();

    public q<Boolean> liked = new q<>();
    public q<Boolean> bookmarked = new q<>();
    public q<Boolean> shared = new q<>();

    public q<Integer> selectedTabIndex = new q<>();
    public q<Boolean> likeLoading = new q<>();
    public q<Boolean> commentLoading = new q<>();
    public q<Boolean> shareLoading = new q<>();
    public q<Boolean> commentInputVisible = new q<>();


    public s<Boolean> likeEnabled = new q<>();
    public s<Boolean> commentEnabled = new q<>();
    public s<Boolean> shareEnabled = new q<>();
    public s<Boolean> hasMorePages = new q<>();
    public s<Boolean> downloadEnabled = new q<>();
    public s<Boolean> commentsEmpty = new q<>();
    public s<String> likeLabel = new q<>();
    public s<String> likeActionLabel = new q<>();
    public s<String> commentActionLabel = new q<>();

    public q<String> commentText = new q<>();


    public s<Pair<String, String>> pendingDownload = new q<>();
    public s<String> navigateTarget = new q<>();

    public q<Boolean> isDownloading = new q<>();

    public CommentsViewModel(Application app) {
        super(app);

        repository = new CommentViewModel(app);
        communications = repository.communicationList;
        commentsData = repository.commentsData;
        commentResult = repository.postCommentResult;
        likeResult = repository.likeArticleResult;
        likeAndCommentResult = repository.likeAndCommentResult;


        // Only these holders get defaults; likeLabel, likeEnabled, downloadEnabled, isDownloading
        // and the rest start empty.
        liked.b(false);
        shareEnabled.b(false);
        shared.b(false);
        bookmarked.b(false);
        selectedTabIndex.b(0);
        likeLoading.b(false);
        commentLoading.b(false);
        shareLoading.b(false);
        commentInputVisible.b(false);

        likeActionLabel.b("Like");
        commentActionLabel.b("Comment");

        observeComments();
        hasMorePages.b(false);

        commentEnabled.b(false);
        // buildCommentList compares pages against currentPage, so currentPage must hold a value
        // before commentsData first delivers.
        currentPage.b(1);
    }

    /**
     * Rebuilt on every emission from the latest commentsData only; earlier pages are not kept.
     * hasMorePages is true while pages exceed currentPage, e.g. 3 pages on page 1. Null data
     * leaves it unchanged and yields an empty list.
     */
    private List<CommentItem> buildCommentList() {
        List<CommentItem> mergedList = new ArrayList<>();

        if (commentsData.a() != null) {
            mergedList.addAll(commentsData.a().getCommentList());

            if (commentsData.a().getPages() > currentPage.a())
                hasMorePages.b(true);
            else
                hasMorePages.b(false);
        }
        return mergedList;
    }

    private void observeComments() {
        commentList.a(commentsData, listItem -> commentList.b(buildCommentList()));
    }

    /**
     * Read extras from intent.
     */
    public void readIntentExtras(Intent data) {
        // A null intent changes nothing; a missing extra is stored as null.
        if (data != null) {
            selectedId.b(data.getStringExtra("selected_id"));
            categoryType.b(data.getStringExtra("category_type"));
        }
    }

    /**
     * Handles a click on the action button.
     */
    public void onActionClicked(View view) {
        // The branch is chosen by comparing the button's visible text with
        // R.string.action_download, so the view must be an AppCompatButton.
        String btnText = ((AppCompatButton) view).getText().toString();
        String downloadAction = view.getContext().getResources().getString(R.string.action_download);

        if (btnText.equals(downloadAction)) {
            if (!isDownloading.a()) {
                pendingDownload.a(new Pair<>(likeLabel.a(), selectedId.a()));
            }
        } else {
            // Any other label navigates using the likeLabel value.
            navigateTarget.b(likeLabel.a());
        }
    }


    /**
     * Fetches the comments of an article, either the current page or the first one.
     */
    public void setLikeState(String id, boolean likeBoolean) {
        CommunicationListItem item = findItem(id);
        String articleId = item.getId();

        // true refetches currentPage and clears isLoadingMore; false reloads page "1" and sets it.
        // The page goes out as a string, e.g. 2 becomes "2". A null article id skips the fetch.
        if (articleId != null) {
            if (likeBoolean) {
                isLoadingMore.b(false);
                this.repository.fetchComments(articleId, String.valueOf(currentPage.a()));
            } else {
                isLoadingMore.b(true);
                this.repository.fetchComments(articleId,"1");
            }
        }
    }

    /**
     * Returns the first communication matching id. Any exception, an empty result included, is
     * sent to Crashlytics and null is returned.
     */
    public CommunicationListItem findItem(String id) {
        CommunicationListItem item = null;
        try {
            List<CommunicationListItem> items = repository.getCommunications(id);
            item = items.get(0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return item;
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss and keeps only the date part followed by a trailing space.
     * Extra trailing input such as fractional seconds is ignored. Null or unparseable input yields
     * "".
     */
    public String formatDate(String dateStr) {
        SimpleDateFormat incomingFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat requiredFormatter = new SimpleDateFormat("yyyy-MM-dd ");

        String requiredDateString = "";

        if (dateStr != null) {
            try {
                requiredDateString = requiredFormatter.format(Objects.requireNonNull(incomingFormatter.parse(dateStr)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return requiredDateString;
    }

    /**
     * Uses the id and category stored by readIntentExtras, so call that first.
     */
    public void loadCommunications() {
        this.repository.searchCommunications(this.selectedId.a(), this.categoryType.a());
    }

    public void toggleBookmark(String id) {
        CommunicationListItem item = findItem(id);
        String articleId = item.getId();
        this.repository.fetchLikeAndComment(articleId);
    }

    /**
     * Works on selectedId, not on a passed id.
     */
    public void likeArticle() {
        CommunicationListItem item = findItem(selectedId.a());
        String articleId = item.getId();

        LikeArticleRequest like = new LikeArticleRequest();
        like.set_id(articleId);
        this.repository.likeArticle(like);
    }

    public void postComment(String id) {
        CommunicationListItem item = findItem(id);
        String articleId = item.getId();

        PostCommentRequest postCommentRequest = new PostCommentRequest();
        postCommentRequest.setArticleId(articleId);
        // commentText must hold a value. Afterwards it is reset to one space, which trims to empty
        // content if sent again unchanged.
        postCommentRequest.setContent(commentText.a().trim());
        this.repository.postComment(postCommentRequest);
        commentText.b(" ");
    }

    public void hideCommentInput(String id) {
        commentInputVisible.a(false);
    }
}
