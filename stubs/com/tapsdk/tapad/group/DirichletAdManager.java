// Stand-in for the ad SDK's manager singleton that hands out DirichletAdNative loaders.
package com.tapsdk.tapad.group;

import android.content.Context;

public final class DirichletAdManager {

    private static final DirichletAdManager INSTANCE = new DirichletAdManager();

    private DirichletAdManager() {
    }

    public static DirichletAdManager get() {
        return INSTANCE;
    }

    public DirichletAdNative createAdNative(Context context) {
        return new DirichletAdNative(context);
    }
}
