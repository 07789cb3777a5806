package com.torderel.openplatform.box;

import android.graphics.Bitmap;

import com.torderel.openplatform.model.TradingData;

import java.io.File;
import java.util.Map;

/**
 * IBox对外暴露的接口,主要提供给App的一些接口.
 */
public interface ICashBox {

    /**
     * iBox设备认证.
     */
    void auth(String appCode);

    /**
     * 连接设备
     */
    void connect();

    /**
     * 释放所有资源
     */
    void destroy();

    /**
     * In TordeRelBox this also calls destroy(), releasing the box and the state machine.
     */
    void cancFirwareUpdate();

    void firmwareUpdate();

    /**
     * TordeRelBox implements this as a no-op.
     */
    void updateFirmware();

    //获取设备的当前状态
    BoxState getBoxState();

    //获取设备的ID
    String getBoxUDID();

    TradingData getTradingData();

    /**
     * 获取交易的附加参数;
     */
    Map<String, String> getTradingParams();

    String getTusn();

    void setTusn(String tusn);

    /**
     * 判断设备是否已连接.
     * @return - true 已连接
     *         - false 未连接
     */
    boolean isConnected();

    /**
     * 判断设备签到是否成功.
     * @return - true 签到成功
     *         - false 未签到成功
     */
    boolean isRegisted();

    /**
     * 注册IBox的状态监听器.
     */
    void registerBoxStateListener(BoxStateListener listener);

    /**
     * 重置设备
     */
    void resetTerminal();

    /**
     * 重置交易
     */
    void resetTrading();

    /**
     * 附加交易信息
     * @param map
     */
    void attachTradingData(Map<String, String> map);

    /**
     * 开始交易
     */
    void startTrading();

    /**
     * TordeRelBox puts VALUE_IS_NFC_TOUCH or VALUE_IS_NOT_NFC_TOUCH into arg1 of message CMD_BOX_INPUT_PASSWORD.
     */
    void inputPassword(boolean isNfcTouch);

    /**
     * In TordeRelBox, upgradeType is sent in arg1 with the file as obj.
     */
    void writeFiremware(File firmwareFile, int upgradeType);

    /**
     * 设置电子签名图片.
     * @param bitmap
     */
    void setSignImage(Bitmap bitmap);
    /**
     * 发起交易.
     * @param callback
     *            - 交易状态的回调类.
     */
    void trading(TradingStateCallBack callback);

    void unRegisterBoxStateListener(BoxStateListener listener);
    
    /** 获取设备的完整版本号. */
    String getDeviceFullVersion();

    /** 设置设备的完整版本号. */
    void setDeviceFullVersion(String aDeviceFullVersion);

    /**
     * These are the arg1 values for inputPassword: 1 for an NFC touch, 0 otherwise.
     */
    int VALUE_IS_NFC_TOUCH = 1;
    int VALUE_IS_NOT_NFC_TOUCH = 0;
}
