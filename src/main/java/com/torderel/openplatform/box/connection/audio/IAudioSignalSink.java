package com.torderel.openplatform.box.connection.audio;

/**
 * 音频信号翻译器
 */
public interface IAudioSignalSink {

    /**
     * 初始化驱动器
     * 
     * @param parameters 自定义初始化参数
     */
    void initial(String... parameters);

    /**
     * 音频信号数据输入
     * 
     * @param droppedaudio 从耳机获得的原始音频数据
     */
    void receive(short[] droppedaudio);
}
