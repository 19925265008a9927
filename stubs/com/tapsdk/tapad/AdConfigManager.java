// Stand-in for the ad SDK's AdConfigManager: holds the media config stored by a good init and
// the code-bit settings per space id, read once from the classpath resource /dirichlet_codebit.json
// (stubs/dirichlet_codebit.json). A space id with no entry uses the "default" entry.
package com.tapsdk.tapad;

import android.util.Log;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class AdConfigManager {

    public static final String SETTINGS_RESOURCE = "/dirichlet_codebit.json";

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public volatile DirichletAdConfig adConfig;

    private JSONObject settings;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The "default" entry overlaid with the entry named by the space id, key by key. */
    public synchronized AdCodeBitConfig getCodeBitConfig(long spaceId) {
        if (settings == null) {
            settings = readSettings();
        }
        JSONObject merged = new JSONObject();
        copy(settings.optJSONObject("default"), merged);
        copy(settings.optJSONObject(String.valueOf(spaceId)), merged);
        return AdCodeBitConfig.fromSettings(spaceId, merged);
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                to.put(key, from.get(key));
            } catch (Exception ignored) {
            }
        }
    }

    private static JSONObject readSettings() {
        try (InputStream in = AdConfigManager.class.getResourceAsStream(SETTINGS_RESOURCE)) {
            if (in == null) {
                Log.w("TapAD", SETTINGS_RESOURCE + " not found, built-in defaults used");
                return new JSONObject();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w("TapAD", "cannot read " + SETTINGS_RESOURCE + ": " + e);
            return new JSONObject();
        }
    }
}
