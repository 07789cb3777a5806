package com.torderel.openplatform.box.connection.audio;

/**
 * 处理音频数据Byte的接口
 * 
 * 这里定义了处理音频转换数据的接口，即如何处理按照标准协议转换的数据数据,这里只是认识端的数据,
 * 具体处理数据,比如校验发生在实现类中
 * 
 *
 */
public interface IByteEmitter {
    /**
     * 将数据发出电平信号转换的Byte数据
     * 
     * @param hex 音频信号转换的数据
     */
    void sendByte(byte hex);

}
