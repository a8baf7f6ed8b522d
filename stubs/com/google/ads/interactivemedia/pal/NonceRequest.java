// Stand-in for Google PAL's NonceRequest: what the player tells about the ad's playback, which
// the nonce carries.
package com.google.ads.interactivemedia.pal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NonceRequest {
    final Map<String, Object> values;

    private NonceRequest(Map<String, Object> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder continuousPlayback(Boolean value) {
            return set("continuous_playback", value);
        }

        public Builder descriptionURL(String value) {
            return set("description_url", value);
        }

        public Builder playerType(String value) {
            return set("player_type", value);
        }

        public Builder playerVersion(String value) {
            return set("player_version", value);
        }

        public Builder videoPlayerHeight(Integer value) {
            return set("video_player_height", value);
        }

        public Builder videoPlayerWidth(Integer value) {
            return set("video_player_width", value);
        }

        public Builder willAdAutoPlay(Boolean value) {
            return set("will_ad_autoplay", value);
        }

        public Builder willAdPlayMuted(Boolean value) {
            return set("will_ad_play_muted", value);
        }

        public Builder omidPartnerName(String value) {
            return set("omid_partner_name", value);
        }

        public Builder omidPartnerVersion(String value) {
            return set("omid_partner_version", value);
        }

        public Builder omidVersion(String value) {
            return set("omid_version", value);
        }

        public NonceRequest build() {
            return new NonceRequest(new LinkedHashMap<>(values));
        }
    }
}
