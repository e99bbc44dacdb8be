/*
 * Loads quizzes and surveys for an article and submits their answers, each through one Retrofit
 * call whose outcome goes to its own MediatorLiveData. Every method builds a new ErrorMapper and
 * ApiService, enqueues the call and turns the callback into a NetworkResult: mapThrowable for
 * failures without a response, mapResponse with the body's error detail for any HTTP response. The
 * two submit methods first choose between two endpoints by comparing app string resources with a
 * fixed text. Results are published with postValue, so the callbacks may run on any thread.
 */
package com.tortavex.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.endpoints.network.ErrorMapper;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.QuizQuestionResultResponse;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.QuizResultRequest;
import com.tortavex.connect.models.SurveyQuestionResultResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.models.SurveyResultRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyQuizViewModel extends BaseViewModel {


    /**
     * Each field is filled by one method: surveyResult by fetchSurvey, surveyQuestionResult by
     * submitSurveyResult, quizQuestionResult by submitQuizResult and quizResult by fetchQuiz.
     */
    public MediatorLiveData<NetworkResult<SurveyResponse>> surveyResult;
    public MediatorLiveData<NetworkResult<SurveyQuestionResultResponse>> surveyQuestionResult;
    public MediatorLiveData<NetworkResult<QuizQuestionResultResponse>> quizQuestionResult;
    public MediatorLiveData<NetworkResult<QuizResponse>> quizResult;



    public SurveyQuizViewModel(Application application) {
        // All four start empty, so observers receive nothing until a request finishes.
        surveyResult = new MediatorLiveData<>();
        surveyQuestionResult = new MediatorLiveData<>();
        quizQuestionResult = new MediatorLiveData<>();
        quizResult = new MediatorLiveData<>();
    }


    /**
     * Posts one NetworkResult to quizResult per call, because Retrofit invokes either onFailure or
     * onResponse for an enqueued call, never both.
     */
    public void fetchQuiz(String articleId) {

        ErrorMapper<QuizResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        Call<QuizResponse> apiCall = api.getQuiz(articleId);

        apiCall.enqueue( new Callback<QuizResponse>() {
            @Override
            public void onFailure(Call<QuizResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    // Failures that produce no HTTP response, such as a lost connection, go
                    // through mapThrowable together with the call.
                    NetworkResult<QuizResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    quizResult.postValue(networkResult);
                }
            }

            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                if (errorMapper != null) {
                    QuizResponse body = response.body();
                    // When response.body() is null, null error detail is passed, and mapResponse
                    // works from response alone.
                    NetworkResult<QuizResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    quizResult.postValue(networkResult);
                }
            }
        });
    }


    /**
     * Result handling matches fetchQuiz; the outcome goes to quizQuestionResult.
     */
    public void submitQuizResult(String articleId, QuizResultRequest resultRequest) {

        ErrorMapper<QuizQuestionResultResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        Call<QuizQuestionResultResponse> apiCall = null;

        // The endpoint depends on which resource string equals "myTortavexProd". The tortavex pair
        // selects submitQuizResult and the rnaipl pair selects updateQuizResult. If both pairs
        // match, the first branch wins.
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
            apiCall = api.submitQuizResult(articleId, resultRequest);
        } else
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            apiCall = api.updateQuizResult(articleId, resultRequest);
        }

        apiCall.enqueue( new Callback<QuizQuestionResultResponse>() {
            @Override
            public void onFailure(Call<QuizQuestionResultResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<QuizQuestionResultResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    quizQuestionResult.postValue(networkResult);
                }
            }

            @Override
            public void onResponse(Call<QuizQuestionResultResponse> call, Response<QuizQuestionResultResponse> response) {
                if (errorMapper != null) {
                    QuizQuestionResultResponse body = response.body();
                    // As in fetchQuiz, an empty body passes null error detail and mapResponse
                    // works from the response alone.
                    NetworkResult<QuizQuestionResultResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    quizQuestionResult.postValue(networkResult);
                }
            }
        });
    }


    /**
     * This uses the same string checks as submitQuizResult. The tortavex pair selects updateSurvey
     * and the rnaipl pair selects updateSurveyResult. The result goes to surveyQuestionResult.
     */
    public void submitSurveyResult(String articleId, SurveyResultRequest resultRequest) {

        ErrorMapper<SurveyQuestionResultResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        Call<SurveyQuestionResultResponse> apiCall = null;

        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
            apiCall = api.updateSurvey(articleId, resultRequest);
        } else
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            apiCall = api.updateSurveyResult(articleId, resultRequest);
        }

        apiCall.enqueue( new Callback<SurveyQuestionResultResponse>() {
            @Override
            public void onFailure(Call<SurveyQuestionResultResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<SurveyQuestionResultResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    surveyQuestionResult.postValue(networkResult);
                }
            }

            @Override
            public void onResponse(Call<SurveyQuestionResultResponse> call, Response<SurveyQuestionResultResponse> response) {
                if (errorMapper != null) {
                    SurveyQuestionResultResponse body = response.body();
                    // The error detail is read only from a non-null body and handed to mapResponse
                    // with the full response.
                    NetworkResult<SurveyQuestionResultResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    surveyQuestionResult.postValue(networkResult);
                }
            }
        });

    }

    /**
     * Same flow as fetchQuiz, with SurveyResponse results posted to surveyResult.
     */
    public void fetchSurvey(String articleId) {

        ErrorMapper<SurveyResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        // The call is built and enqueued once; a Retrofit Call cannot be enqueued a second time,
        // so a retry needs a new call to this method.
        Call<SurveyResponse> apiCall = api.getSurvey(articleId);

        apiCall.enqueue( new Callback<SurveyResponse>() {
            @Override
            public void onFailure(Call<SurveyResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<SurveyResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    surveyResult.postValue(networkResult);
                }
            }

            @Override
            public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
                if (errorMapper != null) {
                    SurveyResponse body = response.body();
                    // Null body handling is the same as in the other three methods: null error
                    // detail is passed through.
                    NetworkResult<SurveyResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    surveyResult.postValue(networkResult);
                }
            }
        });

    }




}
