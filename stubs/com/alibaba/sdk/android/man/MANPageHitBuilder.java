// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: builder of a
// page view hit (page name, referring page, string properties).
package com.alibaba.sdk.android.man;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANPageHitBuilder {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public MANPageHitBuilder(String pageName) {
        hit.put("_page_name", pageName);
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        hit.put("_refer_page", referPage);
        return this;
    }

    public MANPageHitBuilder setProperty(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(hit);
    }
}
