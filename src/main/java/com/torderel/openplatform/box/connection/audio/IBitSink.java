package com.torderel.openplatform.box.connection.audio;

/**
 * 处理音频数据Bit的接口
 * 
 * 根据标准协议对电平数据进行bit信号的转换，转换为0或1
 * 
 */
public interface IBitSink {

    /**
     * 重置状态机的数据
     */
    void init();

    /**
     * 处理音频输入的Bit0数据
     * 
     * @throws AudioDriverBitParityException
     */
    void receiveBit0() throws AudioDriverBitParityException;

    /**
     * 处理音频输入的Bit1数据
     * 
     * @throws AudioDriverBitParityException
     */
    void receiveBit1() throws AudioDriverBitParityException;

}
