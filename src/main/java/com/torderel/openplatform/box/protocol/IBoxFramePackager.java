package com.torderel.openplatform.box.protocol;

/**
 * One received buffer may hold several frames, so callers must handle every entry that unPackFrame
 * returns. The getters may throw FrameException on malformed frames.
 */
public interface IBoxFramePackager {
    /**
     * 获取帧数据的类型
     */
    byte getFrameType();

    /**
     * 将业务数据打包成帧数据
     *
     * @param frameData 要打包的业务数据
     * @return 帧数据
     */
    byte[] packFrame(byte[] frameData);

    /**
     * 可能返回多帧
     *
     * @param bytes 收到的字节数组
     * @return 解析后的帧数据列表，可能返回多帧
     * @throws FrameException 帧解析异常
     */
    byte[][] unPackFrame(byte[] bytes) throws FrameException;

    /**
     * 获取帧数据的会话 id
     *
     * @param frameData 待获取的帧数据
     * @return 会话 id
     */
    byte getFrameSessionID(byte[] frameData) throws FrameException;

    /**
     * 描述 : 获取帧数据的域长度
     */
    int getFrameDataLength(byte[] frameData) throws FrameException;

    /**
     * 获取校验和
     *
     * @param frameData 帧数据
     * @return 校验和
     */
    byte[] getFrameVerify(byte[] frameData) throws FrameException;
}
