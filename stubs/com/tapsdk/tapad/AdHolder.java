// Stand-in for the ad SDK's AdHolder: the public wrapper that holds one inner ad.
package com.tapsdk.tapad;

import com.tapsdk.tapad.group.ads.DirichletAd;

public abstract class AdHolder<T extends DirichletAd<T, B>, B extends AdHolder<T, B>> {

    protected final T innerAd;

    protected AdHolder(T innerAd) {
        this.innerAd = innerAd;
    }
}
