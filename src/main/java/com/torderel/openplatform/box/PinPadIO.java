package com.torderel.openplatform.box;

/**
 * PIN entry on the box.
 */
public interface PinPadIO {
    void getMagneticCardPasswd();

    void getICCardPasswd(String orderNo, boolean isOffLinePin);
}
