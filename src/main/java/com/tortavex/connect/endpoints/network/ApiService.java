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

import l.b;
import l.y.m;
import l.y.n;
import l.y.q;
import l.y.r;

import okhttp3.ResponseBody;

/**
 * Paths are relative to the base URL that ApiServiceFactory passes in. Names in the annotations,
 * such as form field and query names, are sent exactly as written, so they must keep the server's
 * spelling.
 */
public interface ApiService {

    @l.y.f_2("/user/sendOtp")
    b<RNAIPLOTPResponse> sendOtp(@r("userId") String userId, @r("mobileNo") String phone);

    @l.y.f_2("/user/refreshCaptcha")
    b<ResponseBody> refreshCaptcha(@r("username") String username, @r("mobileNo") String phone);

    @l.y.e_2
    @m("/user/oauth/Token/login")
    b<RnaiplTokenResponse> loginWithCaptcha(
            @l.y.c_2("grant_type") String grantType,
            @l.y.c_2("username") String username,
            @l.y.c_2("password") String password,
            @l.y.c_2("catpcha") String captcha,
            @l.y.c_2("otp") String otp);

    /**
     * TokenAuthenticator calls this with "refresh_token" as grantType and puts the stored mobile
     * number in the password field.
     */
    @l.y.e_2
    @m("/user/oauth/Token/refreshToken")
    b<RnaiplTokenResponse> refreshToken(
            @l.y.c_2("grant_type") String grantType,
            @l.y.c_2("username") String username,
            @l.y.c_2("password") String password,
            @l.y.c_2("refresh_token") String refreshToken);

    @m("/user/s3Keys")
    b<S3BucketResponse> requestS3Keys(@l.y.a RnaiplS3bucketRequest request);


    /**
     * The three metadata methods, Kiger, History and Way, share CrossWordStageLevelResponse and
     * differ only in the name in the path.
     */
    @l.y.f_2("/metadata/AcmeKiger")
    b<CrossWordStageLevelResponse> getKigerMetadata();

    /**
     * The metadata name and the image file are fixed in the path, so a caller cannot ask for
     * another hint image.
     */
    @l.y.f_2("/metadata/wordHint/AcmeKiger?location=crossword&file=crosswordthreekiger.jpg")
    b<CrosswordPuzzleHint> getKigerCrosswordHint();

    /**
     * Takes no argument and returns the same type as submitCrossword.
     */
    @l.y.f_2("/crossword/id")
    b<CrosswordPuzzleGetUserDetails>  getCrosswordUserDetails();

    @n("/crossword")
    b<CrosswordPuzzleGetUserDetails> submitCrossword(@l.y.a CrossWordPuzzleSubmitBody crossWordPuzzleSubmitBody);

    @l.y.f_2("/socialDt/getUserAttempt")
    b<SocialDistancingUserDetailsResponse> getSocialDistancingAttempt();

    /**
     * Takes no argument, so every call is identical and the request itself names no user or
     * attempt.
     */
    @n("/socialDt/postUserAttempt")
    b<SocialDistancingUserUpdateResponse> postSocialDistancingAttempt();


    /**
     * The retailerCode argument fills the {id} placeholder. The binding is made through the "id"
     * string, not the parameter name.
     */
    @l.y.f_2("/puzzle/user/metrics/{id}")
    b<JigsawPuzzleUserDetailsResponse> getJigsawUserMetrics(@q("id") String retailerCode);

    @l.y.f_2("/puzzle/complexity/android/{id}")
    b<JigsawPuzzleDetailsResponse> getJigsawComplexity(@q("id") String retailerCode);

    /**
     * Here the argument is named id rather than retailerCode. Both fill {id} the same way.
     */
    @l.y.f_2("/puzzle/leaderboard/{id}")
    b<LeaderboardComplexityBasedResponse> getJigsawLeaderboard(@q("id") String id);

    @m("/puzzle/user/response/{id}")
    b<JigsawPostDetailsToServerResponse> postJigsawResponse(@q("id") String id, @l.y.a JigsawPostDetailsRequest jigsawPostDetailsRequest);


    @l.y.f_2("/metadata/gif_overlay_text")
    b<GifOverlayTextResponse> getGifOverlayText();

    /* Get approved articles */
    @l.y.f_2("/articles?status=Approved")
    b<CommunicationResponseDataModel> getArticles();

    /*Get All Comments
    @parameter PageNumber*/
    @l.y.f_2("/comments/{id}")
    b<CommentListResponse> getComments(@q("id") String id, @r("page") String page);

    /* Get Article Details
    Parameter articleID
    @return  Article Likes and Comment bases on Article ID */
    @l.y.f_2("/articles/{id}")
    b<GetLikeAndCommentBasedResponse> getArticleLikes(@q("id") String id);

    /* Get article details article id
    @return parse the article bases on Article ID */
    @l.y.f_2("/articles/{id}")
    b<ArticlesResponse> getArticleDetails(@q("id") String id);

    /*UpdateArticle Likes APi
    @parameterLikes of particular article*/
    @n("/articles/update/likes")
    b<LikeArticleResponse> updateArticleLikes(@l.y.a LikeArticleRequest likeArticleRequest);

    /*Post a comment*/
    @m("/comments")
    b<PostCommentResponse> postComment(@l.y.a PostCommentRequest postCommentRequest);

    /**
     * Takes no argument, like postSocialDistancingAttempt.
     */
    @n("/advertise")
    b<GiffSharedResponse> postAdvertise();

    /* Get calendar events for the given id */
    @l.y.f_2("/calendar/mob/{id}")
    b<CalendarEventsResponse> getCalendarEvents(@q("id") String id);

    /* User Enquiry api post */
    @n("/userEnquiry")
    b<RequestCallbackResponse> postUserEnquiry(@l.y.a RequestCallbackBody requestCallbackBody);

    @n("/userFeedback")
    b<UserFeedbackResponse> postUserFeedback(@l.y.a FeedbackRequestBody feedbackRequestBody);

    /* Get survey questions for particular surveys ID
    @Parameters id*/
    @l.y.f_2("/survey/{id}")
    b<SurveyResponse> getSurvey(@q("id") String id);

    /*Submit answers for particular surveys ID
    @Payloads questions and answers */
    @n("/survey/{id}")
    b<SurveyQuestionResultResponse> updateSurvey(@q("id") String id, @l.y.a SurveyResultRequest surveyResultRequest);

    /*Update answers for particular surveys ID
    @Payloads questions and answers */
    @n("/survey/surveyUpdate/{id}")
    b<SurveyQuestionResultResponse> updateSurveyResult(@q("id") String id, @l.y.a SurveyResultRequest surveyResultRequest);

    /*Get quiz questions for particular quiz ID */
    @l.y.f_2("/quiz/{id}")
    b<QuizResponse> getQuiz(@q("id") String id);

    /*Submit answers for particular quiz ID
    @Payloads questions and answers */
    @m("/quiz/{id}")
    b<QuizQuestionResultResponse> submitQuizResult(@q("id") String id, @l.y.a QuizResultRequest quizResultRequest);

    /*Update answers for particular quiz ID
    @Payloads questions and answers */
    @m("/quiz/quizupdate/{id}")
    b<QuizQuestionResultResponse> updateQuizResult(@q("id") String id, @l.y.a QuizResultRequest quizResultRequest);

    /**
     * Uses OAuthRequest and OAuthResponse, not the RnaiplTokenResponse that loginWithCaptcha and
     * refreshToken return.
     */
    @m("/posttoken")
    b<OAuthResponse> requestPostToken(@l.y.a OAuthRequest oAuthRequest);


    @l.y.f_2("/metadata/feedback")
    b<FeedbackTagResponse> getFeedbackTags();

    @l.y.f_2("/metadata/AcmeHistory")
    b<CrossWordStageLevelResponse> getHistoryMetadata();

    /**
     * The file name is written into the path and is not derived from the AcmeHistory name.
     */
    @l.y.f_2("/metadata/wordHint/AcmeHistory?location=crossword&file=crosswordtwokiger.jpg")
    b<CrosswordPuzzleHint> getCrosswordHint();


    @l.y.f_2("/metadata/AcmeWay")
    b<CrossWordStageLevelResponse> getWayMetadata();

    @l.y.f_2("/metadata/wordHint/AcmeWay?location=crossword&file=crosswordonekiger.jpg")
    b<CrosswordPuzzleHint> getWayCrosswordHint();

    /**
     * SPOT_DIFFERENCE is fixed in the query, so this only ever fetches that game type.
     */
    @l.y.f_2("/userGame?type=SPOT_DIFFERENCE")
    b<SpotGameResponse> getSpotGame();

    /**
     * The reply type is Object, so callers get no typed model back.
     */
    @n("/userGame")
    b<Object> postUserGame(@l.y.a SaveSpotGameRequest saveSpotGameRequests);


}
