/*
 * Handles PIN entry for the P600 box. Password requests go to the pin pad, and each reply, either
 * a PinPadResponse message or an IC-card TLV, stores the PIN in the shared mTradingData. After
 * storing it, the code either reports BOX_PASSWORD_INPUTED or posts MSG_BOX_GET_ZERO_PASSWORD.
 * Card readers and message sending come from BaseP60XBoxStateMachine, whose constructor receives
 * the box and both readers.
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

public class P600BoxStateMachine extends BaseP60XBoxStateMachine {
    /**
     * Pin pad used for both magnetic-card and IC-card PIN requests; set once in the constructor.
     */
    private PinPadIO mPinPadIO;

    public P600BoxStateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO, PinPadIO pinPadIO) {
        super(name, box, magneticCardIO, icCardIO);
        // mBox is not declared in this class, so this assigns the inherited field the same box
        // passed to super.
        this.mBox = box;
        this.mPinPadIO = pinPadIO;
    }

    @Override
    public void getMagCardPassword() {
        mPinPadIO.getMagneticCardPasswd();
    }

    /**
     * The order number comes from the current trading data, and isOffLinePin is passed to the pin pad
     * unchanged.
     */
    @Override
    public void getICCardPassword(boolean isOffLinePin) {
        String orderNo = mTradingData.getOrderNo();
        mPinPadIO.getICCardPasswd(orderNo, isOffLinePin);
    }

    /**
     * A null TLV stores an empty PIN and posts message MSG_BOX_GET_ZERO_PASSWORD instead of announcing
     * BOX_PASSWORD_INPUTED.
     */
    @Override
    public void handleICCardPin(TLV tlv) {
        if (tlv != null) {
            mTradingData.setPin(tlv.getValue());
            onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
        } else {
            mTradingData.setPin("");
            sendMessage(MSG_BOX_GET_ZERO_PASSWORD);
        }
    }

    @Override
    public void setPin(Message msg) {
        // msg.obj must hold a PinPadResponse. Another type throws ClassCastException, and a null
        // obj makes getData throw NullPointerException.
        PinPadResponse response = (PinPadResponse) msg.obj;
        Log.INSTANCE.debug("get encrypted pin");
        // The PIN is stored before onBoxStateChanged runs, so anything reacting to
        // BOX_PASSWORD_INPUTED finds it already in mTradingData.
        mTradingData.setPin(response.getData());
        onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
    }
}
