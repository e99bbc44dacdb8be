/*
 * Handles 401 replies by fetching a new OAuth token with the stored user's details, saving it in
 * preferences, and retrying the refused request with it in the Authorization header. authenticate
 * sets the order: refresh, read the token back from preferences, then compare with the refused
 * request. The refresh call blocks the thread OkHttp uses to run authenticate.
 */
package com.tortavex.connect.endpoints.network;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.models.OAuthData;
import com.tortavex.connect.models.OAuthRequest;
import com.tortavex.connect.models.OAuthResponse;
import com.tortavex.connect.models.UserData;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator2 implements Authenticator {

    AppPreferences session;

    public TokenAuthenticator2() {
        session = TORTAVEXConnectApplication.getInstance().getPreferences();
    }

    private void requestOAuthToken() {
        try {
            OAuthRequest request = new OAuthRequest();
            if (session.hasUserData()) {
                UserData userData = session.getUserData();
                String uid = userData.getUid();
                String firstName = userData.getFirstName();
                String lastName = userData.getLastName();
                String mail = userData.getMail();
                // All four fields must be non-empty, or no request is sent and the stored token
                // stays as it was.
                if (uid != null && !TextUtils.isEmpty(uid) &&
                        firstName != null && !TextUtils.isEmpty(firstName) &&
                        lastName != null && !TextUtils.isEmpty(lastName) && mail != null && !TextUtils.isEmpty(mail)) {
                    // 36000000 is sent with the token request and stored again with the new
                    // OAuthData below.
                    request.setToken(new OAuthRequest.Token(uid, firstName, lastName, mail, 36000000));
                    ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);

                    // execute() runs synchronously; body() is null for a non-2xx reply, which
                    // leaves the stored token untouched.
                    OAuthResponse model = apiService.requestPostToken(request).execute().body();
                    if (model != null) {
                        session.clearOAuthData();
                        session.saveOAuthData(new OAuthData(model.getAuthorization(), 36000000));
                    }
                }
            }
        } catch (IOException ex) {
            // Only IOException is caught; other exceptions pass up through authenticate to the
            // OkHttp call.
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.log(ex.getLocalizedMessage());
            firebaseCrashlytics.recordException(ex);
        }
    }

    private void addAuthorizationHeader(Request.Builder request) {
        // add Authorization header
        if (session.hasOAuthData()) {
            try {
                OAuthData model = session.getOAuthData();
                String authToken = model.getOAuthToken();
                if (model != null && authToken != null) {
                    // header() replaces any Authorization value the refused request had rather
                    // than adding a second one.
                    request.header("Authorization", authToken);
                }
            } catch (Exception ex) {
                // On failure the header stays as the failed request had it, so no retry is made.
                FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                firebaseCrashlytics.log(ex.getLocalizedMessage());
                firebaseCrashlytics.recordException(ex);
            }
        }
    }

    @Override
    public Request authenticate(Route route, Response response) {
        final Request.Builder builder = response.request().newBuilder();
        // Only a 401 triggers a refresh; for any other code the stored token is reapplied as it
        // is.
        if (response.code() == 401) {
            requestOAuthToken();
        }
        addAuthorizationHeader(builder);
        // A retry that would carry the same header as the refused request is not made (null), so
        // the caller gets the 401 rather than a run of repeated ones.
        Request retry = builder.build();
        // Example: the refused request sent token A and the refresh stores B, so the retry carries
        // B and is returned; if the refresh fails and A is still stored, both match and null is
        // returned. Two missing headers also match.
        return TextUtils.equals(retry.header("Authorization"), response.request().header("Authorization")) ? null : retry;
    }
}
