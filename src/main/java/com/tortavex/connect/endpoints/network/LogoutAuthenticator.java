/*
 * Watches for responses that end the session. OkHttp calls authenticate for a 401 reply. When the
 * reply's JSON body also has result.code 400, it stops the background service, resets the room
 * database counters, clears the stored preferences, clears WebView cookies on the main thread and
 * opens the login screen for the build flavour. It always returns null, so OkHttp never retries
 * and the 401 reaches the caller. TokenAuthenticator uses the same body parsing but reacts to
 * result code 403 instead.
 */
package com.tortavex.connect.endpoints.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.Bluetooth.services.BackgroundService;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.view.activity.LoginActivity;
import com.tortavex.connect.view.activity.RNAIPLLoginWelcomeActivity;

import okio.GzipSource;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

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
 * custom authenticator class that clears the session and redirects to login when the server rejects it
 */
public class LogoutAuthenticator implements Authenticator {

    /**
     * reads "result.code" from the json body of the response, 0 if it cannot be read
     */
    private int getResultCode(Response response) {
        // Reads a copy of the body, so the bytes stay in the source's buffer and the body can
        // still be read afterwards.
        ResponseBody body;
        try {
            body = response.body();
            // No body gives 0, which never matches the 400 that authenticate looks for.
            if (body == null) {
                return 0;
            }

            // An unknown length is -1, so only a body declared empty skips the parsing below.
            long contentLength = body.contentLength();
            Headers responseHeaders = response.headers();
            okio.BufferedSource source = body.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);

            // After the full request, this buffer holds the whole body.
            okio.Buffer buffer = source.getBuffer();

            // The compressed bytes are cloned and inflated into a fresh buffer, so the original
            // compressed content stays in the source.
            if ("gzip".equalsIgnoreCase(responseHeaders.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new okio.Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    // The gzip source is closed even when inflating throws.
                    if (gzippedResponseBody != null)
                        gzippedResponseBody.close();
                }
            }

            // UTF-8 is used unless the Content-Type names another charset.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }

            // A length of -1 (unknown) still passes, so chunked replies are parsed.
            if (contentLength != 0) {
                String string = buffer.clone().readString(charset);
                if (!TextUtils.isEmpty(string)) {
                    // Text that is not a JSON object throws here; the outer catch turns that into
                    // 0.
                    JSONObject object = new JSONObject(string);
                    try {
                        // A code given as a string fails the Integer cast. The outer catch handles
                        // that failure and returns 0.
                        return (Integer) object.getJSONObject("result").get("code");
                    } catch (JSONException e) {
                        // A missing "result" object or "code" key lands here, and the method
                        // returns 0.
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
     * The intent names BackgroundService, so stopService stops that service.
     */
    private static Intent createServiceIntent(final Context context) {
        return new Intent(context, BackgroundService.class);
    }

    private void clearCookies() {
        // Removal is posted to the main thread, so it runs later and may finish after the login
        // activity has started.
        new Handler(Looper.getMainLooper()).post(() -> {
            CookieManager cookieManager = CookieManager.getInstance();
            // Both branches remove session and persistent cookies.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Used on API 22 and above; the callback ignores the result.
                cookieManager.removeAllCookies(value -> {
                    // a callback which is executed when the cookies have been removed
                });
            } else {
                // Reached only on API 21 and below.
                cookieManager.removeAllCookie();
            }
        });
    }

    /**
     * Uses the same flavour test as ApiServiceFactory.createConfiguredApi: the "myTortavexProd"
     * literal is checked against the TORTAVEX pair first, then the RNAIPL pair.
     */
    private void redirectToLogin() {
        Intent intent = null;

        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod)))
            intent = new Intent(TORTAVEXConnectApplication.getInstance(), LoginActivity.class);
        else if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod)))
            intent = new Intent(TORTAVEXConnectApplication.getInstance(), RNAIPLLoginWelcomeActivity.class);
        // With no matching flavour the session is still cleared but no screen opens.
        if (intent == null)
            return;
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP removes
        // activities above an existing login activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TORTAVEXConnectApplication.getInstance().startActivity(intent);
    }

    /**
     * helper method to stop the background service for bluetooth
     */
    private void stopBackgroundService() {

        // A failure to stop the service goes to Crashlytics and does not stop the rest of the
        // logout.
        try {
            // The service is stopped only when its static flag says it is running.
            if (BackgroundService.isRunning) {
                Context context = TORTAVEXConnectApplication.getInstance();

                TORTAVEXConnectApplication.getInstance().stopService(createServiceIntent(context));
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
    }

    /**
     * Runs on OkHttp's thread for the failed call, so every step here blocks that call until it
     * returns.
     */
    @Override
    public Request authenticate(Route route, Response response) {
        try {

            // The && stops the body being read unless the status is already 401.
            if (response.code() == 401 && getResultCode(response) == 400) {

                // The steps run in order. An exception skips the steps after it but not the
                // redirect below.
                try {

                    stopBackgroundService();
                    // The database reset takes the application as its context.
                    TortavexRoomDataBase.resetAutoIncrement(TORTAVEXConnectApplication.getInstance());
                    TORTAVEXConnectApplication.getInstance().getPreferences().clearAll();

                    clearCookies();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the inner try, so the redirect happens even when cleanup failed partway.
                redirectToLogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null for every response, so this authenticator never makes a retry request.
        return null;
    }
}
