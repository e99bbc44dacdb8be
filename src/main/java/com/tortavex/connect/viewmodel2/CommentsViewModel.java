/*
 * Backs an article screen. It reads the article id and category from the launching intent, looks
 * the article up through CommentViewModel, and sends comment fetches, likes, comments and
 * like-and-comment lookups through it. Results come back on LiveData objects taken from the
 * repository in the constructor. commentList is rebuilt whenever commentsData changes, which also
 * updates hasMorePages. The remaining fields are button, label and loading state for the view to
 * bind to, most of them only given starting values here. readIntentExtras must run before the
 * methods that rely on selectedId or categoryType.
 */
package com.tortavex.connect.viewmodel2;

import android.app.Application;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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
public class CommentsViewModel extends AndroidViewModel {

    private CommentViewModel repository;

    public LiveData<List<CommunicationListItem>> communications;


    /**
     * Same object as the repository's commentsData: the repository writes it and this class only
     * reads it.
     */
    public MediatorLiveData<CommentsDataItem> commentsData;

    public MediatorLiveData<List<CommentItem>> commentList = new MediatorLiveData<>();
    /**
     * Page number that setLikeState sends when asked for the current page. It starts at 1 and is
     * compared with the server's page count.
     */
    public MediatorLiveData<Integer> currentPage = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> isLoadingMore = new MediatorLiveData<>();

    public MediatorLiveData<NetworkResult<PostCommentResponse>> commentResult;
    public MediatorLiveData<NetworkResult<LikeArticleResponse>> likeResult;
    public MediatorLiveData<NetworkResult<GetLikeAndCommentBasedResponse>> likeAndCommentResult;

    public MediatorLiveData<String> selectedId = new MediatorLiveData<>();
    /**
     * Set from the intent and used only as the second argument of loadCommunications.
     */
    private MutableLiveData<String> categoryType = new MutableLiveData<>();

    public MediatorLiveData<Boolean> liked = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> bookmarked = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> shared = new MediatorLiveData<>();

    public MediatorLiveData<Integer> selectedTabIndex = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> likeLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> commentLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> shareLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> commentInputVisible = new MediatorLiveData<>();


    /**
     * Created as MediatorLiveData but typed as MutableLiveData, so callers can set them directly.
     */
    public MutableLiveData<Boolean> likeEnabled = new MediatorLiveData<>();
    public MutableLiveData<Boolean> commentEnabled = new MediatorLiveData<>();
    public MutableLiveData<Boolean> shareEnabled = new MediatorLiveData<>();
    public MutableLiveData<Boolean> hasMorePages = new MediatorLiveData<>();
    public MutableLiveData<Boolean> downloadEnabled = new MediatorLiveData<>();
    public MutableLiveData<Boolean> commentsEmpty = new MediatorLiveData<>();
    public MutableLiveData<String> likeLabel = new MediatorLiveData<>();
    public MutableLiveData<String> likeActionLabel = new MediatorLiveData<>();
    public MutableLiveData<String> commentActionLabel = new MediatorLiveData<>();

    public MediatorLiveData<String> commentText = new MediatorLiveData<>();


    /**
     * Pair of likeLabel and selectedId, posted when the action button stands for a download.
     */
    public MutableLiveData<Pair<String, String>> pendingDownload = new MediatorLiveData<>();
    public MutableLiveData<String> navigateTarget = new MediatorLiveData<>();

    public MediatorLiveData<Boolean> isDownloading = new MediatorLiveData<>();

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVideo = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasComments = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasRelatedArticles = new MutableLiveData<>();
    public MutableLiveData<String> content = new MutableLiveData<>();

    public CommentsViewModel(Application app) {
        super(app);

        repository = new CommentViewModel(app);
        communications = repository.communicationList;
        // Assigning the repository's LiveData objects, not copies, makes repository results
        // visible here without any forwarding.
        commentsData = repository.commentsData;
        commentResult = repository.postCommentResult;
        likeResult = repository.likeArticleResult;
        likeAndCommentResult = repository.likeAndCommentResult;


        liked.setValue(false);
        shareEnabled.setValue(false);
        shared.setValue(false);
        bookmarked.setValue(false);
        selectedTabIndex.setValue(0);
        likeLoading.setValue(false);
        commentLoading.setValue(false);
        shareLoading.setValue(false);
        commentInputVisible.setValue(false);

        likeActionLabel.setValue("Like");
        commentActionLabel.setValue("Comment");

        // A MediatorLiveData pulls from its sources only while it has active observers, so
        // buildCommentList cannot run until after currentPage is set below.
        observeComments();
        hasMorePages.setValue(false);

        commentEnabled.setValue(false);
        currentPage.setValue(1);
    }

    /**
     * Returns only the comments in the latest commentsData value. A missing value gives an empty
     * list and leaves hasMorePages unchanged.
     */
    private List<CommentItem> buildCommentList() {
        List<CommentItem> mergedList = new ArrayList<>();

        if (commentsData.getValue() != null) {
            mergedList.addAll(commentsData.getValue().getCommentList());

            // With 3 pages and currentPage 1, more pages exist; with 1 page and currentPage 1,
            // they do not.
            if (commentsData.getValue().getPages() > currentPage.getValue())
                hasMorePages.setValue(true);
            else
                hasMorePages.setValue(false);
        }
        return mergedList;
    }

    private void observeComments() {
        commentList.addSource(commentsData, listItem -> commentList.setValue(buildCommentList()));
    }

    /**
     * Read extras from intent.
     */
    public void readIntentExtras(Intent data) {
        if (data != null) {
            // A null intent leaves both values unchanged.
            selectedId.setValue(data.getStringExtra("selected_id"));
            categoryType.setValue(data.getStringExtra("category_type"));
        }
    }

    /**
     * Handles a click on the action button.
     */
    public void onActionClicked(View view) {
        // The click must come from an AppCompatButton. Its text, compared with the download label,
        // decides the branch.
        String btnText = ((AppCompatButton) view).getText().toString();
        String downloadAction = view.getContext().getResources().getString(R.string.action_download);

        if (btnText.equals(downloadAction)) {
            if (!isDownloading.getValue()) {
                // postValue hands the pair to observers on a later main-thread dispatch, after
                // this handler returns.
                pendingDownload.postValue(new Pair<>(likeLabel.getValue(), selectedId.getValue()));
            }
        } else {
            // Any other button text navigates, with likeLabel as the target.
            navigateTarget.setValue(likeLabel.getValue());
        }
    }


    /**
     * Fetches the comments of an article, either the current page or the first one.
     */
    public void setLikeState(String id, boolean likeBoolean) {
        CommunicationListItem item = findItem(id);
        String articleId = item.getId();

        // Nothing is fetched when the article found has no id.
        if (articleId != null) {
            if (likeBoolean) {
                isLoadingMore.setValue(false);
                this.repository.fetchComments(articleId, String.valueOf(currentPage.getValue()));
            } else {
                isLoadingMore.setValue(true);
                this.repository.fetchComments(articleId,"1");
            }
        }
    }

    /**
     * Takes the first match from the repository. An empty or null list, or any other exception, is
     * recorded to Crashlytics and null is returned.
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
     * Turns a yyyy-MM-dd'T'HH:mm:ss string into yyyy-MM-dd followed by a space, dropping the time.
     * Both formats use the default time zone, so the day does not shift. parse ignores any text
     * after the seconds, and null or unparseable input gives an empty string.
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

    public void loadCommunications() {
        // Relies on selectedId and categoryType having been set by readIntentExtras.
        this.repository.searchCommunications(this.selectedId.getValue(), this.categoryType.getValue());
    }

    /**
     * Asks the repository for the article's like and comment data; bookmarked is not touched here.
     */
    public void toggleBookmark(String id) {
        CommunicationListItem item = findItem(id);
        String articleId = item.getId();
        this.repository.fetchLikeAndComment(articleId);
    }

    public void likeArticle() {
        // Finds the article through selectedId, not through a parameter.
        CommunicationListItem item = findItem(selectedId.getValue());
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
        // commentText must hold a value at this point; it is trimmed before sending.
        postCommentRequest.setContent(commentText.getValue().trim());
        this.repository.postComment(postCommentRequest);
        // Reset to a single space, which trims to an empty string if it is posted again unchanged.
        commentText.setValue(" ");
    }

    /**
     * Holds the text of the article being shown.
     */
    public void setContent(String text) {
        content.setValue(text);
    }

    public void hideCommentInput(String id) {
        // postValue allows this to be called from a background thread.
        commentInputVisible.postValue(false);
    }
}
