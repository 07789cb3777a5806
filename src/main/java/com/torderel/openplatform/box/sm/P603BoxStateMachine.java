/*
 * Runs a P603 card-reader box through connection, device info, authorization, registration and
 * magnetic-card trading as a tree of states, where a state that returns false from processMessage
 * passes the message up to its parent. The tree is Default at the root, with Connected and
 * Disconnected below it, then Authorizing, Registed and MagneticCardTrading nested in that order.
 * Most transitions follow replies from the box or the network, and the public methods forward
 * requests to the box or the magnetic card reader. Trading data, the device info and the callbacks
 * are fields shared with the base machine and filled in step by step across the states.
 */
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

public class P603BoxStateMachine extends BaseStateMachine {

    private State mDefaultState;
    private State mConnectedState;
    private State mDisconnectedState;
    private State mAuthorizingState;
    private State mRegistedState;
    private State mMagneticCardTradingState;
    /**
     * Kept here as well as in the base class because authBoxDevice, getBoxInfo and the
     * reset-terminal handler call the box directly.
     */
    private BaseBox mBox;
    /**
     * Used only by getMagCardNo to start a magnetic card read.
     */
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

        // Builds the tree: Connected and Disconnected hang off Default, and each of Authorizing,
        // Registed and MagneticCardTrading is the child of the one before. A message that a child
        // does not handle climbs this chain until it reaches Default, which handles every message.
        addState(mDefaultState);
        addState(mConnectedState, mDefaultState);
        addState(mDisconnectedState, mDefaultState);
        addState(mAuthorizingState, mConnectedState);
        addState(mRegistedState, mAuthorizingState);
        addState(mMagneticCardTradingState, mRegistedState);

        // The machine starts disconnected. Connect events (MSG_BOX_CONNECTED, CMD_BOX_GET_DEVICE_INFO) reach DefaultState because
        // DisconnectedState handles only MSG_BOX_CONNECT_FAIL.
        setInitialState(mDisconnectedState);
        start();
    }

    @Override
    public void register(String workKey, String mkIndex) {
        // A work key is obtained through device authorization in AuthorizingState instead, so this
        // only logs.
        Log.INSTANCE.debug("P603 box need not register");
    }

    @Override
    public boolean isRegisted() {
        // True in Registed and in its child MagneticCardTrading. It is false in every other state,
        // and also before any state is current.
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
        // MagneticCardTradingState falls through to the last branch, so an ongoing magnetic card
        // trade is still reported as BOX_REGISTGERED.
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
    public void authBoxDevice(String authRandom) {
        mBox.authBoxDevice(authRandom);
    }

    @Override
    public void getBoxInfo() {
        mBox.getBoxInfo();
    }

    @Override
    public void getICCardReversalInfo() {
    }

    @Override
    public void getICCardPassword(boolean isOffLinePin) {
    }

    @Override
    public void writeIcCardDcData(String dcData) {
    }

    @Override
    public void getMagCardNo(String orderNo, String random, short type, String fee, int extraStatus) {
        // The arguments are passed to the card reader unchanged.
        mMagneticCardIO.readMagneticCard(orderNo, random, type, fee, extraStatus);
    }

    @Override
    public void getMagCardPassword() {
        // This only reports that a password is needed. The password itself comes back later as
        // message MSG_BOX_ADD_TRADING_DATA.
        onBoxStateChanged(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD);
    }

    @Override
    public void transactionFail(boolean isICCardTrading) {
    }

    public class DefaultState extends State {

        @Override
        public boolean processMessage(Message msg) {
            // Root state: it returns true for every message, so nothing travels further up, and
            // unknown messages are only logged as errors.
            switch (msg.what) {
                case MSG_BOX_LOW_POWER:
                    onBoxStateChanged(BoxState.BOX_LOW_POWER);

                    break;
                case CMD_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("device info get");
                    // Enter Connected before asking for the info, so the MSG_BOX_GET_DEVICE_INFO reply is handled by
                    // ConnectedState and not just logged here.
                    transitionTo(mConnectedState);
                    getBoxInfo();
                    break;
                case MSG_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("get device info response");
                    break;
                case MSG_BOX_RESET_STATE:
                    // Only clears the trading data. The state does not change.
                    mTradingData.resetTrading();
                    break;
                case MSG_BOX_DISCONNECTED:
                    // Connected and Authorizing do not handle this message, so a disconnect in
                    // either of them ends up here. RegistedState handles it itself.
                    Log.INSTANCE.debug("handle the MSG_BOX_DISCONNECTED");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_BOX_CONNECTED:
                    // ConnectedState.enter reports BOX_CONNECTD on entry as well.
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
            // Every other message returns false and so is handled by DefaultState.
            boolean res = false;
            switch (message.what) {
                case MSG_BOX_CONNECT_FAIL:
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
            // Runs on each entry, so listeners hear BOX_CONNECTD whenever this state is entered.
            onBoxStateChanged(BoxState.BOX_CONNECTD);
        }

        @Override
        public boolean processMessage(Message msg) {
            // Messages other than the two below return false and go to DefaultState.
            boolean res = false;

            switch (msg.what) {
                case CMD_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.info("Box Get Device Info CMD.");
                    // This reissues the request while staying in Connected. The reply is handled
                    // by the next case.
                    getBoxInfo();
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO);
                    res = true;
                    break;
                case MSG_BOX_GET_DEVICE_INFO:

                    Log.INSTANCE.debug("Received Device Info");
                    // msg.obj must be a DeviceInfoResponse, or the cast throws.
                    mDeviceInfo = (DeviceInfoResponse) msg.obj;
                    // Setting Authorizing as the destination first means the authorization
                    // messages that follow are handled by AuthorizingState. In the stored-key
                    // branch, the later transitionTo(mRegistedState) replaces this destination.
                    transitionTo(mAuthorizingState);

                    mTradingData.setDeviceInfo(mDeviceInfo);
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    UserModel userInfo = CashBoxContext.getsInstance().getUserInfo();
                    // Authorization is skipped only when a work key is stored and the auth flow
                    // flag is not "1". For example, a stored key with flag "0" goes straight to
                    // Registed, while flag "1" forces authorization even when a key is stored.
                    if (!TextUtils.isEmpty(userInfo.getWorkkey16()) && !TextUtils.equals("1", userInfo.getDeviceAuthFlow())) {
                        if (Constants.DEBUG) {
                            Log.INSTANCE.debug("Use local wk:" + userInfo.getWorkkey16());
                        }
                        onBoxStateChanged(BoxState.BOX_REGISTGERED);
                        transitionTo(mRegistedState);
                    } else {

                        // getAuthRandom runs before authBoxDevice, which sends mAuthRandom to the
                        // box.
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
            // Starts true, so every listed case consumes its message. Only the default case passes
            // a message up to Connected.
            boolean res = true;

            switch (msg.what) {
                case CMD_BOX_DEVICE_AUTH:
                    onBoxStateChanged(BoxState.BOX_AUTHENNING);
                    DeviceAuthResponse deviceAuthResponse = (DeviceAuthResponse) msg.obj;
                    // The box's auth response is sent to the network together with mAppCode. The
                    // result comes back as one of the MSG_BOX_DEVICE_AUTH_* messages below.
                    authDeviceNet(deviceAuthResponse, mAppCode);
                    break;
                case MSG_BOX_DEVICE_AUTH_SUC:
                    onBoxStateChanged(BoxState.BOX_AUTHENED);
                    @SuppressWarnings("unchecked")
                    Map<String, String> infos = (Map<String, String>) msg.obj;
                    // msg.obj is a map of strings. The key "wk" holds the encrypted work key, and
                    // Util.decryptByPublicKey turns it into wk16.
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
                    // Reached when the key check fails or when the save returns 0 or less. The
                    // successful path leaves earlier through the inner break.
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case MSG_BOX_DEVICE_AUTH_NET_ERROR:
                    Log.INSTANCE.debug("net error, retry.");
                    // A network error is treated like a failed authorization: the machine goes
                    // back to Connected and reports the failure without extra data.
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case MSG_BOX_DEVICE_AUTH_FAIL:
                    Log.INSTANCE.debug("MSG_BOX_DEVICE_AUTH_FAIL.");
                    // arg1 carries the status. msg.obj may be null or a network-model
                    // DeviceAuthResponse, which has the same simple name as the protocol class
                    // imported above.
                    int status = msg.arg1;
                    com.torderel.openplatform.network.model.DeviceAuthResponse authResult = (msg.obj == null)
                            ? null : (com.torderel.openplatform.network.model.DeviceAuthResponse) msg.obj;

                    // putOpt leaves out null values. So status 3 with a null obj gives
                    // {"status":3}, and an error description without a skip URL adds only
                    // "remark".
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
                    // Going back to Connected lets a new MSG_BOX_GET_DEVICE_INFO start authorization again.
                    transitionTo(mConnectedState);
                    break;
                case MSG_BOX_DEVICE_AUTH_TIME_OUT:
                    // A timeout has the same effect as a network error.
                    transitionTo(mConnectedState);
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED);
                    break;
                case MSG_BOX_GET_DEVICE_INFO:
                    // Handled here so that a repeated device info reply does not reach
                    // ConnectedState, where it would start authorization again.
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

        /**
         * Order number for the current swipe. enter, exit and MSG_BOX_RESET_TERMINAL set it to
         * null.
         */
        private String orderNo;
        /**
         * 0 means idle, 1 means the first upload attempt, 2 means the retry. Only CMD_BOX_TRADING resets it,
         * not enter().
         */
        private int uploadImgCount = 0;
        /**
         * Blocks a second CMD_BOX_TRADING while an upload is running. enter() and exit() clear it, so any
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
            // Unlisted messages return false and climb to Authorizing, then Connected, then
            // Default. For example, CMD_BOX_DEVICE_AUTH sent while registered is handled by
            // AuthorizingState.
            switch (msg.what) {
                case MSG_BOX_RESET_STATE:
                    // MagneticCardTradingState passes this message up, so during a card trade this
                    // brings the machine back to Registed, and enter and exit clear orderNo and
                    // the upload flag.
                    transitionTo(mRegistedState);
                    mTradingData.resetTrading();
                    break;
                case MSG_BOX_CONNECTED:
                    // Only reports the connection. Unlike DefaultState, it does not move to
                    // Connected, so the registration stays in place.
                    onBoxStateChanged(BoxState.BOX_CONNECTD);
                    break;
                case MSG_BOX_DISCONNECTED:
                    Log.INSTANCE.debug("Box Disconnected in Registed State.");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_BOX_GET_DEVICE_INFO:
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    break;
                case CMD_BOX_SWIPCARD:
                    // A non-empty payment method means a swipe is already in progress, so a
                    // repeated CMD_BOX_SWIPCARD is only logged.
                    if (TextUtils.isEmpty(mTradingData.getPaymentMethod())) {
                        onBoxStateChanged(BoxState.BOX_SWIPING_CARD);

                        // Each new swipe reloads the user info and resets the reverse counter.
                        mBaseUserModel = mCashBoxContext.getUserInfo();
                        mReverseTimes = 0;

                        // "2" marks a magnetic card payment. MSG_BOX_SWIPCARD_FAIL and MSG_BOX_NEED_TO_UPDATE_WORK_KEY clear it to allow the
                        // next swipe.
                        mTradingData.setPaymentMethod("2");
                        mTradingData.setWrongPasswordAndTryAgain(false);
                        Log.INSTANCE.info("msg payment model = " + mTradingData);
                        // The order number is requested once and reused by later swipes until MSG_BOX_RESET_TERMINAL
                        // or a re-entry clears it.
                        if (TextUtils.isEmpty(orderNo)) {
                            requestOrderNo();
                        } else {
                            // The cached number goes through the same
                            // MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO case below, which stores it and
                            // calls readCard.
                            sendMessage(MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO, orderNo);
                        }
                    } else {
                        BuglyLog.e("MiniCashBoxLog_buglyTag", "is already in trading status");
                    }
                    break;
                case MSG_BOX_SWIPCARD_FAIL:
                    Log.INSTANCE.debug("swipecard failed");
                    mTradingData.setPaymentMethod(null);
                    onBoxStateChanged(BoxState.BOX_SWIPECARD_FAIL);
                    break;
                case MSG_BOX_IS_ICCARD:
                    Log.INSTANCE.debug("is ICCard, it's impossible.");
                    break;
                case MSG_BOX_IS_MAGNETIC_CARD:
                    Log.INSTANCE.info("Get Is Magnetic card msg.");
                    // Switch first so that the MSG_BOX_PRETRADE_SUC sent below is handled by
                    // MagneticCardTradingState.
                    transitionTo(mMagneticCardTradingState);

                    MagneticCardTracksResponse tracksResponse = (MagneticCardTracksResponse) msg.obj;
                    mTradingData.setTrack(tracksResponse.getTrackCipherText());

                    // Only the first six and last four digits are kept. For example, first6
                    // "123456" and last4 "7890" give "123456******7890".
                    String cardno = tracksResponse.getCardFirst6() + "******"
                            + tracksResponse.getCardLast4();
                    mTradingData.setCardNo(cardno);
                    sendMessage(MSG_BOX_PRETRADE_SUC);
                    break;
                case MSG_BOX_ADD_TRADING_DATA:
                    @SuppressWarnings("unchecked")
                    Map<String, String> userData = (Map<String, String>) msg.obj;
                    // The plain password is taken out of the map before it is merged into the
                    // trading params, so it never goes into them. It is sent on as MSG_BOX_GET_PASSWORD and
                    // encrypted in MagneticCardTradingState.
                    if (userData.containsKey("password_plain_txt")) {
                        String passwordTxt = userData.get("password_plain_txt");
                        userData.remove("password_plain_txt");
                        sendMessage(MSG_BOX_GET_PASSWORD, passwordTxt);
                    }
                    mTradingData.addAddtionalTradingParams(userData);
                    break;
                case MSG_BOX_DOWNGRADE_TRADING:
                    onBoxStateChanged(BoxState.BOX_DOWNGRADE_TRADING);
                    downGradeTrading(4);
                    break;
                case MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO:
                    // A missing or non-String obj is logged, and then orderNo stays unchanged and
                    // no card is read.
                    if (msg.obj instanceof String) {
                        orderNo = (String) msg.obj;
                        readCard(orderNo, 4);
                    } else {
                        Log.INSTANCE.error("OrderNo is NUll");
                    }
                    break;
                case CMD_BOX_CANCEL_TRADING:
                    Log.INSTANCE.debug("Cancel trading.");
                    // The self-transition also leaves MagneticCardTradingState when the cancel
                    // arrives from there, before cancelTrading runs.
                    transitionTo(mRegistedState);
                    cancelTrading();
                    break;
                case MSG_BOX_UNREGISTERD_STATE:
                case MSG_BOX_READ_IC_CARD_ERROR:
                    break;
                case CMD_BOX_TRADING:
                    // A duplicate CMD_BOX_TRADING does not replace the stored callback.
                    if (isAlreadyInUploadTradingDataState == false) {
                        isAlreadyInUploadTradingDataState = true;
                        mTradingStateCallback = (TradingStateCallBack) msg.obj;
                        uploadImgCount = 0;
                        // Sent as a message so the upload runs after this message is done. The
                        // upload case sets the attempt count to 1.
                        sendMessage(CMD_BOX_UPLOAD_SIGNATURE_IMG);
                    } else {
                        Log.INSTANCE.error("is already in trading state");
                    }
                    break;
                case CMD_BOX_UPLOAD_SIGNATURE_IMG:
                    uploadImgCount = 1;
                    // The retry in MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL passes 14000, twice this
                    // value.
                    uploadSignatureImg(mImgUploadRequestCallback, 7000);
                    break;
                case MSG_BOX_NEED_TO_UPDATE_WORK_KEY://603不需要升级WK
                    // Clearing the payment method lets the next CMD_BOX_SWIPCARD start a new
                    // swipe.
                    mTradingData.setPaymentMethod(null);
                    Log.INSTANCE.error("needn't upgrade work key,because that it is work for 603");
                    onPreTradeFail("box-50439");
                    break;
                case MSG_BOX_PRETRADE_FAIL:
                    JSONObject jsonData;
                    // Any obj that is not a JSONObject, including null, becomes an empty object.
                    // Its optString then gives "" and does not trigger authorization again.
                    if (msg.obj instanceof JSONObject) {
                        jsonData = (JSONObject) msg.obj;
                    } else {
                        jsonData = new JSONObject();
                    }

                    // Result code "447" sends the machine back to its ancestor Authorizing and
                    // starts a new device authorization. The failure is reported in every case.
                    // While the machine is in MagneticCardTradingState, that child handles this
                    // message itself, so this check is not reached.
                    if (TextUtils.equals("447", jsonData.optString("resultCode"))) {
                        transitionTo(mAuthorizingState);
                        getAuthRandom();
                        authBoxDevice(mAuthRandom);
                    }

                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, jsonData);
                    break;
                case MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC:
                    // A successful signature upload and a direct upload command both end in
                    // trading().
                    trading();
                    break;
                case CMD_BOX_UPLOAD_TRADING_DATA:
                    trading();
                    break;
                case MSG_BOX_RESET_TERMINAL:
                    if (mBox != null) {
                        mBox.resetTerminal();
                    }
                    orderNo = null;
                    break;
                case MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL:
                    // Trace: the first failure, with count 1, sets count 2 and retries. A second
                    // failure calls onNetError once and drops the callback. The upload flag stays
                    // set until this state is entered or exited again.
                    if (uploadImgCount == 1) {
                        uploadImgCount = 2;
                        uploadSignatureImg(mImgUploadRequestCallback, 14000);
                    } else {
                        if (mTradingStateCallback != null)
                            mTradingStateCallback.onNetError();
                        mTradingStateCallback = null;
                    }
                    break;
                case CMD_BOX_SET_SIGN_IMAGE:
                    // msg.obj must be a Bitmap. It is stored with the trading data for the
                    // signature upload.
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
            // Unlisted messages return false and are handled by RegistedState.
            switch (msg.what) {
                case MSG_BOX_PRETRADE_SUC:
                    // Both values come from the message Bundle. The MSG_BOX_PRETRADE_SUC sent by
                    // RegistedState carries no Bundle, so both are null, put with a null value
                    // leaves the key out, and the reported data is empty.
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
                case MSG_BOX_PRETRADE_FAIL:
                    JSONObject preTradeFailInfo = new JSONObject();
                    try {
                        // Only a String obj becomes "resultCode". Anything else reports an empty
                        // object. RegistedState's re-authorization check for "447" does not run
                        // here.
                        if (msg.obj instanceof String) {
                            preTradeFailInfo.put("resultCode", (String) msg.obj);
                        }
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, preTradeFailInfo);
                    break;
                // This state is the only one that handles MSG_BOX_GET_PASSWORD. If a password
                // arrives while the machine is only Registed, the message climbs to DefaultState
                // and is only logged as unhandled.
                case MSG_BOX_GET_PASSWORD:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
                    String pin = (String) msg.obj;

                    // The PIN bytes go through PinUtil.dealPin and are then RSA-encrypted with
                    // PKCS1 padding under the public key decoded from hex. The cipher bytes are
                    // stored as a hex string.
                    String base64Pin = EncodeUtil.bytesToHexString(RSAUtil
                            .encryptByPublicKey(EncodeUtil.hexStringToByte(Util.getRsaPubKey()),
                                    PinUtil.dealPin(pin.getBytes()), RSAUtil.PADDING.PKCS1Padding));
                    mTradingData.setPin(base64Pin);
                    Log.INSTANCE.debug("MSG_GET_PASSWORD: pin data is " + base64Pin);
                    // A magnetic card trade carries no IC card data, so that field is cleared.
                    mTradingData.setICCard(null);
                    break;
                case CMD_BOX_INPUT_PASSWORD:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTING);
                    // getMagCardPassword only reports BOX_PASSWORD_NEED_ATTACH_PASSWD. The PIN
                    // arrives later through MSG_BOX_ADD_TRADING_DATA and MSG_BOX_GET_PASSWORD.
                    getMagCardPassword();
                    break;
                case MSG_BOX_GET_ZERO_PASSWORD:
                    // Consumed so that it does not climb to the parent states.
                    break;
                case CMD_BOX_SWIPCARD:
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
