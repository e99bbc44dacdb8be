/*
 * Fails each request fast with an ApiException of type NO_INTERNET when NetworkUtils reports no
 * network, and otherwise passes the request on unchanged.
 */
package com.tortavex.connect.endpoints.network;

import android.content.Context;

import com.tortavex.connect.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * custom  interceptor to check for the available network
 */
public class NetworkInterceptor implements Interceptor {

    /**
     * The context is held for the interceptor's lifetime and used for each network check.
     */
    private Context context;

    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if(NetworkUtils.isNetworkAvailable(context)) {

            Request newRequest = chain.request();

            return chain.proceed(newRequest);
        }else {
            // ApiException is an IOException, so OkHttp reports it as a call failure.
            // ErrorMapper.mapThrowable then keeps the NO_INTERNET type.
            throw new ApiException(ApiException.ErrorType.NO_INTERNET);
        }
    }
}
