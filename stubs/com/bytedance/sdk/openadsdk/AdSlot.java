/* Stand-in for the ad SDK's AdSlot: the code id and the expected express view size; other settings are ignored. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float expressWidth;
    private float expressHeight;

    private AdSlot() {
    }

    String getCodeId() {
        return codeId;
    }

    float getExpressWidth() {
        return expressWidth;
    }

    /**
     * In dp; 0 means the height follows the content.
     */
    float getExpressHeight() {
        return expressHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * The stand-in always answers with one ad.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
