package com.torderel.commonlib.utils.tts;

import androidx.annotation.Keep;

/**
 * TTS 管理接口。
 */
@Keep
public interface ITtsManager {
    /**
     * 初始化 TTS 引擎。
     */
    void initEngine();

    /**
     * 创建 TTS 引擎。
     */
    void createEngine();

    /**
     * 配置 TTS 引擎的参数、选项等。
     *
     * @param userId 用户 id
     */
    void configOptions(String userId);

    /**
     * 启动 TTS 引擎。
     */
    void startEngine();

    /**
     * 暂停 TTS 引擎运行状态。
     */
    void pauseEngine();

    /**
     * 从中断恢复运行 TTS 引擎。
     */
    void resumeEngine();

    /**
     * 开始合成和朗读文字。
     *
     * @param content  播报的文字内容
     * @param isStream 是否为流式（打字式）合成
     */
    void startSpeaking(String content, boolean isStream);

    /**
     * 暂停朗读。
     */
    void pauseSpeaking();

    /**
     * 继续朗读。
     */
    void resumeSpeaking();

    /**
     * 停止朗读。
     */
    void stopSpeaking();

    /**
     * 取消朗读任务。
     */
    void cancelSpeaking();

    /**
     * 停止 TTS 引擎。
     */
    void stopEngine();

    /**
     * 销毁 TTS 引擎。
     */
    void destroyEngine();

    /**
     * 从待合成队列取出文本并发送给合成引擎。
     */
    void triggerSynthesis();
}
