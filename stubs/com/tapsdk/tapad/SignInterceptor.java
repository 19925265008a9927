// Stand-in for the ad SDK's request signing interceptor: passes requests on unchanged.
package com.tapsdk.tapad;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {

    private final Credentials credentials;

    public SignInterceptor(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
