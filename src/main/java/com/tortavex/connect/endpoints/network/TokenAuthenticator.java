package com.tortavex.connect.endpoints.network;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.models.RnaiplTokenResponse;

import okio.GzipSource;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import retrofit2.Call;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * custom authenticator class to intercept api calls and add the authentication headers
 */
public class TokenAuthenticator implements Authenticator {

    /**
     * reads "result.code" from the json body of the response, 0 if it cannot be read
     */
    private int getResultCode(Response response) {
        // Returns 0 for a missing body, a zero length, empty text, a missing "result" or "code",
        // or any exception. A code sent as a string, such as "403", fails the Integer cast, and
        // the outer catch then gives 0.
        ResponseBody body;
        try {
            body = response.body();
            if (body == null) {
                return 0;
            }

            long contentLength = body.contentLength();
            Headers responseHeaders = response.headers();
            okio.BufferedSource source = body.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);

            okio.Buffer buffer = source.getBuffer();

            // Only a Content-Encoding of gzip, in any case, is unpacked; any other encoding is
            // read as it is.
            if ("gzip".equalsIgnoreCase(responseHeaders.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new okio.Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null)
                        gzippedResponseBody.close();
                }
            }

            // UTF-8 applies when there is no content type or the type names no charset.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }

            // A contentLength of -1 (unknown length) is still parsed; only an explicit 0 is
            // skipped.
            if (contentLength != 0) {
                String string = buffer.clone().readString(charset);
                if (!TextUtils.isEmpty(string)) {
                    JSONObject object = new JSONObject(string);
                    try {
                        return (Integer) object.getJSONObject("result").get("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * helper method to call refresh access token api and updating the authentication token details
     */
    private void refreshAccessToken() {
        // Failures are logged to Crashlytics and swallowed; authenticate then finds the token
        // already stored and makes no retry.
        try {
            AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();

            String mobileNo = preferences.getMobileNo();
            ApiService apiService = ApiServiceFactory.createUploadApi(ApiService.class);
            Call<RnaiplTokenResponse> call = apiService.refreshToken("refresh_token", preferences.getRnNo(), preferences.getMobileNo(), preferences.getRefreshToken());
            retrofit2.Response<RnaiplTokenResponse> refreshResponse = call.execute();
            RnaiplTokenResponse tokenResponse = refreshResponse.body();
            // Tokens and expiry times are overwritten only when the reply has both result and
            // data.
            if (tokenResponse != null && tokenResponse.getResult() != null) {
                if (tokenResponse.getResult().getData() != null) {
                    preferences.setAccessToken(tokenResponse.getResult().getData().getAccessToken());
                    preferences.setAccessTokenTime(tokenResponse.getResult().getData().getAccessTokenExpiresAt());
                    preferences.setRefreshToken(tokenResponse.getResult().getData().getRefreshToken());
                    preferences.setRefreshTokenTime(tokenResponse.getResult().getData().getRefreshTokenExpiresAt());
                    preferences.setRnNo(preferences.getRnNo());
                    preferences.setMobileNo(preferences.getMobileNo());

                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
    }

    /**
     * helper method to add the authentication header
     *
     * @param builder request builder
     */
    private void addAuthorizationHeader(Request.Builder builder) {
        AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();
        try {
            // header() replaces the Authorization value the failed request carried, so the retry
            // uses the token stored now.
            builder.header("Authorization", "Bearer " + preferences.getAccessToken());
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
    }

    @Override
    public Request authenticate(Route route, Response response) {
        Request.Builder builder = response.request().newBuilder();
        // Only a 401 whose body has result code 403 triggers a refresh. The refresh must run
        // before the header is added so the retry picks up the new token. A retry that would carry
        // the same header as the refused request is not made (null), so the caller gets the 401.
        if (response.code() == 401 && getResultCode(response) == 403) {
            refreshAccessToken();
        }
        addAuthorizationHeader(builder);
        Request retry = builder.build();
        return TextUtils.equals(retry.header("Authorization"), response.request().header("Authorization")) ? null : retry;
    }
}
