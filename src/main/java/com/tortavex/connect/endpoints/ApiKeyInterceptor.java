package com.tortavex.connect.endpoints;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the API client's user name and password with every request, as a Basic Authorization
 * header.
 */
public class ApiKeyInterceptor implements Interceptor {

    private final String user;
    private final String password;

    public ApiKeyInterceptor(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", Credentials.basic(user, password))
                .build();
        return chain.proceed(request);
    }
}
