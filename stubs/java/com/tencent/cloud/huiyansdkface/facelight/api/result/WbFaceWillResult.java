// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the will-check part of a verification result.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceWillResult {
    private final String videoPath;

    public WbFaceWillResult(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
