/*
 * Adapts the shared P60X state machine to a box whose PIN pad hands back a plain PIN, which setPin
 * encrypts itself. Card reads, PIN prompts, reversal and DC-data calls go to the injected IO
 * objects. Progress is reported through onBoxStateChanged or a MSG_BOX_GET_ZERO_PASSWORD message.
 * A PIN prompt moves the box to BOX_PASSWORD_NEED_ATTACH_PASSWD. A valid six-character PIN then
 * reaching setPin is stored encrypted in mTradingData, and the state becomes BOX_PASSWORD_INPUTED.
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
public class P603iBoxStateMachine extends BaseP60XBoxStateMachine {
    /**
     * These are kept next to the copies passed to the superclass, so the overrides can call the
     * box and its IO objects directly.
     */
    private BaseBox mBox;
    private MagneticCardIO mMagneticCardIO;
    private ICCardIO mICCardIO;
    private PinPadIO mPinPadIO;

    public P603iBoxStateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO, PinPadIO pinPadIO) {
        super(name, box, magneticCardIO, icCardIO);
        mBox = box;
        mMagneticCardIO = magneticCardIO;
        mICCardIO = icCardIO;
        mPinPadIO = pinPadIO;
    }

    @Override
    public void clearReversalInfo() {
        mICCardIO.clearICCardReversalInfo();
    }

    /**
     * The order number comes from the shared mTradingData, so the order must be set before a PIN
     * is asked for. The state change follows the request without waiting for a reply.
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

    /**
     * The TLV is not read here; the call only reports BOX_PASSWORD_GETED_TRACK.
     */
    @Override
    public void handleICCardPin(TLV pinTLV) {
        onBoxStateChanged(BoxState.BOX_PASSWORD_GETED_TRACK);
    }

    @Override
    public void setPin(Message msg) {
        String pin = (String) msg.obj;

        // A null or wrong-length PIN sends message MSG_BOX_GET_ZERO_PASSWORD and leaves any PIN already in mTradingData
        // unchanged.
        if (pin == null || pin.length() != 6) {
            sendMessage(MSG_BOX_GET_ZERO_PASSWORD);
            return;
        }

        // PinUtil formats the PIN bytes and the hex public key from Util is decoded. The block is
        // RSA-encrypted with PKCS#1 padding and stored as hex before the state change, so
        // listeners of BOX_PASSWORD_INPUTED already find it in mTradingData.
        byte[] dealPin = PinUtil.dealPin(pin.getBytes());
        String rsaPublicKey = Util.getRsaPubKey();
        byte[] publicKey = EncodeUtil.hexStringToByte(rsaPublicKey);
        byte[] encryptData = RSAUtil.encryptByPublicKey(publicKey, dealPin, RSAUtil.PADDING.PKCS1Padding);
        mTradingData.setPin(EncodeUtil.bytesToHexString(encryptData));
        onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
    }

    @Override
    public void transactionFail(boolean isICCardTrading) {
        // Every failure resets the terminal, whatever isICCardTrading says.
        mBox.resetTerminal();
    }

    @SuppressWarnings("unused")
    @Override
    public void writeIcCardDcData(String dcData) {
        mICCardIO.writeIcCardDcData(dcData);
    }
}
