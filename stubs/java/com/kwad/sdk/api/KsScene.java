// Stand-in for the Kuaishou ad SDK: an ad request (placement id and ad count).
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int adNum;

    KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int num) {
            adNum = num;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
