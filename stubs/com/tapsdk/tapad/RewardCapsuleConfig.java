// Stand-in for the ad SDK's RewardCapsuleConfig: the reward fallback capsule settings and the
// value parsers DirichletRewardVideoInnerAd uses to read them.
package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class RewardCapsuleConfig {

    public final boolean enabled;
    public final double countdownSeconds;
    public final String variant;
    public final Set<String> adnAllowlist;

    public RewardCapsuleConfig(boolean enabled, double countdownSeconds, String variant, Set<String> adnAllowlist) {
        this.enabled = enabled;
        this.countdownSeconds = countdownSeconds;
        this.variant = variant;
        this.adnAllowlist = adnAllowlist == null ? Collections.<String>emptySet() : adnAllowlist;
    }

    public static RewardCapsuleConfig disabled() {
        return new RewardCapsuleConfig(false, 0, "", Collections.<String>emptySet());
    }

    /** true, a non-zero number, or "true" / "1" / "yes" / "on" (any case, trimmed); else false. */
    public static boolean parseBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim().toLowerCase(Locale.US);
            return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("on");
        }
        return false;
    }

    /** A JSON array, a collection or a comma separated string; entries trimmed and upper-cased. */
    public static Set<String> parseStringSet(Object value) {
        Set<String> out = new HashSet<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                add(out, array.opt(i));
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                add(out, item);
            }
        } else if (value instanceof String) {
            for (String item : ((String) value).split(",")) {
                add(out, item);
            }
        }
        return out;
    }

    private static void add(Set<String> out, Object item) {
        if (item == null || item == JSONObject.NULL) {
            return;
        }
        String s = String.valueOf(item).trim().toUpperCase(Locale.US);
        if (!s.isEmpty()) {
            out.add(s);
        }
    }
}
