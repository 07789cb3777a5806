// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the settings of one will check, as the verification server sends them.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public class WillParam {
    public String willType, question, answer, audio;
    public boolean passVolCheck, recordWillVideo, screenshot = true;
    public float playVolThreshold, lowestPlayVolThre, screenshotTime, willVideoBitrateFactor, left, top, borderTop, scale = 1;
    public double muteThreshold;
    public long muteTimeout, muteWaitTime, playModeWaitTime;
    public int asrRequestTimeout, asrRequestRetryCount, asrCurCount, asrRetryCount, camWidth, camHeight, camRotate, previewPicWidth, previewPicHeight;

    public String getWillType() { return willType; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getAudio() { return audio; }
    public boolean isPassVolCheck() { return passVolCheck; }
    public boolean isRecordWillVideo() { return recordWillVideo; }
    public boolean isScreenshot() { return screenshot; }
    public float getPlayVolThreshold() { return playVolThreshold; }
    public float getLowestPlayVolThre() { return lowestPlayVolThre; }
    public float getScreenshotTime() { return screenshotTime; }
    public float getWillVideoBitrateFactor() { return willVideoBitrateFactor; }
    public float getLeft() { return left; }
    public float getTop() { return top; }
    public float getBorderTop() { return borderTop; }
    public float getScale() { return scale; }
    public double getMuteThreshold() { return muteThreshold; }
    public long getMuteTimeout() { return muteTimeout; }
    public long getMuteWaitTime() { return muteWaitTime; }
    public long getPlayModeWaitTime() { return playModeWaitTime; }
    public int getAsrRequestTimeout() { return asrRequestTimeout; }
    public int getAsrRequestRetryCount() { return asrRequestRetryCount; }
    public int getAsrCurCount() { return asrCurCount; }
    public int getAsrRetryCount() { return asrRetryCount; }
    public int getCamWidth() { return camWidth; }
    public int getCamHeight() { return camHeight; }
    public int getCamRotate() { return camRotate; }
    public int getPreviewPicWidth() { return previewPicWidth; }
    public int getPreviewPicHeight() { return previewPicHeight; }

    @Override
    public String toString() {
        return "WillParam{willType=" + willType + ", question=" + question + ", recordWillVideo=" + recordWillVideo + "}";
    }
}
