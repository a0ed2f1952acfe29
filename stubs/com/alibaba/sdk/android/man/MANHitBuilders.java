// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: builder of a
// custom event hit (event label, event page, string properties).
package com.alibaba.sdk.android.man;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANHitBuilders {

    public static class MANCustomHitBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public MANCustomHitBuilder(String eventLabel) {
            hit.put("_event_label", eventLabel);
        }

        public MANCustomHitBuilder setEventPage(String eventPage) {
            hit.put("_event_page", eventPage);
            return this;
        }

        public MANCustomHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
