/*
 * Handles the asynchronous result of one reward-verify POST and shares a retry counter across all
 * attempts for the same reward. A network failure or a non-2xx response decrements the counter and
 * calls sendVerifyRequest again while the counter stays positive. When it reaches zero, an event
 * of type 51 is reported with the track id and error details. A successful response needs nothing
 * beyond closing it.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.DirichletAdRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VerifyCallback implements Callback {

    /**
     * These fields hold everything needed to send the same verify request again on retry.
     */
    public final DirichletRewardVideoInnerAd.RewardListener listener;
    public final AtomicInteger retryCounter;
    public final DirichletRewardVideoInnerAd ad;
    public final DirichletAdRequest request;

    public VerifyCallback(DirichletAdRequest request, DirichletRewardVideoInnerAd.RewardListener listener, DirichletRewardVideoInnerAd ad, AtomicInteger retryCounter) {
        this.listener = listener;
        this.retryCounter = retryCounter;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Starting from 3, successive failures take the counter to 2 and 1, each followed by a
        // retry, and then to 0, which triggers the report, so at most three requests go out.
        int count = retryCounter.decrementAndGet();
        if (count > 0) {
            listener.sendVerifyRequest(ad, request, retryCounter);
        } else {
            HashMap<String, Object> args = new HashMap<>();
            args.put("ad_track_id", ad.trackId);
            // With no HTTP status available, the report uses code -1 plus the exception's message
            // and stack trace.
            args.put("error_code", -1);
            args.put("error_msg", e.getMessage());
            args.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
            EventReporter reporter = EventReporter.getInstance();
            reporter.report(51, args);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp's isSuccessful covers codes 200 to 299. Any other status is retried like a
        // network failure, and the final report carries the status code, message and body text.
        if (!response.isSuccessful()) {
            int count = retryCounter.decrementAndGet();
            if (count > 0) {
                listener.sendVerifyRequest(ad, request, retryCounter);
            } else {
                HashMap<String, Object> args = new HashMap<>();
                args.put("ad_track_id", ad.trackId);
                args.put("error_code", response.code());
                args.put("error_msg", response.message());
                args.put("error_request_body", response.body() == null ? null : response.body().string());
                EventReporter reporter = EventReporter.getInstance();
                reporter.report(51, args);
            }
        }
        // Every response is closed, so its connection and body are released.
        response.close();
    }
}
