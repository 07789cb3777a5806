/*
 * Supplies the sample arrays that represent a zero bit and a one bit.
 */
package com.torderel.openplatform.box.connection.audio;

public interface IAudioWave {
    /**
     * 获得表示“0”信号的波形数据
     */
    short[] getWave0();

    /**
     * 获得表示“1”信号的波形数据
     */
    short[] getWave1();
}
