package com.torderel.openplatform.box.connection.audio;

/**
 * 电平信号处理后的数字发生的处理
 * 
 * <p>翻译电平为 0
 * <p>翻译电平为 1
 *
 */
public interface IBitEmitter {
    /**
     * 电平信号被翻译成 0
     */
    void sendBit0();

    /**
     * 电平信号被翻译成 1
     */
    void sendBit1();

}
