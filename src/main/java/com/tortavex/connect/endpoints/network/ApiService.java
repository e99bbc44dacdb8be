/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each method only describes a
 * request and returns a Call that the caller executes or enqueues. The implementation comes from
 * one of the ApiServiceFactory create methods, and the chosen method decides which client, and so
 * which interceptors and authenticator, handle the request. Every path starts with "/", so
 * Retrofit resolves it against the host of the base URL and drops any path in that URL.
 * ErrorMapper.mapResponse can turn a Response from these calls into a NetworkResult, where only
 * 200 or 201 with a non-null body counts as success. Two methods map the same "/articles/{id}"
 * path to different models, so the converter parses the same reply into whichever type the called
 * method declares.
 */
package com.tortavex.connect.endpoints.network;

import com.tortavex.connect.request.SaveSpotGameRequest;
import com.tortavex.connect.models.ArticlesResponse;
import com.tortavex.connect.models.CalendarEventsResponse;
import com.tortavex.connect.models.CommentListResponse;
import com.tortavex.connect.models.CommunicationResponseDataModel;
import com.tortavex.connect.models.CrossWordPuzzleSubmitBody;
import com.tortavex.connect.models.CrossWordStageLevelResponse;
import com.tortavex.connect.models.CrosswordPuzzleGetUserDetails;
import com.tortavex.connect.models.CrosswordPuzzleHint;
import com.tortavex.connect.models.FeedbackRequestBody;
import com.tortavex.connect.models.FeedbackTagResponse;
import com.tortavex.connect.models.GetLikeAndCommentBasedResponse;
import com.tortavex.connect.models.GifOverlayTextResponse;
import com.tortavex.connect.models.GiffSharedResponse;
import com.tortavex.connect.models.LikeArticleRequest;
import com.tortavex.connect.models.LikeArticleResponse;
import com.tortavex.connect.models.OAuthRequest;
import com.tortavex.connect.models.OAuthResponse;
import com.tortavex.connect.models.PostCommentRequest;
import com.tortavex.connect.models.PostCommentResponse;
import com.tortavex.connect.models.QuizQuestionResultResponse;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.models.QuizResultRequest;
import com.tortavex.connect.models.RNAIPLOTPResponse;
import com.tortavex.connect.models.RequestCallbackBody;
import com.tortavex.connect.models.RequestCallbackResponse;
import com.tortavex.connect.models.RnaiplS3bucketRequest;
import com.tortavex.connect.models.RnaiplTokenResponse;
import com.tortavex.connect.models.S3BucketResponse;
import com.tortavex.connect.models.SocialDistancingUserDetailsResponse;
import com.tortavex.connect.models.SocialDistancingUserUpdateResponse;
import com.tortavex.connect.models.SpotGameResponse;
import com.tortavex.connect.models.SurveyQuestionResultResponse;
import com.tortavex.connect.models.SurveyResponse;
import com.tortavex.connect.models.SurveyResultRequest;
import com.tortavex.connect.models.UserFeedbackResponse;
import com.tortavex.connect.view.jigsaw.models.JigsawPostDetailsRequest;
import com.tortavex.connect.view.jigsaw.models.JigsawPostDetailsToServerResponse;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleDetailsResponse;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleUserDetailsResponse;
import com.tortavex.connect.view.jigsaw.models.LeaderboardComplexityBasedResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

/**
 * The method names and the wire strings in the annotations are separate: renaming a method is
 * safe, but changing a path, query, field or path key changes the request the server receives.
 */
public interface ApiService {

    /**
     * Both values go in the query string; Retrofit leaves out any query parameter whose value is
     * null.
     */
    @GET("/user/sendOtp")
    Call<RNAIPLOTPResponse> sendOtp(@Query("userId") String userId, @Query("mobileNo") String phone);

    /**
     * Returns the raw ResponseBody with no converter mapping, so the caller must read and close it
     * itself.
     */
    @GET("/user/refreshCaptcha")
    Call<ResponseBody> refreshCaptcha(@Query("username") String username, @Query("mobileNo") String phone);

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body. The field keys
     * are the exact names the server reads, and a null value leaves that field out.
     */
    @FormUrlEncoded
    @POST("/user/oauth/Token/login")
    Call<RnaiplTokenResponse> loginWithCaptcha(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("catpcha") String captcha,
            @Field("otp") String otp);

    /**
     * TokenAuthenticator calls this with grant type "refresh_token" through the createUploadApi
     * client and runs it synchronously, on the thread that is handling the 401 response.
     */
    @FormUrlEncoded
    @POST("/user/oauth/Token/refreshToken")
    Call<RnaiplTokenResponse> refreshToken(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("refresh_token") String refreshToken);

    /**
     * The request object is written into the body by whatever converter the factory's Retrofit
     * instance was built with.
     */
    @POST("/user/s3Keys")
    Call<S3BucketResponse> requestS3Keys(@Body RnaiplS3bucketRequest request);


    /**
     * This and the AcmeHistory and AcmeWay metadata calls share CrossWordStageLevelResponse and
     * differ only in the last path segment.
     */
    @GET("/metadata/AcmeKiger")
    Call<CrossWordStageLevelResponse> getKigerMetadata();

    /**
     * The location and file query values are fixed in the annotation's URL, so the call takes no
     * arguments and always asks for the same hint file.
     */
    @GET("/metadata/wordHint/AcmeKiger?location=crossword&file=crosswordthreekiger.jpg")
    Call<CrosswordPuzzleHint> getKigerCrosswordHint();

    /**
     * Takes no parameter; the path segment is the literal "id", not a placeholder.
     */
    @GET("/crossword/id")
    Call<CrosswordPuzzleGetUserDetails>  getCrosswordUserDetails();

    /**
     * The submit returns the same user-details model as the GET above.
     */
    @PUT("/crossword")
    Call<CrosswordPuzzleGetUserDetails> submitCrossword(@Body CrossWordPuzzleSubmitBody crossWordPuzzleSubmitBody);

    /**
     * No parameters, so the request carries nothing that selects a user.
     */
    @GET("/socialDt/getUserAttempt")
    Call<SocialDistancingUserDetailsResponse> getSocialDistancingAttempt();

    /**
     * A PUT with no Body parameter; Retrofit sends an empty request body.
     */
    @PUT("/socialDt/postUserAttempt")
    Call<SocialDistancingUserUpdateResponse> postSocialDistancingAttempt();


    /**
     * The retailer code fills {id}. Retrofit percent-encodes path values, so a "/" in the code is
     * sent as %2F, not as a new path segment.
     */
    @GET("/puzzle/user/metrics/{id}")
    Call<JigsawPuzzleUserDetailsResponse> getJigsawUserMetrics(@Path("id") String retailerCode);

    /**
     * Same {id} handling as the metrics call; only the path prefix differs.
     */
    @GET("/puzzle/complexity/android/{id}")
    Call<JigsawPuzzleDetailsResponse> getJigsawComplexity(@Path("id") String retailerCode);

    /**
     * Returns the leaderboard model for the id given in the path.
     */
    @GET("/puzzle/leaderboard/{id}")
    Call<LeaderboardComplexityBasedResponse> getJigsawLeaderboard(@Path("id") String id);

    /**
     * Sends both a path id and a JSON body in one POST.
     */
    @POST("/puzzle/user/response/{id}")
    Call<JigsawPostDetailsToServerResponse> postJigsawResponse(@Path("id") String id, @Body JigsawPostDetailsRequest jigsawPostDetailsRequest);


    /**
     * Takes no parameters and returns the overlay text model.
     */
    @GET("/metadata/gif_overlay_text")
    Call<GifOverlayTextResponse> getGifOverlayText();

    /* Get approved articles */
    @GET("/articles?status=Approved")
    Call<CommunicationResponseDataModel> getArticles();

    /*Get All Comments
    @parameter PageNumber*/
    @GET("/comments/{id}")
    Call<CommentListResponse> getComments(@Path("id") String id, @Query("page") String page);

    /* Get Article Details
    Parameter articleID
    @return  Article Likes and Comment bases on Article ID */
    @GET("/articles/{id}")
    Call<GetLikeAndCommentBasedResponse> getArticleLikes(@Path("id") String id);

    /* Get article details article id
    @return parse the article bases on Article ID */
    @GET("/articles/{id}")
    Call<ArticlesResponse> getArticleDetails(@Path("id") String id);

    /*UpdateArticle Likes APi
    @parameterLikes of particular article*/
    @PUT("/articles/update/likes")
    Call<LikeArticleResponse> updateArticleLikes(@Body LikeArticleRequest likeArticleRequest);

    /*Post a comment*/
    @POST("/comments")
    Call<PostCommentResponse> postComment(@Body PostCommentRequest postCommentRequest);

    /**
     * A PUT with no body, like postSocialDistancingAttempt; only the response model tells callers
     * what happened.
     */
    @PUT("/advertise")
    Call<GiffSharedResponse> postAdvertise();

    /* Get calendar events for the given id */
    @GET("/calendar/mob/{id}")
    Call<CalendarEventsResponse> getCalendarEvents(@Path("id") String id);

    /* User Enquiry api post */
    @PUT("/userEnquiry")
    Call<RequestCallbackResponse> postUserEnquiry(@Body RequestCallbackBody requestCallbackBody);

    /**
     * The feedback object is sent as the PUT body.
     */
    @PUT("/userFeedback")
    Call<UserFeedbackResponse> postUserFeedback(@Body FeedbackRequestBody feedbackRequestBody);

    /* Get survey questions for particular surveys ID
    @Parameters id*/
    @GET("/survey/{id}")
    Call<SurveyResponse> getSurvey(@Path("id") String id);

    /*Submit answers for particular surveys ID
    @Payloads questions and answers */
    @PUT("/survey/{id}")
    Call<SurveyQuestionResultResponse> updateSurvey(@Path("id") String id, @Body SurveyResultRequest surveyResultRequest);

    /*Update answers for particular surveys ID
    @Payloads questions and answers */
    @PUT("/survey/surveyUpdate/{id}")
    Call<SurveyQuestionResultResponse> updateSurveyResult(@Path("id") String id, @Body SurveyResultRequest surveyResultRequest);

    /*Get quiz questions for particular quiz ID */
    @GET("/quiz/{id}")
    Call<QuizResponse> getQuiz(@Path("id") String id);

    /*Submit answers for particular quiz ID
    @Payloads questions and answers */
    @POST("/quiz/{id}")
    Call<QuizQuestionResultResponse> submitQuizResult(@Path("id") String id, @Body QuizResultRequest quizResultRequest);

    /*Update answers for particular quiz ID
    @Payloads questions and answers */
    @POST("/quiz/quizupdate/{id}")
    Call<QuizQuestionResultResponse> updateQuizResult(@Path("id") String id, @Body QuizResultRequest quizResultRequest);

    /**
     * A POST whose body is the OAuthRequest, answered with an OAuthResponse.
     */
    @POST("/posttoken")
    Call<OAuthResponse> requestPostToken(@Body OAuthRequest oAuthRequest);


    /**
     * Returns the feedback tag list from the metadata path.
     */
    @GET("/metadata/feedback")
    Call<FeedbackTagResponse> getFeedbackTags();

    /**
     * Same response type as the AcmeKiger and AcmeWay metadata calls.
     */
    @GET("/metadata/AcmeHistory")
    Call<CrossWordStageLevelResponse> getHistoryMetadata();

    /**
     * Same shape as getKigerCrosswordHint and getWayCrosswordHint, with a different path segment
     * and file value.
     */
    @GET("/metadata/wordHint/AcmeHistory?location=crossword&file=crosswordtwokiger.jpg")
    Call<CrosswordPuzzleHint> getCrosswordHint();


    /**
     * Third member of the metadata trio; only the path segment differs.
     */
    @GET("/metadata/AcmeWay")
    Call<CrossWordStageLevelResponse> getWayMetadata();

    /**
     * Like the other two hint calls, the query values are fixed in the annotation.
     */
    @GET("/metadata/wordHint/AcmeWay?location=crossword&file=crosswordonekiger.jpg")
    Call<CrosswordPuzzleHint> getWayCrosswordHint();

    /**
     * The game type is fixed to SPOT_DIFFERENCE in the URL, so this call cannot fetch other game
     * types.
     */
    @GET("/userGame?type=SPOT_DIFFERENCE")
    Call<SpotGameResponse> getSpotGame();

    /**
     * The Call is typed Object, so the reply is not mapped to a model and callers get whatever
     * generic value the converter produces.
     */
    @PUT("/userGame")
    Call<Object> postUserGame(@Body SaveSpotGameRequest saveSpotGameRequests);


}
