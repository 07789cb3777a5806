/*
 * Forwards card reads, PIN prompts, IC card reversal and DC-data writes to the injected IO
 * objects, and tracks the PIN steps through onBoxStateChanged. A PIN prompt sets
 * BOX_PASSWORD_NEED_ATTACH_PASSWD. A six-character String PIN given to setPin is encrypted and
 * stored in mTradingData, after which the state becomes BOX_PASSWORD_INPUTED. PINs delivered as
 * TLVs change nothing, and getBoxState reports null.
 */
package com.torderel.openplatform.box.sm;

import android.os.Message;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.ICCardIO;
import com.torderel.openplatform.box.MagneticCardIO;
import com.torderel.openplatform.box.PinPadIO;
import com.torderel.openplatform.tlv.TLV;
import com.torderel.openplatform.util.EncodeUtil;
import com.torderel.openplatform.util.PinUtil;
import com.torderel.openplatform.util.RSAUtil;
import com.torderel.openplatform.util.Util;

/**
 * p60x 状态机
 */

@SuppressWarnings("WeakerAccess")
public class S300BoxStateMachine extends BaseP60XBoxStateMachine {
    /**
     * These are held here as well as in the superclass, so the overrides can reach the box and its
     * IO objects directly.
     */
    private BaseBox mBox;
    private MagneticCardIO mMagneticCardIO;
    private ICCardIO mICCardIO;
    private PinPadIO mPinPadIO;

    public S300BoxStateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO, PinPadIO pinPadIO) {
        super(name, box, magneticCardIO, icCardIO);
        Log.INSTANCE.verbose("S300BoxStateMachine init.");
        mBox = box;
        mPinPadIO = pinPadIO;
        mICCardIO = icCardIO;
        mMagneticCardIO = magneticCardIO;
    }

    @Override
    public void clearReversalInfo() {
        mICCardIO.clearICCardReversalInfo();
    }

    /**
     * Returns null on every call, so callers get no BoxState from this machine.
     */
    @Override
    public BoxState getBoxState() {
        return null;
    }

    /**
     * Reads the order number from mTradingData, asks the PIN pad, then announces
     * BOX_PASSWORD_NEED_ATTACH_PASSWD without waiting for a reply.
     */
    @Override
    public void getICCardPassword(boolean isOffLinePin) {
        String orderNumber = mTradingData.getOrderNo();
        mPinPadIO.getICCardPasswd(orderNumber, isOffLinePin);
        onBoxStateChanged(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD);
    }

    @Override
    public void getICCardReversalInfo() {
        mICCardIO.getICCardReversalInfo();
    }

    @Override
    public void getMagCardNo(String orderNo, String random, short type, String fee, int extraStatus) {
        mMagneticCardIO.readMagneticCard(orderNo, random, type, fee, extraStatus);
    }

    @Override
    public void getMagCardPassword() {
        mPinPadIO.getMagneticCardPasswd();
        onBoxStateChanged(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD);
    }

    @Override
    public void setPin(Message msg) {
        Object obj = msg.obj;
        // Anything that is not a String is dropped without a trace: no message MSG_BOX_GET_ZERO_PASSWORD, no state
        // change, and the stored PIN stays as it was.
        if (!(obj instanceof String)) {
            return;
        }

        String pin = (String) obj;

        // Only a 6-character PIN is formatted by PinUtil.dealPin, RSA-encrypted with PKCS#1
        // padding and stored as hex; any other length sends message MSG_BOX_GET_ZERO_PASSWORD and keeps the previous
        // PIN.
        if (pin.length() == 6) {
            // The hex-string key from Util is decoded to bytes before encryption, and the
            // ciphertext is stored as hex, so a PIN stored by this path is a hex string.
            byte[] dealPin = PinUtil.dealPin(pin.getBytes());
            String rsaPublicKey = Util.getRsaPubKey();
            byte[] publicKey = EncodeUtil.hexStringToByte(rsaPublicKey);
            byte[] encryptData = RSAUtil.encryptByPublicKey(publicKey, dealPin, RSAUtil.PADDING.PKCS1Padding);
            mTradingData.setPin(EncodeUtil.bytesToHexString(encryptData));
            onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
        } else {
            sendMessage(MSG_BOX_GET_ZERO_PASSWORD);
        }
    }

    @Override
    public void transactionFail(boolean isICCardTrading) {
        // Resets the terminal on every failure, whatever isICCardTrading says.
        mBox.resetTerminal();
    }

    /**
     * Passes the DC data straight to the ICCardIO; nothing is stored in the database here.
     */
    @SuppressWarnings("unused")
    @Override
    public void writeIcCardDcData(String dcData) {
        mICCardIO.writeIcCardDcData(dcData);
    }

    /**
     * Left empty, so a PIN arriving as a TLV changes neither mTradingData nor the box state.
     */
    @Override
    public void handleICCardPin(TLV pinTLV) {

    }
}
