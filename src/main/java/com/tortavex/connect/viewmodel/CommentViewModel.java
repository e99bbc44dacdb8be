package com.tortavex.connect.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.q;
import androidx.lifecycle.s;

import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.CommentListResponse;
import com.tortavex.connect.models.CommentsDataItem;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.GetLikeAndCommentBasedResponse;
import com.tortavex.connect.models.LikeArticleRequest;
import com.tortavex.connect.models.LikeArticleResponse;
import com.tortavex.connect.models.PostCommentRequest;
import com.tortavex.connect.models.PostCommentResponse;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;

import java.util.List;

import l.b;
import l.d_2;
import l.r;

/**
 * Comment and like calls for one article, plus searches over the communications stored through the
 * dao.
 */
public class CommentViewModel extends BaseViewModel {

    public s<List<CommunicationListItem>> communicationList = new s<>();
    public q<CommentsDataItem> commentsData = new q<>();
    public q<NetworkResult<PostCommentResponse>> postCommentResult = new q<>();
    public q<NetworkResult<LikeArticleResponse>> likeArticleResult = new q<>();
    public q<NetworkResult<GetLikeAndCommentBasedResponse>> likeAndCommentResult = new q<>();

    private CommunicationListItemDao dao;

    public CommentViewModel(Application application) {
        dao = TortavexRoomDataBase.getInstance(application).getCommunicationListItemDao();
    }

    /**
     * Only a non-null payload reaches commentsData. An error result leaves commentsData holding
     * its previous value.
     */
    private void handleCommentList (NetworkResult<CommentListResponse> result){
        if(result.getData() != null) {
            CommentListResponse response = result.getData();
            commentsData.a(response.getData());
        }
    }

    /**
     * Leading and trailing spaces in userId are ignored. A null userId throws
     * NullPointerException, and the query runs on the calling thread.
     */
    public List<CommunicationListItem> getCommunications(String userId) {
        return dao.getByUserId(userId.trim());
    }


    /**
     * Each call builds its own NetworkResult, so overlapping requests never share one result
     * object. A null resp.a() is reported as UNKNOWN_ERROR, the same type used for unrecognised
     * failures.
     */
    public void likeArticle(LikeArticleRequest request){

        final NetworkResult<LikeArticleResponse> response = new NetworkResult<>();

        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        api.updateArticleLikes(request).a(new d_2<LikeArticleResponse>() {
            @Override
            public void a(b<LikeArticleResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                likeArticleResult.b(response);
            }

            @Override
            public void a(b<LikeArticleResponse> call, r<LikeArticleResponse> resp) {
                if (resp.a() != null) {
                    response.setSuccess(resp.a(), null);
                } else {
                    // Passing a fresh ApiException through toApiException returns that same
                    // instance, so the error type here is always UNKNOWN_ERROR.
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                likeArticleResult.b(response);
            }

        });

    }



    /**
     * Result handling matches likeArticle: one NetworkResult per call, and a null resp.a() becomes
     * UNKNOWN_ERROR. The outcome goes to postCommentResult.
     */
    public void postComment(PostCommentRequest request){
        final NetworkResult<PostCommentResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        api.postComment(request).a(new d_2<PostCommentResponse>() {
            @Override
            public void a(b<PostCommentResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                postCommentResult.b(response);
            }

            @Override
            public void a(b<PostCommentResponse> call, r<PostCommentResponse> resp) {
                if (resp.a() != null) {
                    response.setSuccess(resp.a(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                postCommentResult.b(response);
            }

        });

    }




    /**
     * Results reach commentsData only through handleCommentList, and only when the response
     * carried a payload. The failure callback only sets the local result.
     */
    public void fetchComments(String articleId, String userId){
        final NetworkResult<CommentListResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        api.getComments(articleId, userId).a(new d_2<CommentListResponse>() {
            @Override
            public void a(b<CommentListResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
            }

            @Override
            public void a(b<CommentListResponse> call, r<CommentListResponse> resp) {
                if (resp.a() != null) {
                    response.setSuccess(resp.a(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                handleCommentList(response);
            }

        });

    }

    /**
     * Either outcome, a failure or a response, is handed to likeAndCommentResult. A null resp.a()
     * counts as UNKNOWN_ERROR.
     */
    public void fetchLikeAndComment(String articleId){
        final NetworkResult<GetLikeAndCommentBasedResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        api.getArticleLikes(articleId).a(new d_2<GetLikeAndCommentBasedResponse>() {
            @Override
            public void a(b<GetLikeAndCommentBasedResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                likeAndCommentResult.b(response);
            }

            @Override
            public void a(b<GetLikeAndCommentBasedResponse> call, r<GetLikeAndCommentBasedResponse> resp) {
                if (resp.a() != null) {
                    response.setSuccess(resp.a(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                likeAndCommentResult.b(response);
            }

        });

    }


    /**
     * The dao query runs in doInBackground, off the main thread. The resulting list is handed to
     * communicationList in onPostExecute.
     */
    public void searchCommunications(String userId, String searchText){
        new SearchCommunicationTask(dao).execute(userId, searchText);
    }

    // Search Communication Async Task
    private class SearchCommunicationTask extends AsyncTask<String, Void, List<CommunicationListItem>> {

        private CommunicationListItemDao dao;

        SearchCommunicationTask(CommunicationListItemDao d) {
            dao = d;
        }


        /**
         * params must hold userId first and the search text second. Fewer than two values throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        protected List<CommunicationListItem> doInBackground(final String... params) {
            String userId = params[0];
            String searchString = params[1];
            return dao.getByUserIdAndStatus(userId,searchString);
        }

        @Override
        protected void onPostExecute(List<CommunicationListItem> items) {
            communicationList.a(items);
        }
    }
}
