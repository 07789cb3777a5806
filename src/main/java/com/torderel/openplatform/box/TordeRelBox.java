/*
 * Adapts a BaseBox device link and a BaseStateMachine to the ICashBox API. The constructor builds
 * a BoxResponseDispatcher, registers nine response handlers with it, and attaches a listener to
 * the box. That listener passes every device response to the dispatcher and turns connect and
 * disconnect events into state machine messages. Each handler tests whether a response is its kind
 * and returns true to claim it; most turn the response's status code into a state machine message.
 * The public methods mostly post commands to the state machine, and several skip posting when the
 * same command is already queued on its Handler.
 */
package com.torderel.openplatform.box;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.BoxRegisterResponse;
import com.torderel.openplatform.box.protocol.BoxResponseDispatcher;
import com.torderel.openplatform.box.protocol.DeviceAuthResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.FirmwareUpdateResponse;
import com.torderel.openplatform.box.protocol.IBoxResponseHandler;
import com.torderel.openplatform.box.protocol.ICCardResponse;
import com.torderel.openplatform.box.protocol.MagneticCardTracksResponse;
import com.torderel.openplatform.box.protocol.PinPadResponse;
import com.torderel.openplatform.box.protocol.RandomResponseParser;
import com.torderel.openplatform.box.protocol.Status;
import com.torderel.openplatform.box.sm.BaseStateMachine;
import com.torderel.openplatform.box.sm.StateMachine;
import com.torderel.openplatform.model.TradingData;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * iBoxPay专用IBox实现类,实现了签到的机制.
 */
public class TordeRelBox implements ICashBox {

    /**
     * Local copy of the registered state listeners, kept free of duplicates and guarded by
     * synchronizing on the list itself; destroy() empties it.
     */
    private final ArrayList<BoxStateListener> mBoxStateListeners = new ArrayList<>();

    /**
     * Claims any response that RandomResponseParser can parse and posts no state machine message
     * for it.
     */
    private final IBoxResponseHandler mRandomResponseHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "获取随机数 mRandomResponseHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            // The parsed value is discarded; only whether it is null decides the claim.
            return RandomResponseParser.parseRandomResponse(boxResponse) != null;
        }
    };

    //通用的状态错误处理
    private final IBoxResponseHandler mCommonStatusErrorHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "取消交易 mCommonStatusErrorHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            int status = boxResponse.status;
            // This matches on status alone, so a response of any type carrying
            // STATUS_READ_CARD_DATA_TIMEOUT or STATUS_TERMINAL_CANCEL_TRANSACTION is claimed here
            // and becomes CMD_BOX_CANCEL_TRADING.
            if (Status.STATUS_READ_CARD_DATA_TIMEOUT == status || Status.STATUS_TERMINAL_CANCEL_TRANSACTION == status ) {
                mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_CANCEL_TRADING);
                return true;
            }
            return false;
        }
    };

    /**
     * Handles device info replies: a successful reply is forwarded after a short delay only if it
     * comes from the connected box.
     */
    private final IBoxResponseHandler mDeviceInfoHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "获取设备信息 mDeviceInfoHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if (DeviceInfoResponse.isDeviceInfoResponse(boxResponse)) {
                if (boxResponse.status == 0) {
                    DeviceInfoResponse deviceInfoResponse = (DeviceInfoResponse) boxResponse;
                    // mBaseBox.getUDID() must not be null here, since equals is called on it; a
                    // reply whose UDID differs from the connected box drops every connection
                    // instead of being forwarded.
                    if (mBaseBox.getUDID().equals(deviceInfoResponse.getDevUDID())) {
                        // The response itself travels as the message object, posted
                        // TIMES_WAIT_TO_SEND_DEVICE_INFO (100 ms) later.
                        mStateMachine.sendMessageDelayed(BaseStateMachine.MSG_BOX_GET_DEVICE_INFO, deviceInfoResponse,
                                TIMES_WAIT_TO_SEND_DEVICE_INFO);
                    } else {
                        mBaseBox.disConnectAll();
                    }

                } else {
                    // A non-zero status is only logged, yet the response is still claimed below,
                    // so the state machine hears nothing about it.
                    Log.INSTANCE.error("获取设备信息的状态失败了");
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Turns auth replies into either CMD_BOX_DEVICE_AUTH carrying the response or
     * MSG_BOX_DEVICE_AUTH_FAIL.
     */
    private final IBoxResponseHandler mDeviceAuthHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "设备认证 mDeviceAuthHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if (DeviceAuthResponse.isDeviceAuthRespose(boxResponse)) {
                // Every recognised auth response that is not a successful DeviceAuthResponse
                // becomes MSG_BOX_DEVICE_AUTH_FAIL, so a bad type never reaches the CMD_BOX_DEVICE_AUTH path.
                if (boxResponse.status == 0
                        && boxResponse instanceof DeviceAuthResponse) {
                    Log.INSTANCE.debug("设备认证成功");
                    // The typed response is attached so the state machine receives the auth data,
                    // not just a success flag.
                    mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_DEVICE_AUTH, (DeviceAuthResponse) boxResponse);
                } else {
                    Log.INSTANCE.debug("设备认证失败");
                    mStateMachine
                            .sendMessage(BaseStateMachine.MSG_BOX_DEVICE_AUTH_FAIL);
                }
                return true;
            }
            return false;
        }
    };
    
    /**
     * Turns sign-in replies into MSG_BOX_DEVICE_REGISTER_SUC or MSG_BOX_DEVICE_REGISTER_FAIL;
     * neither message carries the response.
     */
    private final IBoxResponseHandler mDeviceRegisterHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "设备签到 mDeviceRegisterHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if (BoxRegisterResponse.isBoxRegisterResponse(boxResponse)) {
                // As with auth, a recognised response with a non-zero status or the wrong type
                // becomes MSG_BOX_DEVICE_REGISTER_FAIL.
                if (boxResponse.status == 0
                            && boxResponse instanceof BoxRegisterResponse) {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_DEVICE_REGISTER_SUC);
                } else {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_DEVICE_REGISTER_FAIL);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Maps every status of a magnetic-card reply to a state machine message; the card may turn out
     * to be an IC card, need a downgrade, or fail.
     */
    private final IBoxResponseHandler mMagneticCardHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "磁条卡 mMagneticCardHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if(MagneticCardTracksResponse.isMagneticCardResponse(boxResponse)){
                int status = boxResponse.status;
                if (status == 0 && boxResponse instanceof MagneticCardTracksResponse) {
                    MagneticCardTracksResponse magneticResponse = (MagneticCardTracksResponse) boxResponse;
                    String cardFirst6 = magneticResponse.getCardFirst6();
                    String cardLast4 = magneticResponse.getCardLast4();
                    // The card is accepted only when both the first 6 and last 4 digits are
                    // present and numeric; anything else, including masked digits or a reply too
                    // short to hold them, is sent as MSG_BOX_SWIPCARD_FAIL.
                    if (cardFirst6 != null && cardLast4 != null && Util.isNumeric(cardFirst6) && Util.isNumeric(cardLast4)) {
                        // Logging failures are caught here so they cannot stop the MSG_BOX_IS_MAGNETIC_CARD message
                        // below.
                        try {
                            BuglyLog.i("MiniCashBoxLog_buglyTag",
                                    "Receive MagneticCard: cmd=" + boxResponse.cmd + ", status=" + boxResponse.status);
                        } catch (Exception e) {
                            Log.INSTANCE.error(e, e.getMessage());
                        }
                        mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_IS_MAGNETIC_CARD, magneticResponse);
                    }else {
                        mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_FAIL);
                    }
                } else if (status == 160) {
                    // Status 160 becomes MSG_BOX_IS_ICCARD, with arg1 set to 1 by default,
                    // including when the response is not a MagneticCardTracksResponse.
                    Message cardMsg = Message.obtain();
                    cardMsg.what = BaseStateMachine.MSG_BOX_IS_ICCARD;
                    if (boxResponse instanceof MagneticCardTracksResponse) {
                        // IC卡已接触时标记为2
                        if (((MagneticCardTracksResponse) boxResponse).isIcCardTouching()) {
                            cardMsg.arg1 = 2;
                        } else {
                            cardMsg.arg1 = 1;
                        }
                    } else {
                        cardMsg.arg1 = 1;
                    }
                    mStateMachine.sendMessage(cardMsg);
                } else if (161 == status) {
                    // Status 161 always sends MSG_BOX_IS_ICCARD with arg1 2, without asking the
                    // response.
                    Message cardMsg = Message.obtain();
                    cardMsg.what = BaseStateMachine.MSG_BOX_IS_ICCARD;
                    cardMsg.arg1 = 2;
                    mStateMachine.sendMessage(cardMsg);
                } else if (status == 82) {
                    // Status 82 reports that the box is not signed in.
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_UNREGISTERD_STATE);
                } else if (status == 88) {
                    // Status 88 is a downgrade case, decided by the "allowDownGrade" trading
                    // param.
                    Map<String, String> tradingParams = getTradingParams();

                    // Missing params are treated the same as a refused downgrade: MSG_BOX_DOWNGRADE_TRADING.
                    if (tradingParams != null) {
                        String allowDownGrade = tradingParams.get("allowDownGrade");
                        // Only the exact string "true" allows the downgrade; "TRUE", an empty
                        // value or a missing key all take the refusal branch.
                        if (TextUtils.equals(String.valueOf(true), allowDownGrade)) {
                            // 允许降级操作
                            if (boxResponse instanceof MagneticCardTracksResponse) {
                                try {
                                    BuglyLog.i("MiniCashBoxLog_buglyTag", "DOWN_GRADE MagneticCard: cmd=" + boxResponse.cmd + ", status=" + boxResponse.status);
                                } catch (Exception e) {
                                    Log.INSTANCE.error(e, e.getMessage());
                                }
                                // If the downgrade is allowed but the response is not a
                                // MagneticCardTracksResponse, no message is sent at all.
                                MagneticCardTracksResponse magneticCardResponse = (MagneticCardTracksResponse) boxResponse;
                                // An allowed downgrade goes down the same MSG_BOX_IS_MAGNETIC_CARD
                                // path as a normal swipe.
                                mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_IS_MAGNETIC_CARD, magneticCardResponse);
                            }
                        } else {
                            //不允许降级操作
                            mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_DOWNGRADE_TRADING);
                        }
                    }else{
                        mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_DOWNGRADE_TRADING);
                    }
                } else if (status == Status.STATUS_READ_CARD_DATA_SWIPE_FAIL) {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_FAIL);
                } else if (status == Status.STATUS_DATA_LENGTH_ERROR) {
                    // A length error asks the box for another swipe instead of failing the trade.
                    mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_SWIPCARD);
                } else if (status == Status.STATUS_READ_CARD_DATA_ERROR) {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_FAIL);
                } else if (status == 90) {
                    // Status 90 signals low battery.
                    mStateMachine
                            .sendMessage(BaseStateMachine.MSG_BOX_LOW_POWER);
                }
                // Any status not listed above, or status 0 with the wrong type, is still claimed,
                // and no message is sent.
                return true;
            }
            return false;
        }

    };

    /**
     * Forwards PIN pad results: status 0 sends the typed response as MSG_BOX_GET_PASSWORD, and 240
     * sends MSG_BOX_GET_ZERO_PASSWORD.
     */
    private final IBoxResponseHandler mPinpadHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "获取输入密码 mPinpadHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if(PinPadResponse.isPinpadResponse(boxResponse)){
                int status = boxResponse.status;
                if (status == 0) { //已获得输入密码
                    // Status 0 with a response that is not a PinPadResponse is claimed without any
                    // message.
                    if (boxResponse instanceof PinPadResponse) {
                        PinPadResponse pinpadResponse = (PinPadResponse) boxResponse;
                        mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_GET_PASSWORD, pinpadResponse);
                    }

                } else if (status == 240) {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_GET_ZERO_PASSWORD);
                }
                // Statuses other than 0 and 240 are claimed silently.
                return true;
            }
            return false;
        }
    };

    /**
     * Handles IC card replies; success carries the typed response to the state machine, and any
     * other non-zero status counts as a failed card read.
     */
    private final IBoxResponseHandler mIcCardResponseHandler = new IBoxResponseHandler() {
        
        @Nullable @Override
        public String functionName() {
            return "ic 卡处理 mIcCardResponseHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            if(ICCardResponse.isICCardResponse(boxResponse)){
                int status = boxResponse.status;
                if (status == 0 && boxResponse instanceof ICCardResponse) {
                    ICCardResponse icCardResponse = (ICCardResponse) boxResponse;
                    try {
                        BuglyLog.i("MiniCashBoxLog_buglyTag", "receive response,IcCard: cmd=" + boxResponse.cmd + ", status=" + boxResponse.status);
                    } catch (Exception e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    // Logging happens first, inside its own try, so that a logging error cannot
                    // stop this message.
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_GET_ICCARD_DATA, icCardResponse);

                } else if (boxResponse.cmd == 2 && status == 64) {
                    // cmd 2 with status 64 has to be tested before the generic non-zero branch
                    // below, or it would become MSG_BOX_SWIPCARD_FAIL.
                    Log.INSTANCE.debug("hand ic card reversal info response");
                    mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_GET_REVERSAL_INFO);
                } else if (status != 0) {
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_FAIL);
                }

                // Status 0 with a response of the wrong type falls through every branch and is
                // claimed with no message.
                return true;
            }
            return false;
        }
    };

    /**
     * Drives the firmware update steps from getUpdateStatus(): 0 is a chunk acknowledgement, 0x5A
     * the start and -91 the finish; a non-zero status in any of them fails the update.
     */
    private final IBoxResponseHandler mFirmwareUpdateResponseHandler = new IBoxResponseHandler() {
        @Nullable @Override
        public String functionName() {
            return "固件升级 mFirmwareUpdateResponseHandler";
        }
        
        @Override
        public boolean handleResponse(BaseBoxResponse boxResponse) {
            // Matches by instanceof rather than by a static type test, so only responses already
            // built as FirmwareUpdateResponse are claimed.
            if(boxResponse instanceof FirmwareUpdateResponse){
                FirmwareUpdateResponse response = (FirmwareUpdateResponse) boxResponse;
                int updateStatus = response.getUpdateStatus();
                if(updateStatus == 0){
                    if(response.status == 0){
                        // The next serial to send is attached as a boxed Integer, for example an
                        // acknowledged serial 4 gives 5.
                        mStateMachine.sendMessage(BaseStateMachine.MSG_UPDATING_FIRMWARE, response.getUpdateSerial()+1);
                    } else {
                        Log.INSTANCE.error("firmware update response failed");
                        mStateMachine.sendMessage(BaseStateMachine.CMD_FIRMWARE_UPDATE_FAILED);
                    }
                }else if(updateStatus == 0x5A){
                    if(response.status == 0){
                        mStateMachine.sendMessage(BaseStateMachine.CMD_BEGIN_UPDATE_FIRMWARE);
                    } else {
                        Log.INSTANCE.error("firmware update Response is not success");
                        mStateMachine.sendMessage(BaseStateMachine.CMD_FIRMWARE_UPDATE_FAILED);
                    }
                }else if(updateStatus == -91){
                    if(response.status == 0){
                        mStateMachine.sendMessage(BaseStateMachine.CMD_FINISH_FIRMWARE_UPDATE);
                    } else {
                        Log.INSTANCE.error("firmware finish update Response is not success");
                        mStateMachine.sendMessage(BaseStateMachine.CMD_FIRMWARE_UPDATE_FAILED);
                    }
                }
                // Any other update status is claimed with no message.
                return true;
            }
            return false;
        }
    };

    /**
     * Delay in milliseconds before auth() posts CMD_BOX_GET_DEVICE_INFO.
     */
    private static final int TIMES_WAIT_TO_GET_DEVICE_INFO = 500;

    //发送设备信息前的延迟(毫秒)
    private static final int TIMES_WAIT_TO_SEND_DEVICE_INFO = 100;

    /**
     * Device link that supplies responses and connection events; it is destroyed together with
     * this object.
     */
    private BaseBox mBaseBox;

    /**
     * Receives every command and event; most public methods post to it rather than acting
     * directly.
     */
    private BaseStateMachine mStateMachine;

    private String mDeviceFullVersion; //设备完整版本号

    /**
     * Public and unsynchronized; it is only set and read through setTusn and getTusn in this
     * class.
     */
    public String tusn;

    /**
     * Created in the constructor and destroyed in destroy(); it holds the nine handlers.
     */
    private BoxResponseDispatcher mBoxResponseDispatcher;

    /**
     * Bridge from BaseBox callbacks into this class; it is unregistered in destroy().
     */
    private final BoxResponseListener mBoxResponseListener = new BoxResponseListener() {

        @Override
        public void onBoxResponse(BaseBoxResponse boxResponse) {

            // No filtering happens here; deciding which handler takes a response is left to the
            // dispatcher.
            mBoxResponseDispatcher.handleBoxResponse(boxResponse);
        }

        @Override
        public void onBoxStateChanged(BoxState boxState) {
            // Only the connected and disconnected states reach the state machine; every other
            // BoxState is ignored.
            switch (boxState) {
                case BOX_CONNECTD:
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_CONNECTED);
                    Log.INSTANCE.debug("on box connected.");
                    break;
                case BOX_DISCONNECTED:
                    mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_DISCONNECTED);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getDeviceFullVersion() {
        return mDeviceFullVersion;
    }

    /**
     * The dispatcher is built and filled before the listener is registered, so a response arriving
     * straight away cannot find mBoxResponseDispatcher still null.
     */
    public TordeRelBox(BaseBox aBaseBox, BaseStateMachine aStateMachine) {
        mBaseBox = aBaseBox;
        mStateMachine = aStateMachine;
        mBoxResponseDispatcher = new BoxResponseDispatcher();

        // mCommonStatusErrorHandler is registered first, before the type-specific handlers.
        mBoxResponseDispatcher.registerBoxResponseHandler(mCommonStatusErrorHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mDeviceInfoHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mDeviceAuthHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mDeviceRegisterHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mMagneticCardHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mPinpadHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mIcCardResponseHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mRandomResponseHandler);
        mBoxResponseDispatcher.registerBoxResponseHandler(mFirmwareUpdateResponseHandler);

        // From here on, box responses and state changes start flowing into this object.
        mBaseBox.registerBoxResponseListener(mBoxResponseListener);
    }

    @Override
    public void setDeviceFullVersion(String aFullversion) {
        mDeviceFullVersion = aFullversion;

    }

    public BaseBox getBaseBox() {
        return mBaseBox;
    }

    /**
     * Extra params are merged into the state machine's current TradingData when it exists, and the
     * map is then posted as a message as well.
     */
    @Override
    public void attachTradingData(Map<String, String> map) {
        if (mStateMachine != null) {
            // No merge happens when the state machine has no trading data yet; the posted message
            // still carries the map.
            TradingData tradintData = mStateMachine.getTradingData();
            if (tradintData != null) {
                tradintData.addAddtionalTradingParams(map);
            }
        } else {
            Log.INSTANCE.error("attach Trading data is null");
        }

        if (mStateMachine != null) {
            // The same map is also sent as MSG_BOX_ADD_TRADING_DATA, even when there was no trading data to merge
            // into.
            mStateMachine.sendMessage(BaseStateMachine.MSG_BOX_ADD_TRADING_DATA, map);
        }
    }

    @Override
    public void auth(String appCode) {
        if(mStateMachine == null){
            CrashReport.postCatchedException(new Throwable(
                    "mStateMachine is NULL"));
            return;
        }
        // The app code is stored before CMD_BOX_GET_DEVICE_INFO is posted, so the delayed message sees it.
        mStateMachine.mAppCode = appCode;
        // A missing Handler is reported to the crash service and the call returns, but mAppCode
        // has already been set.
        Handler iBoxHandler = mStateMachine.getHandler();
        if(iBoxHandler == null) {
            CrashReport.postCatchedException(new Throwable(
                    "mStateMachine's Handler is NULL"));
            return;
        }
        // Repeated calls within the 500 ms window post only one CMD_BOX_GET_DEVICE_INFO.
        if (!iBoxHandler.hasMessages(BaseStateMachine.CMD_BOX_GET_DEVICE_INFO)) {
            mStateMachine.sendMessageDelayed(BaseStateMachine.CMD_BOX_GET_DEVICE_INFO, TIMES_WAIT_TO_GET_DEVICE_INFO);
        }
    }

    /**
     * Unlike firmwareUpdate, this needs a non-null state machine and Handler, because neither is
     * checked before use.
     */
    @Override
    public void cancFirwareUpdate() {
        if(!mStateMachine.getHandler().hasMessages(BaseStateMachine.CMD_CANCEL_FIRMWARE_UPDATE)){
            mStateMachine.sendMessage(BaseStateMachine.CMD_CANCEL_FIRMWARE_UPDATE);
        }
        // Posts CMD_CANCEL_FIRMWARE_UPDATE and then tears down the box, the dispatcher and the state machine in the same
        // call.
        this.destroy();
    }

    @Override
    public void connect() {
        Log.INSTANCE.debug("TorderelBox connect");
        // Opens the device link; connection results come back through
        // mBoxResponseListener.onBoxStateChanged.
        mBaseBox.connectAll();
    }

    @Override
    public void destroy() {
        Log.INSTANCE.debug("TorderelBox destroy");

        // After destroy, getDeviceFullVersion returns an empty string, not null.
        mDeviceFullVersion = "";

        mBoxStateListeners.clear();
        // The dispatcher is torn down before the box listener is removed, so the listener still
        // points at the destroyed dispatcher until the box unregisters it.
        mBoxResponseDispatcher.destroy();
        mStateMachine.exitSM();
        mBaseBox.unRegisterBoxResponseListener(mBoxResponseListener);
        mBaseBox.destroy();
    }


    /**
     * Starts a firmware update; null checks on the state machine and its Handler report to the
     * crash service instead of throwing.
     */
    @Override
    public void firmwareUpdate() {

        Log.INSTANCE.debug("device firmwareUpdate");
        if(mStateMachine == null){
            CrashReport.postCatchedException(new Throwable(
                    "mStateMachine is NULL"));
            return ;
        }
        if(mStateMachine.getHandler() == null) {
            CrashReport.postCatchedException(new Throwable(
                    "mStateMachine's Handler is NULL"));
            return ;
        }

        // A pending CMD_BOX_START_UPDATE_FIRMWARE is not duplicated.
        if(!mStateMachine.getHandler().hasMessages(BaseStateMachine.CMD_BOX_START_UPDATE_FIRMWARE)){
            mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_START_UPDATE_FIRMWARE);
        }
    }

    /**
     * This and the following getters delegate without null checks, so they need the state machine
     * or box to be present.
     */
    @Override
    public BoxState getBoxState() {
        return mStateMachine.getBoxState();
    }

    @Override
    public String getBoxUDID() {
        return mBaseBox.getUDID();
    }

    @Override
    public TradingData getTradingData() {
        return mStateMachine.getTradingData();
    }

    @Override
    public Map<String, String> getTradingParams() {
        return mStateMachine.getTradingParams();
    }

    @Override
    public String getTusn() {
        return tusn;
    }

    /**
     * Does nothing when there is no state machine; otherwise the NFC flag goes in arg1, using the
     * constants from ICashBox.
     */
    @Override
    public void inputPassword(boolean isNfcTouch) {
    	if (mStateMachine != null) {
            Message inputPasswordMsg = Message.obtain();
            inputPasswordMsg.what = BaseStateMachine.CMD_BOX_INPUT_PASSWORD;
            if (isNfcTouch) {
                inputPasswordMsg.arg1 = VALUE_IS_NFC_TOUCH;
            } else {
                inputPasswordMsg.arg1 = VALUE_IS_NOT_NFC_TOUCH;
            }
            mStateMachine.sendMessage(inputPasswordMsg);
    	}
    }

    @Override
    public boolean isConnected() {
        return mBaseBox.isConnected();
    }

    @Override
    public boolean isRegisted() {
        return mStateMachine.isRegisted();
    }

    /**
     * The local list ignores a listener that is already present, but the state machine
     * registration below runs on every call, duplicates included.
     */
    @Override
    public void registerBoxStateListener(BoxStateListener listener) {
        synchronized (mBoxStateListeners) {
            if (!mBoxStateListeners.contains(listener)) {
                mBoxStateListeners.add(listener);
            }
        }

        mStateMachine.registerBoxStateListener(listener);
    }

    @Override
    public void resetTerminal() {
        if (mStateMachine != null) {
            // Delegates directly instead of posting a message, as resetTrading does too.
            mStateMachine.resetTerminal();
        }
    }

    @Override
    public void resetTrading() {
        if(mStateMachine != null){
            // Resetting the trade is done by cancelling it in the state machine.
            mStateMachine.cancelTrading();
        }
    }
    
    @Override
    public void setSignImage(Bitmap bitmap) {
    	if(mStateMachine != null){
    		// The bitmap travels as the message object of CMD_BOX_SET_SIGN_IMAGE.
    		mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_SET_SIGN_IMAGE, bitmap);
    	}   
    }

    @Override
    public void setTusn(String tusn) {
        this.tusn = tusn;
    }

    @Override
    public void startTrading() {
        if (mStateMachine != null) {
            // This is the same message (CMD_BOX_SWIPCARD) that magnetic-card status STATUS_DATA_LENGTH_ERROR sends.
            Message startTradingMsg = mStateMachine.obtainMessage(BaseStateMachine.CMD_BOX_SWIPCARD);
            // The message comes from the state machine's own obtainMessage and carries no extra
            // data.
            mStateMachine.sendMessage(startTradingMsg);
        }
    }

    @Override
    public void trading(TradingStateCallBack callback) {
        if (mStateMachine != null) {
            // The callback travels as the message object, so trading progress goes to it through
            // the state machine.
            mStateMachine.sendMessage(BaseStateMachine.CMD_BOX_TRADING, callback);
        }
    }

    @Override
    public void updateFirmware() {

    }

    /**
     * The local list and the state machine are both updated, without checking that the listener
     * was registered.
     */
    @Override
    public void unRegisterBoxStateListener(BoxStateListener listener) {
        synchronized (mBoxStateListeners) {
            mBoxStateListeners.remove(listener);
        }
        mStateMachine.unRegisterBoxStateListener(listener);
    }

    @Override
    public void writeFiremware(File firmwareFile, int upgradeType) {
        // Only one MSG_BOX_PREPARE_UPDATE can be pending. The file goes in obj and the upgrade type in arg1.
        if (!mStateMachine.getHandler().hasMessages(BaseStateMachine.MSG_BOX_PREPARE_UPDATE)) {

            // A fresh Message is built instead of using Message.obtain(); the state machine and
            // its Handler must be non-null here.
            Message writeFrimwareMsg = new Message();
            writeFrimwareMsg.what = BaseStateMachine.MSG_BOX_PREPARE_UPDATE;
            writeFrimwareMsg.obj = firmwareFile;
            writeFrimwareMsg.arg1 = upgradeType;

            mStateMachine.sendMessage(writeFrimwareMsg);
        }
    }

}
