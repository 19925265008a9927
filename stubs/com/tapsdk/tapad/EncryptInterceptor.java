// Stand-in for the ad SDK's body encrypting interceptor: passes requests on unchanged.
package com.tapsdk.tapad;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class EncryptInterceptor implements Interceptor {

    private final Credentials credentials;

    public EncryptInterceptor(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
