/*
 * Backs an article's comment and like features: it sends Retrofit calls for liking, posting
 * comments, listing comments and reading likes, and exposes each outcome through its own public
 * LiveData. Every network method builds a fresh NetworkResult, enqueues the call and fills that
 * result in the callback, using toApiException from BaseViewModel to turn failures into
 * ApiException. Comment lists go through handleCommentList, which publishes only the inner data
 * item. Stored communications are read from the Room DAO, either synchronously or, for searches,
 * through an AsyncTask that posts to communicationList.
 */
package com.tortavex.connect.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentViewModel extends BaseViewModel {

    /**
     * Filled only by searchCommunications; getCommunications returns its list directly and never
     * touches this field.
     */
    public MutableLiveData<List<CommunicationListItem>> communicationList = new MutableLiveData<>();
    /**
     * Receives the inner data of a comment list response rather than a NetworkResult, so observers
     * of this field never see an error value.
     */
    public MediatorLiveData<CommentsDataItem> commentsData = new MediatorLiveData<>();
    /**
     * These three each receive one NetworkResult per finished request, success or error, from
     * postComment, likeArticle and fetchLikeAndComment in that order.
     */
    public MediatorLiveData<NetworkResult<PostCommentResponse>> postCommentResult = new MediatorLiveData<>();
    public MediatorLiveData<NetworkResult<LikeArticleResponse>> likeArticleResult = new MediatorLiveData<>();
    public MediatorLiveData<NetworkResult<GetLikeAndCommentBasedResponse>> likeAndCommentResult = new MediatorLiveData<>();

    /**
     * The same DAO instance is handed to every SearchCommunicationTask this view model starts.
     */
    private CommunicationListItemDao dao;

    public CommentViewModel(Application application) {
        // The Application is used only to reach the Room database singleton; the view model keeps
        // the DAO, not the Application.
        dao = TortavexRoomDataBase.getInstance(application).getCommunicationListItemDao();
    }

    /**
     * Unwraps two levels, NetworkResult to CommentListResponse to its data item. When getData() is
     * null nothing is posted, so commentsData keeps whatever value it held before.
     */
    private void handleCommentList (NetworkResult<CommentListResponse> result){
        if(result.getData() != null) {
            CommentListResponse response = result.getData();
            commentsData.postValue(response.getData());
        }
    }

    /**
     * Runs the query on the calling thread and returns its list. userId must be non-null; it is
     * trimmed first, so " u1 " and "u1" find the same rows.
     */
    public List<CommunicationListItem> getCommunications(String userId) {
        return dao.getByUserId(userId.trim());
    }


    /**
     * Each call builds its own NetworkResult, so overlapping requests never share one result
     * object. A null resp.body() is reported as UNKNOWN_ERROR, the same type used for unrecognised
     * failures.
     */
    public void likeArticle(LikeArticleRequest request){

        // Final so the anonymous callback can capture it; each call gets its own instance.
        final NetworkResult<LikeArticleResponse> response = new NetworkResult<>();

        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        api.updateArticleLikes(request).enqueue(new Callback<LikeArticleResponse>() {
            @Override
            public void onFailure(Call<LikeArticleResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                // setValue, unlike postValue, must be called on the main thread and hands the
                // value to observers at once.
                likeArticleResult.setValue(response);
            }

            @Override
            public void onResponse(Call<LikeArticleResponse> call, Response<LikeArticleResponse> resp) {
                if (resp.body() != null) {
                    response.setSuccess(resp.body(), null);
                } else {
                    // toApiException returns an ApiException unchanged, so this is the same
                    // UNKNOWN_ERROR instance built inline.
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                likeArticleResult.setValue(response);
            }

        });

    }



    /**
     * Result handling matches likeArticle: one NetworkResult per call, and a null resp.body() becomes
     * UNKNOWN_ERROR. The outcome goes to postCommentResult.
     */
    public void postComment(PostCommentRequest request){
        final NetworkResult<PostCommentResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        api.postComment(request).enqueue(new Callback<PostCommentResponse>() {
            @Override
            public void onFailure(Call<PostCommentResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                postCommentResult.setValue(response);
            }

            @Override
            public void onResponse(Call<PostCommentResponse> call, Response<PostCommentResponse> resp) {
                if (resp.body() != null) {
                    response.setSuccess(resp.body(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                postCommentResult.setValue(response);
            }

        });

    }




    /**
     * Only a successful body reaches observers, and only its data item, which handleCommentList
     * posts to commentsData. The error set in onFailure stays on the local result, and no LiveData
     * receives that result.
     */
    public void fetchComments(String articleId, String userId){
        final NetworkResult<CommentListResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        api.getComments(articleId, userId).enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
            }

            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> resp) {
                if (resp.body() != null) {
                    response.setSuccess(resp.body(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                // Called for both branches; handleCommentList posts only when the result carries
                // data.
                handleCommentList(response);
            }

        });

    }

    /**
     * Either outcome, a failure or a response, is handed to likeAndCommentResult. A null resp.body()
     * counts as UNKNOWN_ERROR.
     */
    public void fetchLikeAndComment(String articleId){
        final NetworkResult<GetLikeAndCommentBasedResponse> response = new NetworkResult<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        api.getArticleLikes(articleId).enqueue(new Callback<GetLikeAndCommentBasedResponse>() {
            @Override
            public void onFailure(Call<GetLikeAndCommentBasedResponse> call, Throwable t) {
                response.setError(null, toApiException(t));
                likeAndCommentResult.setValue(response);
            }

            @Override
            public void onResponse(Call<GetLikeAndCommentBasedResponse> call, Response<GetLikeAndCommentBasedResponse> resp) {
                if (resp.body() != null) {
                    response.setSuccess(resp.body(), null);
                } else {
                    response.setError(null, toApiException(new ApiException(ApiException.ErrorType.UNKNOWN_ERROR)));
                }
                likeAndCommentResult.setValue(response);
            }

        });

    }


    /**
     * Returns before the query runs; the matching items arrive later in communicationList. userId
     * and searchText are passed to the task in this order.
     */
    public void searchCommunications(String userId, String searchText){
        new SearchCommunicationTask(dao).execute(userId, searchText);
    }

    // Search Communication Async Task
    private class SearchCommunicationTask extends AsyncTask<String, Void, List<CommunicationListItem>> {

        /**
         * Set from the view model's DAO at construction; it shadows the outer field of the same
         * name.
         */
        private CommunicationListItemDao dao;

        SearchCommunicationTask(CommunicationListItemDao d) {
            dao = d;
        }


        @Override
        protected List<CommunicationListItem> doInBackground(final String... params) {
            // params must hold at least two strings, userId then search text, as
            // searchCommunications passes them. Unlike getCommunications, neither value is trimmed
            // before it reaches the DAO.
            String userId = params[0];
            String searchString = params[1];
            return dao.getByUserIdAndStatus(userId,searchString);
        }

        @Override
        protected void onPostExecute(List<CommunicationListItem> items) {
            // onPostExecute runs on the main thread; postValue still defers delivery to a later
            // main-thread pass.
            communicationList.postValue(items);
        }
    }
}
