/*
 * Drives a box whose PIN pad returns an already encrypted PIN, so nothing here encrypts. The
 * prompt methods only ask the PIN pad and leave the state as it is. The PIN later arrives either
 * as a PinPadResponse in setPin or as a TLV in handleICCardPin. Both paths store it in
 * mTradingData before announcing BOX_PASSWORD_INPUTED.
 */
package com.torderel.openplatform.box.sm;

import android.os.Message;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.ICCardIO;
import com.torderel.openplatform.box.MagneticCardIO;
import com.torderel.openplatform.box.PinPadIO;
import com.torderel.openplatform.box.protocol.PinPadResponse;
import com.torderel.openplatform.tlv.TLV;

/**
 * p60x 状态机
 */

public class P608StateMachine extends BaseP60XBoxStateMachine {
    private BaseBox mBox;
    private MagneticCardIO mMagneticCardIO;
    private PinPadIO mPinPadIO;

    public P608StateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO, PinPadIO pinPadIO) {
        super(name, box, magneticCardIO, icCardIO);
        mBox = box;
        mMagneticCardIO = magneticCardIO;
        mPinPadIO = pinPadIO;
    }

    /**
     * Unlike the other P60X machines, no state change follows the request; the state moves only
     * once a PIN comes back.
     */
    @Override
    public void getICCardPassword(boolean isOffLinePin) {
        String orderNumber = mTradingData.getOrderNo();
        mPinPadIO.getICCardPasswd(orderNumber, isOffLinePin);
    }

    /**
     * Only forwards the request; the box state stays unchanged until setPin or handleICCardPin
     * runs.
     */
    @Override
    public void getMagCardPassword() {
        mPinPadIO.getMagneticCardPasswd();
    }

    @Override
    public void handleICCardPin(TLV pinTLV) {
        // A non-null TLV's value is stored as the PIN as it is; a null TLV clears the PIN and
        // sends message MSG_BOX_GET_ZERO_PASSWORD.
        if (pinTLV != null) {
            mTradingData.setPin(pinTLV.getValue());
            onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
        } else {
            mTradingData.setPin("");
            sendMessage(MSG_BOX_GET_ZERO_PASSWORD);
        }
    }

    /**
     * msg.obj must be a PinPadResponse; its data is stored with no length check and no further
     * encryption.
     */
    @Override
    public void setPin(Message msg) {
        PinPadResponse pinResponse = (PinPadResponse) msg.obj;
        Log.INSTANCE.debug("get encrypted pin");
        mTradingData.setPin(pinResponse.getData());
        onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
    }
}
