/*
 * Lifecycle contract for a speech-recognition engine wrapper. BigAsrHandler calls create,
 * configure and init once, then start, then talking through resume. It calls pause when input
 * ends, and finally stop followed by destroy.
 */
package com.torderel.commonlib.utils.asr;

import androidx.annotation.Keep;

@Keep
public interface IAsrManager {
    /**
     * asr引擎配置
     */
    void configOptions(String userId, BigAsrConfig bigAsrConfig);

    /**
     * asr引擎创建
     */
    void createEngine();

    /**
     * asr引擎销毁
     */
    void destroyEngine();

    /**
     * 结束对话
     */
    void finishTalking();

    /**
     * asr引擎独立初始化
     */
    void initEngine();

    /**
     * 暂停输入
     */
    void pauseEngine();

    /**
     * 恢复输入
     */
    void resumeEngine();

    /**
     * asr引擎开启
     */
    void startEngine();

    /**
     * 引擎开启后开始输入
     */
    void startTalking();

    /**
     * 远期关闭引擎使用，使用此方法，需主动销毁destroyEngine
     */
    void stopEngine();
}
