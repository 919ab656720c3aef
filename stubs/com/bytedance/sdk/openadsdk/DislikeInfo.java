/* Stand-in for the ad SDK's DislikeInfo: one fixed dislike reason and the personalisation prompt. */
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords =
            Collections.singletonList(new FilterWord("1", "不感兴趣"));
    private final PersonalizationPrompt personalizationPrompt = new PersonalizationPrompt("个性化推荐");

    DislikeInfo() {
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
