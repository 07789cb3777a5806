/*
 * Transforms a block of audio samples and reports a name for the transform.
 */
package com.torderel.openplatform.box.connection.audio;

/**
 * 音频过滤器接口
 * 
 * 符合过滤器定义的实现,对原始的音频信号进行特定的处理,过滤掉噪声等无效数据
 * 
 */
public interface IAudioSignalFilter {
    short[] filter(short[] droppedaudio);

    String getName();
}
