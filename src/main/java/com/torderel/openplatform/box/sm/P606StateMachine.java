/*
 * Runs the same PIN flow as the P603i machine but has no reversal or DC-data overrides. setPin
 * turns a six-character PIN into an RSA-encrypted hex string in mTradingData and moves the box to
 * BOX_PASSWORD_INPUTED. Each prompt method moves it to BOX_PASSWORD_NEED_ATTACH_PASSWD right after
 * asking the PIN pad.
 */
package com.torderel.openplatform.box.sm;

import android.os.Message;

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
public class P606StateMachine extends BaseP60XBoxStateMachine {
    /**
     * No ICCardIO field is kept here; the IC card IO object is handed only to the superclass.
     */
    private BaseBox mBox;
    private MagneticCardIO mMagneticCardIO;
    private PinPadIO mPinPadIO;

    public P606StateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO, PinPadIO pinPadIO) {
        super(name, box, magneticCardIO, icCardIO);
        mBox = box;
        mMagneticCardIO = magneticCardIO;
        mPinPadIO = pinPadIO;
    }

    /**
     * The order number is read from mTradingData, which must already hold it when this is called.
     */
    @Override
    public void getICCardPassword(boolean isOffLinePin) {
        String orderNumber = mTradingData.getOrderNo();
        mPinPadIO.getICCardPasswd(orderNumber, isOffLinePin);
        onBoxStateChanged(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD);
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

    /**
     * Ignores the TLV and only reports BOX_PASSWORD_GETED_TRACK.
     */
    @Override
    public void handleICCardPin(TLV pinTLV) {
        onBoxStateChanged(BoxState.BOX_PASSWORD_GETED_TRACK);
    }

    @Override
    public void setPin(Message msg) {
        String pin = (String) msg.obj;

        if (pin == null || pin.length() != 6) {
            // The stored PIN is cleared before message MSG_BOX_GET_ZERO_PASSWORD, so no earlier value survives a
            // rejected entry.
            mTradingData.setPin("");
            sendMessage(MSG_BOX_GET_ZERO_PASSWORD);
            return;
        }

        // The PIN is formatted by PinUtil and encrypted with the hex-decoded public key from Util,
        // using PKCS#1 padding. It is stored as hex before BOX_PASSWORD_INPUTED is announced.
        byte[] dealPin = PinUtil.dealPin(pin.getBytes());
        String rsaPublicKey = Util.getRsaPubKey();
        byte[] publicKey = EncodeUtil.hexStringToByte(rsaPublicKey);
        byte[] encryptData = RSAUtil.encryptByPublicKey(publicKey, dealPin, RSAUtil.PADDING.PKCS1Padding);
        mTradingData.setPin(EncodeUtil.bytesToHexString(encryptData));
        onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
    }

    @Override
    public void transactionFail(boolean isICCardTrading) {
        // Resets the terminal on every failure, whatever isICCardTrading says.
        mBox.resetTerminal();
    }
}
