/*
 * Builds the User-Agent string once, at construction, from the application's package name, its
 * version name, the Android release and the device model. It then sets that string on each
 * outgoing request, replacing any value the request already has.
 */
package com.tortavex.connect.endpoints;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tortavex.connect.TORTAVEXConnectApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app, its version and the device's Android version in the User-Agent header of every
 * request.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor() {
        Context context = TORTAVEXConnectApplication.getInstance();
        // Stays empty if the lookup fails, giving "package/ (Android release; model)".
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        userAgent = context.getPackageName() + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The same prebuilt string is reused for every request; nothing is looked up per call.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
