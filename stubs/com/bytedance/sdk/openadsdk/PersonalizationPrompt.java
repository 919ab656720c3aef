/* Stand-in for the ad SDK's PersonalizationPrompt: the personalised-ads entry of the dislike dialog. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
