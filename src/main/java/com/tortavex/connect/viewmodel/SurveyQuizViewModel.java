package com.tortavex.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.q;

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

import l.b;
import l.d_2;
import l.r;

/**
 * Quiz and survey calls. ErrorMapper turns each outcome, a failure or a response, into a
 * NetworkResult for the matching field.
 */
public class SurveyQuizViewModel extends BaseViewModel {


    public q<NetworkResult<SurveyResponse>> surveyResult;
    public q<NetworkResult<SurveyQuestionResultResponse>> surveyQuestionResult;
    public q<NetworkResult<QuizQuestionResultResponse>> quizQuestionResult;
    public q<NetworkResult<QuizResponse>> quizResult;



    public SurveyQuizViewModel(Application application) {
        surveyResult = new q<>();
        surveyQuestionResult = new q<>();
        quizQuestionResult = new q<>();
        quizResult = new q<>();
    }


    /**
     * Each call gets its own ErrorMapper, so concurrent requests do not share mapping state.
     */
    public void fetchQuiz(String articleId) {

        ErrorMapper<QuizResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        b<QuizResponse> apiCall = api.getQuiz(articleId);

        apiCall.a( new d_2<QuizResponse>() {
            @Override
            public void a(b<QuizResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<QuizResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    quizResult.a(networkResult);
                }
            }

            @Override
            public void a(b<QuizResponse> call, r<QuizResponse> response) {
                if (errorMapper != null) {
                    QuizResponse body = response.a();
                    // When response.a() is null, null error detail is passed, and mapResponse
                    // works from response alone.
                    NetworkResult<QuizResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    quizResult.a(networkResult);
                }
            }
        });
    }


    /**
     * resultRequest is sent unchanged. Only the endpoint chosen below varies.
     */
    public void submitQuizResult(String articleId, QuizResultRequest resultRequest) {

        ErrorMapper<QuizQuestionResultResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        b<QuizQuestionResultResponse> apiCall = null;

        // The endpoint depends on which resource string equals "myTortavexProd". The tortavex pair
        // selects submitQuizResult and the rnaipl pair selects updateQuizResult. If both pairs
        // match, the first branch wins.
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
            apiCall = api.submitQuizResult(articleId, resultRequest);
        } else
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            apiCall = api.updateQuizResult(articleId, resultRequest);
        }

        apiCall.a( new d_2<QuizQuestionResultResponse>() {
            @Override
            public void a(b<QuizQuestionResultResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<QuizQuestionResultResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    quizQuestionResult.a(networkResult);
                }
            }

            @Override
            public void a(b<QuizQuestionResultResponse> call, r<QuizQuestionResultResponse> response) {
                if (errorMapper != null) {
                    QuizQuestionResultResponse body = response.a();
                    NetworkResult<QuizQuestionResultResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    quizQuestionResult.a(networkResult);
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

        b<SurveyQuestionResultResponse> apiCall = null;

        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
            apiCall = api.updateSurvey(articleId, resultRequest);
        } else
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            apiCall = api.updateSurveyResult(articleId, resultRequest);
        }

        apiCall.a( new d_2<SurveyQuestionResultResponse>() {
            @Override
            public void a(b<SurveyQuestionResultResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<SurveyQuestionResultResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    surveyQuestionResult.a(networkResult);
                }
            }

            @Override
            public void a(b<SurveyQuestionResultResponse> call, r<SurveyQuestionResultResponse> response) {
                if (errorMapper != null) {
                    SurveyQuestionResultResponse body = response.a();
                    // Error detail is read only when a body exists. Otherwise null is passed
                    // through.
                    NetworkResult<SurveyQuestionResultResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    surveyQuestionResult.a(networkResult);
                }
            }
        });

    }

    /**
     * The mapping is the same as in fetchQuiz, and the result is delivered through surveyResult.
     */
    public void fetchSurvey(String articleId) {

        ErrorMapper<SurveyResponse> errorMapper = new ErrorMapper<>();
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);

        b<SurveyResponse> apiCall = api.getSurvey(articleId);

        apiCall.a( new d_2<SurveyResponse>() {
            @Override
            public void a(b<SurveyResponse> call, Throwable throwable) {
                if (errorMapper != null) {
                    NetworkResult<SurveyResponse> networkResult = errorMapper.mapThrowable(call, throwable);
                    surveyResult.a(networkResult);
                }
            }

            @Override
            public void a(b<SurveyResponse> call, r<SurveyResponse> response) {
                if (errorMapper != null) {
                    SurveyResponse body = response.a();
                    NetworkResult<SurveyResponse> networkResult = errorMapper.mapResponse(response, body != null ? body.getErrorDetail() : null);
                    surveyResult.a(networkResult);
                }
            }
        });

    }




}
