// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

/**
 * One reason a user can give for not wanting an ad.
 */
public class FilterWord {
    private final String id;
    private final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
