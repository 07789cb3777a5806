package com.torderel.openplatform.box.connection.audio;

/**
 * 音频驱动器配置接口
 *
 */
public interface IAudioDriverConfig {

    /**
     * 音频发生前先延迟时间
     * 
     * @return 耳机线准备时间
     */
    int getWaitBeforeRecord();

    /**
     * 启动音频前主动上送信号的个数
     * 
     * @return leading的音频个数
     */
    int getLeadingNumber();

    /**
     * 音频驱动处理响应方法的名称
     * 
     * @return 处理响应音频的方法名称
     */
    String getHandleResponseMethod();

    /**
     * 响应驱动处理音频的方法需要的参数
     * 
     * @return 处理方法需要的参数
     */
    String[] getHandleResponseMethodParameter();

    /**
     * 最大支持的峰值
     * 
     * @return 最大支持的峰值
     */
    int getMaxPeak();

    /**
     * 最小支持的峰值
     * 
     * @return 最小支持的峰值
     */
    int getMinFoot();

    /**
     * 收到音频后需要丢弃的噪音数量
     * 
     * @return 需要丢弃的噪音数量
     */
    int getRedundance();

    /**
     * 是否使用标准正弦波形
     * 
     * @return 是否使用标准正弦波形
     */
    boolean getUseSine();

    /**
     * 收到音频后,延迟时间
     * 
     * @return 延迟时间
     */
    int getWaitAfterRecord();

}
