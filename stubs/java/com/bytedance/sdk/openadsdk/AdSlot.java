// Stand-in for the Pangle ad SDK: an ad request (code id, express view size in dp, ad count).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final String codeId;
    public final float expressWidth, expressHeight;
    public final int adCount;

    AdSlot(Builder b) {
        codeId = b.codeId;
        expressWidth = b.width;
        expressHeight = b.height;
        adCount = b.adCount;
    }

    public static class Builder {
        private String codeId;
        private float width, height;
        private int adCount = 1;

        public Builder setCodeId(String id) {
            codeId = id;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            width = widthDp;
            height = heightDp;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
