// Stand-in for the Kuaishou ad SDK: video play options, kept as plain values.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable, dataFlowAutoStart;

    KsAdVideoPlayConfig(boolean videoSoundEnable, boolean dataFlowAutoStart) {
        this.videoSoundEnable = videoSoundEnable;
        this.dataFlowAutoStart = dataFlowAutoStart;
    }

    public static class Builder {
        private boolean sound, autoStart;

        public Builder videoSoundEnable(boolean enable) {
            sound = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean enable) {
            autoStart = enable;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(sound, autoStart);
        }
    }
}
