// Stand-in for the ad SDK's render styles of an ad: displayMode 0 is full screen, any other value half screen.
package com.tapsdk.tapad.model.entities;

public class RenderStyles {

    public final int displayMode;

    public RenderStyles(int displayMode) {
        this.displayMode = displayMode;
    }
}
