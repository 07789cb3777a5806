// Stand-in for the Kuaishou ad SDK: an ad request (placement id and ad count); the stand-in loads no ad, so none is kept.
package com.kwad.sdk.api;

public class KsScene {
    public void setAdNum(int adNum) {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int num) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
