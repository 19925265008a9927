// Stand-in for the ad SDK's DirichletAd: the base of every inner (network) ad, holding its
// listener, track id, code-bit config, request and validity.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import com.tapsdk.tapad.AdHolder;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DirichletAd<T extends DirichletAd<T, B>, B extends AdHolder<T, B>> {

    private final IDirichletAdListener<T, B> listener;
    public String trackId;
    public AdCodeBitConfig config;
    public DirichletAdRequest adSlot;
    protected B outerAd;
    private volatile boolean valid = true;

    protected DirichletAd(IDirichletAdListener<T, B> listener) {
        this.listener = listener;
    }

    public abstract AdType getAdType();

    public IDirichletAdListener<T, B> getListener() {
        return listener;
    }

    public void setOuterAd(B outerAd) {
        this.outerAd = outerAd;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** The ad's own screens, top first (what the reward fallback dismisses). */
    public List<Activity> getAdActivities() {
        return Collections.emptyList();
    }

    public void destroy() {
        valid = false;
        listener.onDestroy(this);
    }

    public Map<String, Object> getDirichletExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("track_id", trackId);
        info.put("space_id", config == null ? 0L : config.getSpaceConfig().spaceId);
        info.put("ad_codebit_id", config == null ? "" : config.getNetworkSpaceId());
        info.put("adn", config == null ? "" : config.networkType.getName());
        return info;
    }

    public void win(long price) {
        listener.mediaWin(this, price);
    }

    public void loss(long price, String lossReason, String winnerAdnId) {
        listener.mediaLoss(this, price, lossReason, winnerAdnId);
    }
}
