package com.torderel.openplatform.box;

/**
 * 读取磁条卡相关的接口.
 */
public interface MagneticCardIO {
    /**
     * 读磁条卡.
     */
    void readMagneticCard(String orderNo, String random, short trackType, String amount, int encryptMode);
}
