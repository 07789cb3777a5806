package com.torderel.commonlib.utils.asr;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Recording backend. initSdk receives the callback that is handed captured audio chunks.
 */
@Keep
public interface IRecorder {
    /**
     * 初始化
     * @param context 上下文
     * @param callback 回调接口
     */
    boolean initSdk(Context context, RecorderCallback callback);

    /**
     * 启动录音
     */
    void startRecord();

    /**
     * 结束录音
     */
    void stopRecord();

    /**
     * 暂停录音
     */
    void pauseRecord();

    /**
     * 恢复录音
     */
    void resumeRecord();
}
