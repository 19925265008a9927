// Stand-in for the ad SDK's UrlBuilder: appends the given query parameters to a URL.
package com.tapsdk.tapad;

import java.util.Map;

import okhttp3.HttpUrl;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(String url, Map<String, String> params) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
