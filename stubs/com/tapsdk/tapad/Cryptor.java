// Stand-in for the ad SDK's Cryptor: "encodes" a string as Base64 (no real cipher).
package com.tapsdk.tapad;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Cryptor {

    public static final class Holder {
        public static final Cryptor INSTANCE = new Cryptor();
    }

    public String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
