package com.minozo.busbankdriver.service;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the session token header to every request of the client; before login (no token yet, e.g.
 * SplashActivity's getProperties) requests go out without it.
 */
public class TokenInterceptor implements Interceptor {

    private final String headerName;
    private final String value;

    public TokenInterceptor(String headerName, String value) {
        this.headerName = headerName;
        this.value = value;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (value == null) return chain.proceed(chain.request());
        return chain.proceed(chain.request().newBuilder().addHeader(headerName, value).build());
    }
}
