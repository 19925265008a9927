// Stand-in for the ad SDK's tracking event builder: collects the event's fields into a map.
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public class TrackEventBuilder {

    private final Map<String, Object> event = new HashMap<>();

    public TrackEventBuilder setTrackBackData(String trackBackData) {
        event.put("track_back_data", trackBackData);
        return this;
    }

    public TrackEventBuilder setTrackId(String trackId) {
        event.put("track_id", trackId);
        return this;
    }

    public TrackEventBuilder setAdFormat(AdFormat format) {
        event.put("ad_format", format.name());
        return this;
    }

    public TrackEventBuilder addParam(Object value, String key) {
        event.put(key, value);
        return this;
    }

    public TrackEventBuilder addParams(Map<String, ?> params) {
        event.putAll(params);
        return this;
    }

    public Map<String, Object> build() {
        return new HashMap<>(event);
    }
}
