// Stand-in for the ad SDK's entry point: version and init, answered on the main thread like the real SDK.
package com.tapsdk.tapad.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.AdConfigManager;

public final class DirichletSdk {

    public static final int INIT_ERROR_CONTEXT = 1000;
    public static final int INIT_ERROR_MEDIA_ID = 1001;
    public static final int INIT_ERROR_MEDIA_KEY = 1002;

    private static volatile DirichletAdConfig initConfig;

    private DirichletSdk() {
    }

    public static int getVersion() {
        return 40207003;
    }

    /**
     * Checks the settings at once and answers later on the main thread. Only a successful answer
     * stores the config, so loads made before it still answer onError.
     */
    public static void init(Context ctx, DirichletAdConfig config, Callback cb) {
        final int code;
        final String message;
        if (ctx == null) {
            code = INIT_ERROR_CONTEXT;
            message = "context is null";
        } else if (config == null || config.mMediaId <= 0) {
            code = INIT_ERROR_MEDIA_ID;
            message = "media id must be a positive number";
        } else if (TextUtils.isEmpty(config.mMediaKey == null ? null : config.mMediaKey.trim())) {
            code = INIT_ERROR_MEDIA_KEY;
            message = "media key is blank";
        } else {
            code = 0;
            message = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code != 0) {
                if (cb != null) {
                    cb.onInitFail(code, message);
                }
                return;
            }
            initConfig = config;
            AdConfigManager.getInstance().adConfig = config;
            if (cb != null) {
                cb.onInitSuccess();
            }
        });
    }

    /** True once an init has answered onInitSuccess. */
    static boolean isInitialized() {
        return initConfig != null;
    }

    public interface Callback {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }
}
