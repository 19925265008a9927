// Stand-in for the ad SDK's ad entity: what the interstitial screen shows and tracks, passed to it
// as an intent extra.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AdInfo implements Parcelable {

    public final long spaceId;
    public final String trackId;
    /** Null when the ad carries no track-back data. */
    public final TrackBackData trackBackData;
    public final RenderStyles renderStyles;
    /** Milliseconds before the screen closes itself; 0 or less keeps it until closed. */
    public final long interstitialAdKeepTime;

    public AdInfo(long spaceId, String trackId, TrackBackData trackBackData, RenderStyles renderStyles,
                  long interstitialAdKeepTime) {
        this.spaceId = spaceId;
        this.trackId = trackId;
        this.trackBackData = trackBackData;
        this.renderStyles = renderStyles;
        this.interstitialAdKeepTime = interstitialAdKeepTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spaceId);
        dest.writeString(trackId);
        dest.writeString(trackBackData == null ? null : trackBackData.payload);
        dest.writeByte((byte) (renderStyles == null ? 0 : 1));
        dest.writeInt(renderStyles == null ? 0 : renderStyles.displayMode);
        dest.writeLong(interstitialAdKeepTime);
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            long spaceId = in.readLong();
            String trackId = in.readString();
            String payload = in.readString();
            boolean hasStyles = in.readByte() != 0;
            int displayMode = in.readInt();
            return new AdInfo(spaceId, trackId, payload == null ? null : new TrackBackData(payload),
                    hasStyles ? new RenderStyles(displayMode) : null, in.readLong());
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /** Opaque data the tracking events echo back. */
    public static class TrackBackData {

        public final String payload;

        public TrackBackData(String payload) {
            this.payload = payload;
        }
    }
}
