// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

/**
 * The "personalised ads" entry offered beside the dislike reasons.
 */
public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
