// Stand-in for the ad SDK's internal ad request, passed to the interstitial screen as an intent extra.
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRequest implements Parcelable {

    public final long spaceId;

    public AdRequest(long spaceId) {
        this.spaceId = spaceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spaceId);
    }

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in.readLong());
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };
}
