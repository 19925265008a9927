// Stand-in for the ad SDK's error reporter: logs the message with the error instead of sending it.
package com.tapsdk.tapad;

import com.tapsdk.tapad.log.TapADLogger;

public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void logError(Throwable e, StringBuilder message) {
        TapADLogger.e(message.append(e).toString(), e);
    }
}
