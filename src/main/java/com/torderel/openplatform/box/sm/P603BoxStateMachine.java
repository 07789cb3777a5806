package com.torderel.openplatform.box.sm;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.MagneticCardIO;
import com.torderel.openplatform.box.TradingStateCallBack;
import com.torderel.openplatform.box.protocol.DeviceAuthResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.MagneticCardTracksResponse;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.EncodeUtil;
import com.torderel.openplatform.util.PinUtil;
import com.torderel.openplatform.util.RSAUtil;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hierarchical states: a message a state does not handle (returns false) goes to its parent.
 * DefaultState is the root and always returns true, so every message stops there at the latest.
 */
public class P603BoxStateMachine extends BaseStateMachine {

    private State mDefaultState;
    private State mConnectedState;
    private State mDisconnectedState;
    private State mAuthorizingState;
    private State mRegistedState;
    private State mMagneticCardTradingState;
    private BaseBox mBox;
    private MagneticCardIO mMagneticCardIO;

    public P603BoxStateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO) {
        super(name, box);
        mBox = box;
        mMagneticCardIO = magneticCardIO;
        mDefaultState = new DefaultState();
        mConnectedState = new ConnectedState();
        mDisconnectedState = new DisconnectedState();
        mAuthorizingState = new AuthorizingState();
        mRegistedState = new RegistedState();
        mMagneticCardTradingState = new MagneticCardTradingState();

        // Parent chain: MagneticCardTrading -> Registed -> Authorizing -> Connected -> Default.
        // Registed therefore also sees messages unhandled during a card trade.
        addState(mDefaultState);
        addState(mConnectedState, mDefaultState);
        addState(mDisconnectedState, mDefaultState);
        addState(mAuthorizingState, mConnectedState);
        addState(mRegistedState, mAuthorizingState);
        addState(mMagneticCardTradingState, mRegistedState);

        // The machine starts disconnected. Connect events (1015, 1024) reach DefaultState because
        // DisconnectedState handles only 1013.
        setInitialState(mDisconnectedState);
        start();
    }

    @Override
    public void register(String transaction, String amount) {
        Log.INSTANCE.debug("P603 box need not register");
    }

    @Override
    public boolean isRegisted() {
        // MagneticCardTradingState is a child of RegistedState, so a card trade still counts as
        // registered.
        IState curState = getCurrentState();
        return (null != curState) && (curState.equals(mRegistedState) || curState.equals(mMagneticCardTradingState));
    }

    /**
     * clear reversal info
     */
    @Override
    public void clearReversalInfo() {
    }

    @Override
    public BoxState getBoxState() {
        IState curState = getCurrentState();
        if (curState == null) {
            return BoxState.NONE;
        }
        if (curState.equals(mDefaultState)) {
            return BoxState.NONE;
        } else if (curState.equals(mConnectedState)) {
            return BoxState.BOX_CONNECTD;
        } else if (curState.equals(mAuthorizingState)) {
            return BoxState.BOX_AUTHENNING;
        } else if (curState.equals(mDisconnectedState)) {
            return BoxState.NONE;
        } else {
            return BoxState.BOX_REGISTGERED;
        }
    }

    @Override
    public void authBoxDevice(String appCode) {
        mBox.authBoxDevice(appCode);
    }

    @Override
    public void getBoxInfo() {
        mBox.getBoxInfo();
    }

    @Override
    public void getICCardReversalInfo() {
    }

    @Override
    public void getICCardPassword(boolean isFirst) {
    }

    @Override
    public void writeIcCardDcData(String pin) {
    }

    @Override
    public void getMagCardNo(String timeOut, String type, short forWhat, String console, int noPINpad) {
        mMagneticCardIO.readMagneticCard(timeOut, type, forWhat, console, noPINpad);
    }

    @Override
    public void getMagCardPassword() {
        // This only reports that a password is needed. The password itself comes back later as
        // message 1058.
        onBoxStateChanged(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD);
    }

    @Override
    public void transactionFail(boolean reversal) {
    }

    public class DefaultState extends State {

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                case 1060:
                    onBoxStateChanged(BoxState.BOX_LOW_POWER);

                    break;
                case 1024:
                    Log.INSTANCE.debug("device info get");
                    // Enter Connected before asking for the info, so the 1017 reply is handled by
                    // ConnectedState and not just logged here.
                    transitionTo(mConnectedState);
                    getBoxInfo();
                    break;
                case 1017:
                    Log.INSTANCE.debug("get device info response");
                    break;
                case 1014:
                    mTradingData.resetTrading();
                    break;
                case 1016:
                    Log.INSTANCE.debug("handle the MSG_BOX_DISCONNECTED");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                case 1015:
                    onBoxStateChanged(BoxState.BOX_CONNECTD);
                    transitionTo(mConnectedState);
                    break;
                default:
                    Log.INSTANCE.error("Error, Unhandled message " + msg);
                    break;
            }
            return true;
        }
    }

    public class DisconnectedState extends State {

        @Override
        public boolean processMessage(Message message) {
            boolean res = false;
            switch (message.what) {
                case 1013:
                    Log.INSTANCE.debug("box connect fail");
                    onBoxStateChanged(BoxState.BOX_CONNECT_FAIL);
                    res = true;
                    break;
            }
            return res;
        }

    }

    public class ConnectedState extends State {

        @Override
        public void enter() {
            Log.INSTANCE.info("Connected State. Stop Scanning first.");
            onBoxStateChanged(BoxState.BOX_CONNECTD);
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean res = false;

            switch (msg.what) {
                case 1024:
                    Log.INSTANCE.info("Box Get Device Info CMD.");
                    getBoxInfo();
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO);
                    res = true;
                    break;
                case 1017:

                    Log.INSTANCE.debug("Received Device Info");
                    mDeviceInfo = (DeviceInfoResponse) msg.obj;
                    // Authorizing is requested first. The local work key branch below then
                    // requests Registed instead.
                    transitionTo(mAuthorizingState);

                    mTradingData.setDeviceInfo(mDeviceInfo);
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    UserModel userInfo = CashBoxContext.getsInstance().getUserInfo();
                    // Authorization is skipped only when a work key is already stored and the
                    // device auth flow is not "1". Otherwise the box is authorized with a fresh
                    // random.
                    if (!TextUtils.isEmpty(userInfo.getWorkkey16()) && !TextUtils.equals("1", userInfo.getDeviceAuthFlow())) {
                        if (Constants.DEBUG) {
                            Log.INSTANCE.debug("Use local wk:" + userInfo.getWorkkey16());
                        }
                        onBoxStateChanged(BoxState.BOX_REGISTGERED);
                        transitionTo(mRegistedState);
                    } else {

                        getAuthRandom();
                        authBoxDevice(mAuthRandom);
                    }
                    res = true;
                    break;
                default:
                    break;
            }

            return res;
        }
    }


    public class AuthorizingState extends State {

        @Override
        public void enter() {
            Log.INSTANCE.debug("Enter Authorizing State.");
        }

        @Override
        public boolean processMessage(Message msg) {
            // Every case except default counts as handled. The default case passes the message to
            // ConnectedState.
            boolean res = true;

            switch (msg.what) {
                case 1025:
                    onBoxStateChanged(BoxState.BOX_AUTHENNING);
                    DeviceAuthResponse deviceAuthResponse = (DeviceAuthResponse) msg.obj;
                    authDeviceNet(deviceAuthResponse, mAppCode);
                    break;
                case 1026:
                    onBoxStateChanged(BoxState.BOX_AUTHENED);
                    @SuppressWarnings("unchecked")
                    Map<String, String> infos = (Map<String, String>) msg.obj;
                    String wkmk = infos.get("wkMk");
                    String tmkIndex = infos.get("tmkIndex");
                    String wk = infos.get("wk");
                    String wk16 = Util.decryptByPublicKey(wk);
                    Log.INSTANCE.debug("---------- wkMk = " + wkmk + "; tmkIndex = " + tmkIndex);
                    // Only a 16-character decrypted key is accepted. If it is shorter or longer,
                    // or the save returns 0 or less, the failure is reported and the machine
                    // goes back to Connected.
                    if (Util.checkString(wk16) && wk16.length() == 16) {
                        int saveWK = mCashBoxContext.updateWorkKey(wk16);
                        if (saveWK > 0) {
                            onBoxStateChanged(BoxState.BOX_REGISTGERED);
                            transitionTo(mRegistedState);
                            break;
                        }
                    }
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case 1044:
                    Log.INSTANCE.debug("net error, retry.");
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case 1027:
                    Log.INSTANCE.debug("MSG_BOX_DEVICE_AUTH_FAIL.");
                    // arg1 carries the status. obj may be null, in which case only "status" is
                    // reported.
                    int status = msg.arg1;
                    com.torderel.openplatform.network.model.DeviceAuthResponse authResult = (msg.obj == null)
                            ? null : (com.torderel.openplatform.network.model.DeviceAuthResponse) msg.obj;

                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", status);
                        if (authResult != null) {
                            data.putOpt("remark", authResult.getErrorDesc());
                            data.putOpt("skip_url_by_auth_failed", authResult.getSkipUrl());
                        }
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }

                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED, data);
                    // Going back to Connected lets a new 1017 start authorization again.
                    transitionTo(mConnectedState);
                    break;
                case 1028:
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case 1017:
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    break;
                default:
                    res = false;
                    break;
            }

            return res;
        }
    }

    public class RegistedState extends State {

        private String orderNo;
        /**
         * 0 means idle, 1 means the first upload attempt, 2 means the retry. Only 1050 resets it,
         * not enter().
         */
        private int uploadImgCount = 0;
        /**
         * Blocks a second 1050 while an upload is running. enter() and exit() clear it, so any
         * transition back into this state re-arms it.
         */
        private boolean isAlreadyInUploadTradingDataState;

        @Override
        public void enter() {
            super.enter();
            orderNo = null;
            isAlreadyInUploadTradingDataState = false;
        }

        @Override
        public void exit() {
            super.exit();
            orderNo = null;
            isAlreadyInUploadTradingDataState = false;
        }


        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                case 1014:
                    // Transitioning into this same state runs exit()/enter(), which clear orderNo
                    // and the upload flag before the trading data is reset.
                    transitionTo(mRegistedState);
                    mTradingData.resetTrading();
                    break;
                case 1015:
                    onBoxStateChanged(BoxState.BOX_CONNECTD);
                    break;
                case 1016:
                    Log.INSTANCE.debug("Box Disconnected in Registed State.");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                case 1017:
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    break;
                case 1032:
                    // A non-empty payment method means a swipe is already in progress, so a
                    // repeated 1032 is only logged.
                    if (TextUtils.isEmpty(mTradingData.getPaymentMethod())) {
                        onBoxStateChanged(BoxState.BOX_SWIPING_CARD);

                        mBaseUserModel = mCashBoxContext.getUserInfo();
                        mReverseTimes = 0;

                        // "2" marks a magnetic card payment. 1035 and 1067 clear it to allow the
                        // next swipe.
                        mTradingData.setPaymentMethod("2");
                        mTradingData.setWrongPasswordAndTryAgain(false);
                        Log.INSTANCE.info("msg payment model = " + mTradingData);
                        // The order number is requested once and reused by later swipes until 1069
                        // or a re-entry clears it.
                        if (TextUtils.isEmpty(orderNo)) {
                            requestOrderNo();
                        } else {
                            sendMessage(1068, orderNo);
                        }
                    } else {
                        BuglyLog.e("MiniCashBoxLog_buglyTag", "is already in trading status");
                    }
                    break;
                case 1035:
                    Log.INSTANCE.debug("swipecard failed");
                    mTradingData.setPaymentMethod(null);
                    onBoxStateChanged(BoxState.BOX_SWIPECARD_FAIL);
                    break;
                case 1033:
                    Log.INSTANCE.debug("is ICCard, it's impossible.");
                    break;
                case 1034:
                    Log.INSTANCE.info("Get Is Magnetic card msg.");
                    // Switch first so that the 1045 sent below is handled by
                    // MagneticCardTradingState.
                    transitionTo(mMagneticCardTradingState);

                    MagneticCardTracksResponse tracksResponse = (MagneticCardTracksResponse) msg.obj;
                    mTradingData.setTrack(tracksResponse.getTrackCipherText());

                    // The card number is stored masked. For example, first 6 "622848" and last 4
                    // "1234" give "622848******1234".
                    String cardno = tracksResponse.getCardFirst6() + "******"
                            + tracksResponse.getCardLast4();
                    mTradingData.setCardNo(cardno);
                    sendMessage(1045);
                    break;
                case 1058:
                    @SuppressWarnings("unchecked")
                    Map<String, String> userData = (Map<String, String>) msg.obj;
                    // The plain password is taken out of the map before it is merged into the
                    // trading params, so it never goes into them. It is sent on as 1048 and
                    // encrypted in MagneticCardTradingState.
                    if (userData.containsKey("password_plain_txt")) {
                        String passwordTxt = userData.get("password_plain_txt");
                        userData.remove("password_plain_txt");
                        sendMessage(1048, passwordTxt);
                    }
                    mTradingData.addAddtionalTradingParams(userData);
                    break;
                case 1057:
                    onBoxStateChanged(BoxState.BOX_DOWNGRADE_TRADING);
                    downGradeTrading(4);
                    break;
                case 1068:
                    // A non-String obj leaves orderNo unchanged and no card read starts.
                    if (msg.obj instanceof String) {
                        orderNo = (String) msg.obj;
                        readCard(orderNo, 4);
                    } else {
                        Log.INSTANCE.error("OrderNo is NUll");
                    }
                    break;
                case 1036:
                    Log.INSTANCE.debug("Cancel trading.");
                    transitionTo(mRegistedState);
                    cancelTrading();
                    break;
                case 1037:
                case 1038:
                    break;
                case 1050:
                    // A duplicate 1050 does not replace the stored callback.
                    if (isAlreadyInUploadTradingDataState == false) {
                        isAlreadyInUploadTradingDataState = true;
                        mTradingStateCallback = (TradingStateCallBack) msg.obj;
                        uploadImgCount = 0;
                        sendMessage(1061);
                    } else {
                        Log.INSTANCE.error("is already in trading state");
                    }
                    break;
                case 1061:
                    uploadImgCount = 1;
                    // First signature upload attempt, with a 7000 timeout.
                    uploadSignatureImg(mImgUploadRequestCallback, 7000);
                    break;
                // This box does not upgrade the work key, so the pre-trade is failed with a fixed
                // code.
                case 1067://603不需要升级WK
                    mTradingData.setPaymentMethod(null);
                    Log.INSTANCE.error("needn't upgrade work key,because that it is work for 603");
                    onPreTradeFail("box-50439");
                    break;
                case 1046:
                    JSONObject jsonData;
                    // A missing or non-JSON obj is reported as an empty object.
                    if (msg.obj instanceof JSONObject) {
                        jsonData = (JSONObject) msg.obj;
                    } else {
                        jsonData = new JSONObject();
                    }

                    // Result code "447" sends the box back to authorization. The failure is still
                    // reported below.
                    if (TextUtils.equals("447", jsonData.optString("resultCode"))) {
                        transitionTo(mAuthorizingState);
                        getAuthRandom();
                        authBoxDevice(mAuthRandom);
                    }

                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, jsonData);
                    break;
                case 1062:
                    trading();
                    break;
                case 1064:
                    trading();
                    break;
                case 1069:
                    if (mBox != null) {
                        mBox.resetTerminal();
                    }
                    orderNo = null;
                    break;
                case 1063:
                    // The first failure retries once with double the timeout (14000). A second
                    // failure reports a network error and drops the callback.
                    if (uploadImgCount == 1) {
                        uploadImgCount = 2;
                        uploadSignatureImg(mImgUploadRequestCallback, 14000);
                    } else {
                        if (mTradingStateCallback != null)
                            mTradingStateCallback.onNetError();
                        mTradingStateCallback = null;
                    }
                    break;
                case 1049:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    mTradingData.setSignatureImg(bitmap);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    public class MagneticCardTradingState extends State {

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                case 1045:
                    // PIN key data arrives in the message Bundle, not in obj.
                    String password = msg.getData().getString("remark");
                    String pinKeyValue = msg.getData().getString("DATA");
                    JSONObject data = new JSONObject();
                    try {
                        data.put("remark", password);
                        data.put("DATA", pinKeyValue);
                    } catch (Exception e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_SUCSUS, data);
                    break;
                case 1046:
                    JSONObject data2 = new JSONObject();
                    try {
                        if (msg.obj instanceof String) {
                            data2.put("resultCode", (String) msg.obj);
                        }
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, data2);
                    break;
                case 1048:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
                    String pin = (String) msg.obj;

                    // The PIN is formatted by PinUtil.dealPin, RSA-encrypted with the configured
                    // public key using PKCS#1 padding, and stored as a hex string.
                    String base64Pin = EncodeUtil.bytesToHexString(RSAUtil
                            .encryptByPublicKey(EncodeUtil.hexStringToByte(Util.getRsaPubKey()),
                                    PinUtil.dealPin(pin.getBytes()), RSAUtil.PADDING.PKCS1Padding));
                    mTradingData.setPin(base64Pin);
                    Log.INSTANCE.debug("MSG_GET_PASSWORD: pin data is " + base64Pin);
                    // Clearing the IC card data marks this trade as a magnetic card trade.
                    mTradingData.setICCard(null);
                    break;
                case 1047:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTING);
                    getMagCardPassword();
                    break;
                case 1059:
                    break;
                case 1032:
                    // Clear the payment method, then let the parent state handle the swipe
                    mTradingData.setPaymentMethod(null);

                    return false;
                default:
                    return false;
            }

            return true;
        }
    }
}
