/*
 * Runs a card-reader box through connecting, device authentication, work-key registration,
 * magnetic and IC card trades, and firmware updates, as a nested, message-driven state machine.
 * The constructor builds eleven states and nests them: Registed sits under Authorizing, which sits
 * under Connected, which sits under Default, and the trading states sit below Registed, so a
 * message a state does not handle can be taken by an ancestor. Box and network replies come back
 * as messages. A state answers them by calling the box, the card IO objects or the server, and it
 * usually transitions before making the request, so the reply lands in the state that expects it.
 * The states share mTradingData, mDeviceInfo and the pre-trade message saved between the two
 * magnetic passes. Subclasses supply the PIN handling through setPin and handleICCardPin.
 */
package com.torderel.openplatform.box.sm;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.CashBoxContextWrapper;
import com.torderel.openplatform.box.CmdRetryPolicy;
import com.torderel.openplatform.box.FirmwareUpdateIO;
import com.torderel.openplatform.box.ICCardIO;
import com.torderel.openplatform.box.MagneticCardIO;
import com.torderel.openplatform.box.TradingStateCallBack;
import com.torderel.openplatform.box.WorkKeyStorage;
import com.torderel.openplatform.box.protocol.DeviceAuthResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.ICCardResponse;
import com.torderel.openplatform.box.protocol.MagneticCardTracksResponse;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.DeviceWorkKeyInfoResponse;
import com.torderel.openplatform.tlv.SAXUnionFiled55Utils;
import com.torderel.openplatform.tlv.TLV;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete subclasses must implement setPin, which receives MSG_BOX_GET_PASSWORD in the magnetic
 * and IC password states, and handleICCardPin, which receives the tag 99 TLV read from the IC
 * password reply. Everything else in the trading, auth and firmware flows is handled here.
 */
public abstract class BaseP60XBoxStateMachine extends BaseStateMachine {

    /**
     * This JSON key is used in both device-info reports, from ConnectedState and
     * FirmwareUpdateState. Its value is getDevPerStatus() and getAppEdition() joined with +.
     */
    public static final String KEY_VERSION_WITH_DEV_PER_STATUS = "versionWithDevPerStatus";
    /**
     * The box receives the register, info, auth, reset and card-read calls. It is handed to the SN
     * and TUSN MAC helpers, and it is used for firmware transfer only when it implements
     * FirmwareUpdateIO.
     */
    protected BaseBox mBox;

    // states....
    private State mDefaultState, mConnectedState, mDisconnectedState, mAuthorizingState,
            mRegistedState, mMagneticCardTradingState, mICCardTradingState,
            mICCardClearReversalInfoState, mICCardPasswdState, mICCardTradingDCDataState, mFirmwareUpdateState;
    /**
     * Pre-trade message saved by the first magnetic MSG_BOX_PRETRADE_SUC pass. It is reported once the card has
     * been read again and the TUSN MAC is computed.
     */
    private Message preTradeMessageByMagneticCard;

    /**
     * Used only by getMagCardNo, to start a magnetic card read with the order number, random
     * value, type, fee and extra status.
     */
    private MagneticCardIO mMagneticCardIO;
    /**
     * Carries every IC card operation: the 55-domain request, reversal info, clearing reversal
     * info, writing DC data and reporting a failed transaction. Of these, only transactionFail
     * checks it for null.
     */
    private ICCardIO mICCardIO;

    /**
     * The box goes to the superclass and is also kept here as mBox, because the states call it
     * directly. Every state object is created before any addState call, since each call refers to
     * a parent that must already exist.
     */
    public BaseP60XBoxStateMachine(String name, BaseBox box, MagneticCardIO magneticCardIO, ICCardIO icCardIO) {
        super(name, box);

        Log.INSTANCE.debug("---- after XXXBoxStateMachine init ---");
        this.mBox = box;
        this.mMagneticCardIO = magneticCardIO;
        this.mICCardIO = icCardIO;
        mDefaultState = new DefaultState();
        mConnectedState = new ConnectedState();
        mDisconnectedState = new DisconnectedState();
        mAuthorizingState = new AuthorizingState();
        mRegistedState = new RegistedState();
        mMagneticCardTradingState = new MagneticCardTradingState();
        mICCardTradingState = new ICCardTradingState();
        mICCardClearReversalInfoState = new IcCardClearReversalInfoState();
        mICCardPasswdState = new ICCardPasswordState();
        mICCardTradingDCDataState = new IcCardTradingDcDataState();
        mFirmwareUpdateState = new FirmwareUpdateState();

        // This is the hierarchy the calls below build. Default is the root. Connected and
        // Disconnected sit under Default, Authorizing and FirmwareUpdate under Connected, and
        // Registed under Authorizing. The magnetic, IC and clear-reversal states sit under
        // Registed, ICCardPassword under ICCardTrading, and ICCardTradingDCData under
        // ICCardPassword. So a message declined in the DC-data state is offered to Password, then
        // ICCardTrading, Registed, Authorizing, Connected and Default.
        addState(mDefaultState);
        addState(mConnectedState, mDefaultState);
        addState(mDisconnectedState, mDefaultState);
        addState(mAuthorizingState, mConnectedState);
        addState(mFirmwareUpdateState, mConnectedState);

        addState(mRegistedState, mAuthorizingState);
        addState(mMagneticCardTradingState, mRegistedState);
        addState(mICCardTradingState, mRegistedState);
        addState(mICCardClearReversalInfoState, mRegistedState);
        addState(mICCardPasswdState, mICCardTradingState);
        addState(mICCardTradingDCDataState, mICCardPasswdState);
        // The machine begins disconnected. A connect message (MSG_BOX_CONNECTED) is then handled by
        // DefaultState.
        setInitialState(mDisconnectedState);
        // start() comes last, once every state and the initial state are set, so no message is
        // handled before the hierarchy is complete.
        start();
    }

    /**
     * Returns the two-character status prefix of the 55-domain reply. The input needs at least two
     * characters, or substring throws.
     */
    private String getTradeResult(String net55Domain) {
        return net55Domain.substring(0, 2);
    }

    /**
     * Anything before registration counts as unregistered: no current state, Default, Connected,
     * Disconnected, Authorizing or FirmwareUpdate. Registed and every trading state below it count
     * as registered, and isRegisted returns the negation of this.
     */
    private boolean isUnRegist() {
        IState currentState = this.getCurrentState();
        return currentState == null || currentState.equals(mDefaultState)
                || currentState.equals(mConnectedState) || currentState.equals(mDisconnectedState)
                || currentState.equals(mAuthorizingState)|| currentState.equals(mFirmwareUpdateState);
    }

    /**
     * 打印tlv 数据
     */
    private void printTlv(Map<String, TLV> map) {
        // A new Gson is built on every call. The result only goes to the debug log, so the map is
        // not changed.
        String json = new Gson().toJson(map);
        Log.INSTANCE.debug(json);
    }

    /**
     * tlv 不为空时放入 map
     */
    private boolean putTlv(Map<String, TLV> map, TLV tlv) {
        // The map key is the tag exactly as the TLV reports it, so tags that differ in case become
        // separate entries. A null TLV is skipped and logged with a Throwable for its stack trace.
        // The callers here ignore the boolean result.
        if (tlv != null) {
            map.put(tlv.getTag(), tlv);
            return true;
        } else {
            Log.INSTANCE.error("tlv is null", new Throwable("exception....."));
            return false;
        }
    }

    /**
     * Fetches work keys for the current device. Every outcome posts exactly one message back to
     * this machine: MSG_BOX_REQUEST_WORK_KEY_SUCC carries a RegistModel, and MSG_BOX_REQUEST_WORK_KEY_FAIL carries an error code in arg1 and a
     * description in obj.
     */
    private void refreshWorkKeyFromNet() {
        // The udid is read once and captured, so the lookup inside the callback compares against
        // the device current at request time. mDeviceInfo must already be set from a device-info
        // reply, or this line cannot read it.
        final String udid = mDeviceInfo.getDevUDID();
        WorkKeyStorage.getInstance().refreshWorkkey(udid, new BaseHttpRequestCallback<DeviceWorkKeyInfoResponse>() {
            @Override
            public void onSuccess(DeviceWorkKeyInfoResponse rsData) {
                super.onSuccess(rsData);
                WorkKeyStorage workKeyStorage = WorkKeyStorage.getInstance();
                // All valid entries from the response are stored first, so the getRegistInfo(udid)
                // call in the success branch below reads the refreshed data.
                workKeyStorage.updateRegistModel(rsData.toValidRegistWorkKeyMap());

                DeviceWorkKeyInfoResponse.DeviceWorkKeyInfo findedInfo = findWorkKeyInfoInResponse(udid, rsData.getDeviceInfo());
                Message message = obtainMessage();
                // No entry for this udid gives MSG_BOX_REQUEST_WORK_KEY_FAIL with arg1 0. A response code other than 1
                // gives MSG_BOX_REQUEST_WORK_KEY_FAIL with that code. A matching entry with no stored registration also
                // gives MSG_BOX_REQUEST_WORK_KEY_FAIL.
                if (findedInfo == null) {
                    message.what = MSG_BOX_REQUEST_WORK_KEY_FAIL;
                    message.arg1 = 0;
                    message.obj = "device haven't bind for you";
                    BaseP60XBoxStateMachine.this.sendMessage(message);
                } else if (1 != findedInfo.getRespCodeInt()) {
                    message.what = MSG_BOX_REQUEST_WORK_KEY_FAIL;
                    message.arg1 = findedInfo.getRespCodeInt();
                    message.obj = findedInfo.getRespMsg();
                    BaseP60XBoxStateMachine.this.sendMessage(message);
                } else {
                    // Even when the device entry reports success, the stored RegistModel decides
                    // the outcome. A missing model reports the response's overall result code and
                    // error description.
                    WorkKeyStorage.RegistModel registInfo = workKeyStorage.getRegistInfo(udid);
                    if (registInfo == null) {
                        message.what = MSG_BOX_REQUEST_WORK_KEY_FAIL;
                        message.arg1 = rsData.getResultCode();
                        message.obj = rsData.getErrorDesc();
                    } else {
                        message.what = MSG_BOX_REQUEST_WORK_KEY_SUCC;
                        message.obj = registInfo;
                    }

                    BaseP60XBoxStateMachine.this.sendMessage(message);
                }
            }

            @Override
            public void onFailed(DeviceWorkKeyInfoResponse result) {
                Message message = obtainMessage();
                message.what = MSG_BOX_REQUEST_WORK_KEY_FAIL;
                message.arg1 = result.getResultCode();
                message.obj = result.getErrorDesc();
                BaseP60XBoxStateMachine.this.sendMessage(message);
            }

            @Override
            public void onLoginTimeOut(DeviceWorkKeyInfoResponse result) {
                // A login timeout is not told apart from any other failure. It goes through the
                // same MSG_BOX_REQUEST_WORK_KEY_FAIL path.
                onFailed(result);
            }

            // Scans the whole list and keeps the last entry whose device id equals udid, so
            // duplicate entries resolve to the later one. An empty list gives null, which becomes
            // MSG_BOX_REQUEST_WORK_KEY_FAIL with arg1 0.
            private DeviceWorkKeyInfoResponse.DeviceWorkKeyInfo findWorkKeyInfoInResponse(String udid, List<DeviceWorkKeyInfoResponse.DeviceWorkKeyInfo> deviceWorkKeyInfo) {
                DeviceWorkKeyInfoResponse.DeviceWorkKeyInfo findedInfo = null;
                for (DeviceWorkKeyInfoResponse.DeviceWorkKeyInfo info : deviceWorkKeyInfo) {
                    if (TextUtils.equals(udid, info.getDeviceId())) {
                        findedInfo = info;
                    }
                }
                return findedInfo;
            }

            @Override
            public void onException(int errorCode, String errorDesc) {
                Message message = obtainMessage();
                message.what = MSG_BOX_REQUEST_WORK_KEY_FAIL;
                message.arg1 = errorCode;
                message.obj = errorDesc;
                BaseP60XBoxStateMachine.this.sendMessage(message);
            }
        });
    }

    /**
     * Parses the IC card's 55-domain reply into the trading data and posts MSG_BOX_PRETRADE_SUC on success. Any
     * empty or missing piece posts MSG_BOX_ICCARD_55DOMAIN_ERROR instead.
     */
    private void startICCardTrading(String data) {
        // The string is checked twice: once as received, and again after any status prefix is
        // stripped. A reply made of only "01" or "02" therefore fails the second check.
        if (!Util.checkString(data)) {
            sendMessage(MSG_BOX_ICCARD_55DOMAIN_ERROR);
            return;
        }

        // Only the status prefixes "01" and "02" are removed. For example, "01" followed by TLV
        // text leaves only the TLV text, while a reply starting with any other two characters is
        // parsed whole.
        String tradeResultStatus = getTradeResult(data);
        if (TextUtils.equals("01", tradeResultStatus) || TextUtils.equals("02", tradeResultStatus)) {
            data = data.substring(2);
        }

        if (!Util.checkString(data)) {
            sendMessage(MSG_BOX_ICCARD_55DOMAIN_ERROR);
            return;
        }

        // The lookups below use lowercase tags ("5a", "95") on the unconverted string.
        // writeAndSendDcDataForIcCard instead uppercases its input and looks up uppercase tags.
        Map<String, TLV> map = SAXUnionFiled55Utils.saxUnionField55ToMap(data);
        if (Constants.DEBUG) {
            String json = GsonUtils.toPrintJson(map);
            Log.INSTANCE.debug("55域Map数据\n" + json);
        }

        // Tag 5a holds the card number. A missing or zero-length value aborts the trade with
        // MSG_BOX_ICCARD_55DOMAIN_ERROR before any trading data is written.
        TLV tlv = map.get("5a");
        if (tlv == null || tlv.getLength() == 0) {
            BuglyLog.e("MiniCashBoxLog_buglyTag", "5a is null");
            sendMessage(MSG_BOX_ICCARD_55DOMAIN_ERROR);
            return;
        }

        // DC data is the reply with its first four characters dropped and every occurrence of the
        // 5a value removed. For example, "ABCD1234XY" with value "1234" becomes "1234XY", then
        // "XY". replace removes every match, not just the first.
        String DCData = data.substring(4).replace(tlv.getValue(), "");
        String cardNo = tlv.getValue();
        // A trailing lowercase "f" pad is removed, so a 20-character value ending in "f" becomes a
        // 19-digit number. An uppercase "F" is kept.
        if (TextUtils.equals("f", cardNo.substring(cardNo.length() - 1))) {
            cardNo = cardNo.substring(0, cardNo.length() - 1);
        }
        // The card type is refined from tag 95 here, using the map parsed above, before the trade
        // is reported.
        updateIcCardTypeFor95Tag(map);
        int cardNoLength = cardNo.length();
        // First six and last four digits are set only for numbers longer than six characters. For
        // example, "6222021234567890" gives "622202" and "7890". A shorter number leaves the
        // previous values in place.
        if (cardNoLength > 6) {
            mTradingData.cardFirst6 = cardNo.substring(0, 6);
            mTradingData.cardLast4 = cardNo.substring(cardNoLength - 4);
        }

        // The unmasked number goes into bankCardNo, which the MSG_BOX_PRETRADE_SUC handler passes
        // to the TUSN MAC calculation. cardNo gets the masked form from Util.
        mTradingData.setBankCardNo(cardNo);
        cardNo = Util.getMastkBankCardNumber(cardNo);
        mTradingData.setCardNo(cardNo);

        // The DC data is checked after the card is built, using the value the ICCard exposes, not
        // the raw substring.
        ICCard icCard = new ICCard(DCData, null, "2");
        if (!Util.checkString(icCard.getDCData())) {
            Log.INSTANCE.error("DCdata is null");
            sendMessage(MSG_BOX_ICCARD_55DOMAIN_ERROR);
            return;
        }

        // The card and raw 55 string must be stored before MSG_BOX_PRETRADE_SUC is posted. The MSG_BOX_PRETRADE_SUC handler and
        // the later DC-data upload read them back.
        mTradingData.setICCard(icCard);
        mTradingData.set55DomainStr(data);

        // This is posted while the machine is in ICCardTradingState, so that state's
        // MSG_BOX_PRETRADE_SUC handler computes the MAC and reports success.
        sendMessage(MSG_BOX_PRETRADE_SUC);
    }

    /**
     * Can only raise the card type from 0 to 1, never lower it. The value set from MSG_BOX_IS_ICCARD arg1 is
     * kept unless tag 95 reads as zero.
     */
    private void updateIcCardTypeFor95Tag(Map<String, TLV> map) {
        // Example: arg1 2 on MSG_BOX_IS_ICCARD already set type 1, so this block is skipped. With
        // type 0, a tag 95 of "0000000000" parses to 0 and sets type 1, while "0000008000" parses
        // non-zero and leaves 0. A value with hex letters, or one too large for int such as
        // "8000000000", throws, is logged, and leaves 0.
        if (mTradingData.mIcCardType == 0) {
            TLV tlv95 = map.get("95");
            if (tlv95 != null) {
                String value = tlv95.getValue();
                if (!TextUtils.isEmpty(value)) {
                    try {
                        int number = Integer.parseInt(value);
                        if (number == 0) {
                            mTradingData.mIcCardType = 1;
                        }
                    } catch (Exception e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Receives the MSG_BOX_GET_PASSWORD message whole, from both MagneticCardTradingState and
     * ICCardPasswordState.
     */
    public abstract void setPin(Message msg);

    /**
     * Builds the transaction-certificate TLV set from two sources: tags saved from the earlier
     * 55-domain reply, then tags from this card response. It then uploads the set against the
     * device udid and order number. The upload's completion callback resets the machine.
     */
    private void writeAndSendDcDataForIcCard(Message msg) {
        // Any obj other than an ICCardResponse returns without writing or uploading.
        // IcCardTradingDcDataState still moves to Registed afterwards.
        if (!(msg.obj instanceof ICCardResponse)) {
            return;
        }
        String net55Domain = mTradingData.get55DomainStr();
        // ConcurrentHashMap rejects null values, which is why every insertion goes through putTlv
        // and its null check.
        ConcurrentHashMap<String, TLV> tlvConcurrentHashMap = new ConcurrentHashMap<>();
        if (Util.checkString(net55Domain)) {
            // The saved string is uppercased before parsing, so the uppercase tag lookups below
            // match regardless of how the box cased the hex.
            Map<String, TLV> net55DomainMap = SAXUnionFiled55Utils.saxUnionField55ToMap(net55Domain.toUpperCase());
            Log.INSTANCE.debug("55 域数据 : " + GsonUtils.toJson(net55DomainMap));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("9F37"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("82"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("9F33"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("9F34"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("84"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("9F36"));
            putTlv(tlvConcurrentHashMap, net55DomainMap.get("9F10"));
        }
        ICCard icCard = mTradingData.getICCard();
        // The PAN sequence number is wrapped as tag 5F34, with a length of half its hex
        // characters. For example, "01" gives length 1.
        if (icCard != null && icCard.getICCPanSeqNum() != null) {
            String ICCPanSeqNum = icCard.getICCPanSeqNum();
            putTlv(tlvConcurrentHashMap, new TLV("5F34", ICCPanSeqNum.length() / 2, ICCPanSeqNum));
        }
        String rsData = ((ICCardResponse) msg.obj).getData();
        String status = null;
        // 正常情况下返回的数据长度应该大于2
        if (rsData != null && rsData.length() > 2) {
            status = rsData.substring(0, 2);
            rsData = rsData.substring(2).toUpperCase();
            Map<String, TLV> tlvStringMap = SAXUnionFiled55Utils.saxUnionField55ToMap(rsData);
            Log.INSTANCE.debug("status:" + status);
            printTlv(tlvStringMap);

            // 9F36 and 9F10 were already put from the saved 55 domain. Putting them again under
            // the same key replaces them, so the card's response values are the ones uploaded.
            putTlv(tlvConcurrentHashMap, tlvStringMap.get("9F36"));
            putTlv(tlvConcurrentHashMap, tlvStringMap.get("95"));
            putTlv(tlvConcurrentHashMap, tlvStringMap.get("9F10"));
            putTlv(tlvConcurrentHashMap, tlvStringMap.get("9F26"));
            Log.INSTANCE.debug("所有的 tc 数据 (map) : " + GsonUtils.toJson(tlvConcurrentHashMap));
            // The map is serialized back into one TLV string. The callback runs resetState when
            // the insert-and-upload call reports back, and the lambda returns null only to satisfy
            // its return type.
            String tcData = SAXUnionFiled55Utils.convertTlv(tlvConcurrentHashMap);
            CashBoxContextWrapper.insertAndUploadDcData(mTradingData.getDeviceInfo().getDevUDID(),
                    mTradingData.getOrderNo(), tcData, () -> {
                        resetState();
                        return null;
                    });
        } else {
            // With a reply of two characters or fewer, nothing is uploaded and resetState is not
            // called from here.
            Log.INSTANCE.error("rsData is Error:" + rsData);
        }
    }

    // IO接口，向外提供功能
    @Override
    public void register(String workKey,String mkIndex) {
        // If either key is null, box registration is skipped and MSG_BOX_DEVICE_REGISTER_SUC is posted. Connected and
        // Authorizing treat MSG_BOX_DEVICE_REGISTER_SUC as registration success.
        if (workKey != null && mkIndex != null) {
            mBox.register(workKey, mkIndex);
        } else {
            Log.INSTANCE.debug("######## get wkMk & tmkIndex is null, Box is maybe 603BOX, send registered msg.###### ");
            sendMessage(MSG_BOX_DEVICE_REGISTER_SUC);
        }
    }

    @Override
    public void getBoxInfo() {
        Log.INSTANCE.debug("BaseP60XBoxStateMachine get Box info");
        mBox.getBoxInfo();
    }

    @Override
    public void getMagCardNo(String orderNo, String random, short type, String fee, int extraStatus) {
        mMagneticCardIO.readMagneticCard(orderNo, random, type, fee, extraStatus);
    }

    @Override
    public void transactionFail(boolean isICCardTrading) {
        if (mICCardIO != null) {
            mICCardIO.transactionFailed(isICCardTrading);
        } else {
            Log.INSTANCE.error("mIcCardIo is null");
        }
    }

    @Override
    public void getICCardReversalInfo() {
        mICCardIO.getICCardReversalInfo();
    }

    @Override
    public void writeIcCardDcData(String dcData) {
        mICCardIO.writeIcCardDcData(dcData);
    }

    @Override
    public void clearReversalInfo() {
        mICCardIO.clearICCardReversalInfo();
    }

    @Override
    public boolean isRegisted() {
        return !isUnRegist();
    }

    @Override
    public BoxState getBoxState() {
        IState currentState = this.getCurrentState();
        if (currentState == null) {
            return BoxState.NONE;
        } else if (currentState.equals(mDefaultState)) {
            return BoxState.NONE;
        } else if (currentState.equals(mConnectedState)) {
            return BoxState.BOX_CONNECTD;
        } else if (currentState.equals(mAuthorizingState)) {
            return BoxState.BOX_AUTHENNING;
        } else if (currentState.equals(mDisconnectedState)) {
            return BoxState.BOX_DISCONNECTED;
        } else if (currentState.equals(mICCardTradingState) || currentState.equals(mMagneticCardTradingState)) {
            return BoxState.BOX_TRADING;
        } else {
            return BoxState.BOX_REGISTGERED;
        }
    }

    @Override
    public void authBoxDevice(String authRandom) {
        mBox.authBoxDevice(authRandom);
    }

    /**
     * The 55-domain reply arrives as MSG_BOX_GET_ICCARD_DATA. Callers transition to
     * ICCardTradingState first so that state parses it.
     */
    public void getIcCard55Domain(String amount) {
        mICCardIO.getIcCard55Domain(amount);
    }

    /**
     * The argument is the tag 99 TLV from the password-state reply, and it is null when the reply
     * has no tag 99.
     */
    public abstract void handleICCardPin(TLV tlv);

    /**
     * The root state. processMessage returns true for every message, so no message goes further
     * than here. Messages with no case are logged as errors.
     */
    public class DefaultState extends State {

        @Override
        public void enter() {
            Log.INSTANCE.debug("enter DefaultState.");
        }

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // Moves first so that the MSG_BOX_GET_DEVICE_INFO device-info reply is handled by ConnectedState.
                case CMD_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("获取设备信息");
                    transitionTo(mConnectedState);
                    getBoxInfo();
                    break;
                // Reached from Disconnected, whose own handler declines this message. The box
                // state is reported before the transition.
                case MSG_BOX_CONNECTED:
                    onBoxStateChanged(BoxState.BOX_CONNECTD);
                    Log.INSTANCE.debug("connected, then transition to ConnectedState");
                    transitionTo(mConnectedState);
                    break;
                case MSG_BOX_DISCONNECTED:
                    Log.INSTANCE.debug("handle the MSG_BOX_DISCONNECTED");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_BOX_LOW_POWER:
                    onBoxStateChanged(BoxState.BOX_LOW_POWER);
                    break;
                case MSG_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("get device info response");
                    break;
                // Only the shared trading data is cleared here. RegistedState handles this message
                // itself, also returning to Registed and clearing its upload guard.
                case MSG_BOX_RESET_STATE:
                    mTradingData.resetTrading();
                    break;
                // FirmwareUpdateState handles the following CMD_BOX_GET_DEVICE_INFO itself, and its MSG_BOX_GET_DEVICE_INFO handler
                // reports the info without starting registration.
                case CMD_BOX_START_UPDATE_FIRMWARE:
                    transitionTo(mFirmwareUpdateState);
                    sendMessage(CMD_BOX_GET_DEVICE_INFO);
                    break;
                // Any other message is logged as an error and then consumed by the return true
                // below.
                default:
                    Log.INSTANCE.error("Error, Unhandled message " + msg);
                    break;
            }
            return true;
        }

    }

    /**
     * Handles the device-info reply and the register results that follow the stored-key path.
     * Authorizing and FirmwareUpdate are its children, so messages they decline reach this state.
     */
    public class ConnectedState extends State {
        @Override
        public void enter() {
            Log.INSTANCE.debug("enter Connected State. Stop Scanning first.");
        }

        @Override
        public boolean processMessage(Message msg) {

            // Fetched on every message, though only the register-fail case uses it.
            WorkKeyStorage workKeyStorage = WorkKeyStorage.getInstance();
            switch (msg.what) {
                case MSG_BOX_GET_DEVICE_INFO:
                    if (msg.obj instanceof DeviceInfoResponse) {
                        processDeviceInfoMessage(msg);
                    }
                    break;

                // This handler runs when Connected is current, as after processDeviceInfoMessage
                // registers from stored keys. Deleting the stored registration makes the next
                // device-info reply take the authorization path.
                case MSG_BOX_DEVICE_REGISTER_FAIL:
                    Log.INSTANCE.debug("Box register fail.");
                    if (mDeviceInfo != null) {
                        workKeyStorage.deleteRegistInfo(mDeviceInfo.getDevUDID());
                    }
                    onBoxStateChanged(BoxState.BOX_REGISTER_FAIL);
                    transitionTo(mConnectedState);
                    break;

                // Transitions before reporting, so a listener reacting to BOX_REGISTGERED already
                // sees isRegisted() as true.
                case MSG_BOX_DEVICE_REGISTER_SUC:
                    Log.INSTANCE.debug("Box register success.");
                    transitionTo(mRegistedState);
                    onBoxStateChanged(BoxState.BOX_REGISTGERED);
                    break;

                // The device-info request is reported as started, and the reply returns to this
                // state.
                case CMD_BOX_GET_DEVICE_INFO:
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO);
                    getBoxInfo();
                    break;
                default:
                    return false;
            }
            return true;
        }

        /**
         * Stores the device info in the machine and in the trading data and reports it as JSON. It
         * then takes one of two paths: register with stored keys, or start device authentication.
         */
        private void processDeviceInfoMessage(Message msg) {
            WorkKeyStorage workKeyStorage = WorkKeyStorage.getInstance();
            mDeviceInfo = (DeviceInfoResponse) msg.obj;
            // The same DeviceInfoResponse is stored in both places. The DC-data upload later reads
            // the udid through mTradingData.
            mTradingData.setDeviceInfo(mDeviceInfo);
            Map<String, Object> deviceInfo = new HashMap<>();
            deviceInfo.put("version", mDeviceInfo.getAppEdition());
            deviceInfo.put("udid", mDeviceInfo.getDevUDID());
            deviceInfo.put(KEY_VERSION_WITH_DEV_PER_STATUS, mDeviceInfo.getDevPerStatus() + mDeviceInfo.getAppEdition());
            deviceInfo.put("hardwareVersion", mDeviceInfo.getDevPerStatus());
            JSONObject deviceInfoJsonObj = new JSONObject(deviceInfo);
            onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC, deviceInfoJsonObj);
            WorkKeyStorage.RegistModel registInfo = workKeyStorage.getRegistInfo(mDeviceInfo.getDevUDID());

            // The work key held by CashBoxContext is used only when a stored registration also
            // exists for this udid.
            String mWkMk = CashBoxContext.getsInstance().getWorkKey();
            if (Constants.DEBUG) {
                JsonObject print = new JsonObject();
                print.addProperty("appCode", mAppCode);
                print.addProperty("wk16值", mWkMk);
                if (registInfo != null) {
                    print.addProperty("registModel", GsonUtils.toJson(registInfo));
                }
                Log.INSTANCE.debug(GsonUtils.toPrintJson(print));
            }
            // 有注册信息
            if (registInfo != null && !TextUtils.isEmpty(mWkMk)) {
                //重新设置16位的工作秘钥
                if (Util.checkString(mWkMk) && mWkMk.length() == 16
                        && mCashBoxContext.updateWorkKey(mWkMk) > 0) {
                    // Registers with the stored master key and index. The register result returns
                    // while Connected is current and is handled by this state.
                    register(registInfo.getWorkKayMasterKey(), registInfo.getTempMasterKeyIndex());
                } else {
                    // On this branch no message is posted and no transition is made, so the
                    // machine stays Connected until another message arrives.
                    Log.INSTANCE.error("wk 长度不为 16, 或者更新失败");
                }
            } else {
                // 没有本地已有的注册信息
                transitionTo(mAuthorizingState);
                // getAuthRandom runs before mAuthRandom is read by authBoxDevice. The box's auth
                // reply then reaches AuthorizingState, entered just above.
                getAuthRandom();
                // 认证
                authBoxDevice(mAuthRandom);
            }
        }
    }

    /**
     * Only a connect failure is handled here. A connect success (MSG_BOX_CONNECTED) goes to DefaultState.
     */
    public class DisconnectedState extends State {

        @Override
        public void enter() {
            Log.INSTANCE.debug("enter DisConnected State.");
        }

        /**
         * Messages other than MSG_BOX_CONNECT_FAIL return false, so DefaultState handles them,
         * including MSG_BOX_CONNECTED and the disconnect report.
         */
        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                case MSG_BOX_CONNECT_FAIL:
                    Log.INSTANCE.debug("box connect fail");
                    onBoxStateChanged(BoxState.BOX_CONNECT_FAIL);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Covers device authentication and the network work-key refresh. It is entered from Connected
     * when no stored registration exists, and from Registed on result code "447" or
     * MSG_BOX_NEED_TO_UPDATE_WORK_KEY. It is also entered from the trading states on "box-50439".
     * Because Registed is its child, register results declined there are handled here.
     */
    public class AuthorizingState extends State {
        @Override
        public void enter() {
            Log.INSTANCE.debug("进入设备认证状态");
        }

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // Only reports the info. Unlike ConnectedState, it does not store mDeviceInfo or
                // start registration.
                case MSG_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("Authorizing success");

                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);
                    break;
                // obj is cast unchecked to a string map, and the keys "wkMk", "tmkIndex" and "wk"
                // are read inside the writeSn callback. Everything after the SN write, including
                // the auth-success report, waits for that callback.
                case MSG_BOX_DEVICE_AUTH_SUC:
                    final Map<String, String> registStatusList = (Map<String, String>) msg.obj;
                    BaseP60XBoxStateMachineExtension.writeSn(mBox, mDeviceInfo, () -> {
                        onBoxStateChanged(BoxState.BOX_AUTHENED);
                        String wkMk = registStatusList.get("wkMk");
                        String tmkIndex = registStatusList.get("tmkIndex");
                        String wk = registStatusList.get("wk");

                        if (Constants.DEBUG) {
                            JsonObject print = new JsonObject();
                            print.addProperty("wkMk", wkMk);
                            print.addProperty("tmkIndex", tmkIndex);
                            print.addProperty("netWk", wk);
                            Log.INSTANCE.debug(GsonUtils.toPrintJson(print));
                        }

                        WorkKeyStorage workKeyStorage = WorkKeyStorage.getInstance();
                        final String udid = mDeviceInfo.getDevUDID();
                        WorkKeyStorage.RegistModel registModel = new WorkKeyStorage.RegistModel();
                        registModel.setWorkKayMasterKey(wkMk);
                        registModel.setTempMasterKeyIndex(tmkIndex);
                        // The RegistModel is stored locally only when mAppCode is empty.
                        // Registration itself below proceeds either way.
                        if (TextUtils.isEmpty(mAppCode)) {
                            //mAppCode 为空 才更新注册信息
                            HashMap<String, WorkKeyStorage.RegistModel> regStatusList = new LinkedHashMap<>();
                            regStatusList.put(udid, registModel);
                            workKeyStorage.updateRegistModel(regStatusList);
                        }
                        // Registers only when the decrypted work key is 16 characters and the
                        // update succeeds. Otherwise MSG_BOX_DEVICE_AUTH_TIME_OUT reports the failure and the machine
                        // goes back to Connected.
                        String decryptoWk = Util.decryptByPublicKey(wk);
                        if (Util.checkString(decryptoWk) && decryptoWk.length() == 16
                                && mCashBoxContext.updateWorkKey(decryptoWk) > 0) {
                            register(wkMk, tmkIndex);
                        } else {
                            // This message is posted without arg1 or obj, so the timeout report
                            // built from it carries status 0, and putOpt leaves "remark" out.
                            sendMessage(MSG_BOX_DEVICE_AUTH_TIME_OUT);
                        }
                        return null;
                    });

                    break;

                // Network errors are reported with arg1 as status and a fixed remark, and the
                // machine returns to Connected for another attempt.
                case MSG_BOX_DEVICE_AUTH_NET_ERROR:
                    Log.INSTANCE.debug("net error, retry");
                    JSONObject deviceNetErrorInfo = new JSONObject();
                    try {
                        deviceNetErrorInfo.put("status", msg.arg1);
                        deviceNetErrorInfo.putOpt("remark", "网络错误,请检查网络设置");
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED, deviceNetErrorInfo);
                    transitionTo(mConnectedState);
                    break;
                // Reposted as MSG_BOX_DEVICE_AUTH_FAIL with the same arg1 and obj, so the MSG_BOX_REQUEST_WORK_KEY_FAIL results from
                // refreshWorkKeyFromNet reach the MSG_BOX_DEVICE_AUTH_FAIL handling.
                case MSG_BOX_REQUEST_WORK_KEY_FAIL:
                    Message message = obtainMessage();
                    message.what = MSG_BOX_DEVICE_AUTH_FAIL;
                    message.arg1 = msg.arg1;
                    message.obj = msg.obj;
                    sendMessage(message);
                    break;

                // obj is a network DeviceAuthResponse only on the direct auth path. When reposted
                // from a work-key failure, obj is a String and arg1 the code, so only "status"
                // goes into the JSON.
                case MSG_BOX_DEVICE_AUTH_FAIL:
                    Object obj = msg.obj;
                    com.torderel.openplatform.network.model.DeviceAuthResponse authErrorResponse = null;
                    if (obj instanceof com.torderel.openplatform.network.model.DeviceAuthResponse) {
                        authErrorResponse = (com.torderel.openplatform.network.model.DeviceAuthResponse) obj;
                    }
                    JSONObject deviceAuthErrorInfo = new JSONObject();
                    try {
                        deviceAuthErrorInfo.put("status", msg.arg1);
                        if (authErrorResponse != null) {
                            deviceAuthErrorInfo.putOpt("remark", authErrorResponse.getErrorDesc());
                            deviceAuthErrorInfo.putOpt("skip_url_by_auth_failed", authErrorResponse.getSkipUrl());
                            deviceAuthErrorInfo.putOpt("error_code_by_auth_failed", authErrorResponse.getErrorCode());
                        }
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED, deviceAuthErrorInfo);
                    transitionTo(mConnectedState);
                    break;

                // obj is the protocol-package DeviceAuthResponse from the box. It is a different
                // class from the network-package type used in the auth-fail case.
                case CMD_BOX_DEVICE_AUTH:
                    onBoxStateChanged(BoxState.BOX_AUTHENNING);
                    DeviceAuthResponse deviceAuthResponse = (DeviceAuthResponse) msg.obj;
                    authDeviceNet(deviceAuthResponse, mAppCode);
                    break;

                // refreshWorkKeyFromNet posts this only with a non-null RegistModel, which is then
                // registered with its stored master key and index.
                case MSG_BOX_REQUEST_WORK_KEY_SUCC:
                    WorkKeyStorage.RegistModel registInfo = (WorkKeyStorage.RegistModel) msg.obj;
                    register(registInfo.getWorkKayMasterKey(), registInfo.getTempMasterKeyIndex());
                    break;
                // Also reached from this state's own MSG_BOX_DEVICE_AUTH_SUC path when the
                // decrypted work key is rejected. It reports an auth failure and falls back to
                // Connected.
                case MSG_BOX_DEVICE_AUTH_TIME_OUT:
                    JSONObject deviceA1ErrorInfo = new JSONObject();
                    try {
                        deviceA1ErrorInfo.put("status", msg.arg1);
                        deviceA1ErrorInfo.putOpt("remark", msg.obj);
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_FAIL_AUTHENED, deviceA1ErrorInfo);
                    transitionTo(mConnectedState);
                    break;

                // Registration result after authentication or a work-key refresh. The machine
                // transitions first, then reports registered.
                case MSG_BOX_DEVICE_REGISTER_SUC:
                    Log.INSTANCE.debug("pos设备签到成功");

                    transitionTo(mRegistedState);
                    onBoxStateChanged(BoxState.BOX_REGISTGERED);
                    break;

                // Unlike ConnectedState, this handler does not delete the stored registration
                // before returning to Connected.
                case MSG_BOX_DEVICE_REGISTER_FAIL:
                    Log.INSTANCE.debug("pos设备签到失败");
                    onBoxStateChanged(BoxState.BOX_REGISTER_FAIL);
                    transitionTo(mConnectedState);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Base state for trading. It starts swipes and order requests, sorts the detected card into
     * the magnetic or IC path, and uploads the signature and trading data. It also handles resets
     * and disconnects. Messages it declines go on to Authorizing.
     */
    public class RegistedState extends State {
        /**
         * Counts upload attempts: 0 before any, 1 during the first, 2 during the retry.
         */
        private int uploadImgCount = 0;
        /**
         * The order number requested for the current swipe. A repeated CMD_BOX_SWIPCARD reuses it
         * instead of requesting another. It is cleared when a magnetic card is detected, on
         * terminal reset, and on enter and exit.
         */
        private String orderNo;

        @Override
        public void enter() {
            // A new visit starts with no order number and with trading-data uploads accepted.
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

        /**
         * Set by CMD_BOX_TRADING and cleared by MSG_BOX_RESET_STATE, enter and exit. While true,
         * further CMD_BOX_TRADING messages are only logged.
         */
        private boolean isAlreadyInUploadTradingDataState;

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // A register success while already registered is logged and consumed, so it does
                // not reach Authorizing's handler.
                case MSG_BOX_DEVICE_REGISTER_SUC:
                    Log.INSTANCE.error("registed why?");
                    break;
                case CMD_BOX_TRADING:
                    // Ignores a second upload request until the trade's upload ends (MSG_BOX_RESET_STATE) or the
                    // state is left or re-entered.
                    if (!isAlreadyInUploadTradingDataState) {
                        isAlreadyInUploadTradingDataState = true;
                        // obj is cast to TradingStateCallBack without a type check. The callback
                        // is kept for the upload's network-error report.
                        mTradingStateCallback = (TradingStateCallBack) msg.obj;
                        uploadImgCount = 0;
                        sendMessage(CMD_BOX_UPLOAD_SIGNATURE_IMG);
                    } else {
                        Log.INSTANCE.error("is already in trading state");
                    }
                    break;
                // Starts the first of at most two signature-image uploads.
                case CMD_BOX_UPLOAD_SIGNATURE_IMG:
                    Log.INSTANCE.debug("上传签名图片文件");
                    uploadImgCount = 1;
                    // First attempt. uploadImgCount records which attempt is running, and MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL
                    // reports its failure.
                    uploadSignatureImg(mImgUploadRequestCallback, 7000);
                    break;
                // Example: CMD_BOX_TRADING sets the count to 0, the first upload runs with 7000
                // and sets it to 1, and a failure retries with 14000 and sets it to 2. A second
                // failure calls onNetError, drops the callback, and resets the terminal and the
                // machine.
                case MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL:
                    if (uploadImgCount == 1) {
                        uploadImgCount = 2;
                        uploadSignatureImg(mImgUploadRequestCallback, 14000);
                    } else {
                        if (mTradingStateCallback != null) {
                            mTradingStateCallback.onNetError();
                        }
                        mTradingStateCallback = null;
                        resetTerminal();
                        resetState();
                    }
                    break;
                // A successful image upload and an explicit upload command both continue to
                // trading().
                case MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC:
                case CMD_BOX_UPLOAD_TRADING_DATA:
                    trading();
                    break;

                case MSG_BOX_NEED_TO_UPDATE_WORK_KEY:
                    UserModel user = CashBoxContext.getsInstance().getUserInfo();
                    // Only users on the new auth flow refresh keys. The move to AuthorizingState
                    // makes the MSG_BOX_REQUEST_WORK_KEY_SUCC or MSG_BOX_REQUEST_WORK_KEY_FAIL reply land there.
                    if (user != null && user.authByNewFlow()) {
                        // The payment method is cleared so a swipe after the key refresh is not
                        // blocked by the in-progress check in CMD_BOX_SWIPCARD.
                        mTradingData.setPaymentMethod(null);
                        transitionTo(mAuthorizingState);
                        refreshWorkKeyFromNet();
                    } else {
                        Log.INSTANCE.error("needn't upgrade work key,because that it is work for new flow");
                        // This code string is the one the trading states' MSG_BOX_PRETRADE_FAIL
                        // handlers compare against to move to AuthorizingState.
                        onPreTradeFail("box-50439");
                    }
                    break;
                // Reports the downgrade and then calls downGradeTrading with 4.
                case MSG_BOX_DOWNGRADE_TRADING:
                    onBoxStateChanged(BoxState.BOX_DOWNGRADE_TRADING);
                    downGradeTrading(4);
                    break;

                // optString compares the text form, so a resultCode of "447" as a string or 447 as
                // a number both start re-authentication. The transition and auth request go out
                // before the failure is reported.
                case MSG_BOX_PRETRADE_FAIL:
                    Object resultObj = msg.obj;
                    JSONObject preTradeFailInfo;
                    if (resultObj instanceof JSONObject) {
                        preTradeFailInfo = (JSONObject) resultObj;
                    } else {
                        preTradeFailInfo = new JSONObject();
                    }
                    if (TextUtils.equals("447", preTradeFailInfo.optString("resultCode"))) {
                        transitionTo(mAuthorizingState);
                        getAuthRandom();
                        authBoxDevice(mAuthRandom);
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, preTradeFailInfo);
                    break;
                // A non-Map obj is ignored. The params map itself is changed, since the password
                // key is removed from it.
                case MSG_BOX_ADD_TRADING_DATA:
                    Object paramsObj = msg.obj;
                    if (paramsObj instanceof Map) {
                        Map params = (Map) paramsObj;
                        // The plain-text password is taken out and sent as MSG_BOX_GET_PASSWORD before the params
                        // are stored, so it is not kept among the trading params.
                        if (params.containsKey("password_plain_txt")) {
                            String password = (String) params.get("password_plain_txt");
                            params.remove("password_plain_txt");
                            sendMessage(MSG_BOX_GET_PASSWORD, password);
                        }
                        mTradingData.addAddtionalTradingParams(params);
                    }
                    break;

                case CMD_BOX_SWIPCARD:
                    Log.INSTANCE.debug("刷卡");
                    // A non-empty payment method marks a swipe in progress. It is cleared by MSG_BOX_SWIPCARD_FAIL,
                    // by cancel, and by CMD_BOX_SWIPCARD in the trading states.
                    if (TextUtils.isEmpty(mTradingData.getPaymentMethod())) {
                        transitionTo(this);
                        onBoxStateChanged(BoxState.BOX_SWIPING_CARD);
                        mBaseUserModel = mCashBoxContext.getUserInfo();
                        mReverseTimes = 0;
                        mTradingData.setPaymentMethod("2");
                        mTradingData.setWrongPasswordAndTryAgain(false);
                        BuglyLog.v("MiniCashBoxLog_buglyTag", "msg payment model = " + mTradingData + " orderNo:" + orderNo);
                        // A number kept from an earlier attempt is reused through
                        // MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO. Otherwise requestOrderNo fetches a
                        // new one.
                        if (TextUtils.isEmpty(orderNo)) {
                            requestOrderNo();
                        } else {
                            Log.INSTANCE.info("orderNo is not Empty, to swipe card now ,order no is:" + orderNo);
                            sendMessage(MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO, orderNo);
                        }
                    } else {
                        BuglyLog.e("MiniCashBoxLog_buglyTag", "is already in swipe status");
                    }
                    break;
                // A non-String obj is ignored, and no read starts. A String becomes the order
                // number and starts a card read with 4.
                case MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO:
                    Object obj = msg.obj;
                    if (obj instanceof String) {
                        orderNo = (String) obj;
                        readCard(orderNo, 4);
                    }
                    break;
                // Both messages are consumed with no action, so they do not reach Authorizing.
                case MSG_BOX_UNREGISTERD_STATE:
                case MSG_BOX_READ_IC_CARD_ERROR:
                    break;
                // obj is cast to Bitmap without a check and stored for the signature upload.
                case CMD_BOX_SET_SIGN_IMAGE:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    mTradingData.setSignatureImg(bitmap);
                    break;
                case MSG_BOX_SWIPCARD_FAIL:
                    Log.INSTANCE.debug("刷卡失败");
                    //当刷卡失败后,将标记位恢复
                    mTradingData.setPaymentMethod(null);
                    onBoxStateChanged(BoxState.BOX_SWIPECARD_FAIL);
                    break;
                // The card number is masked from the box's first six and last four digits. For
                // example, "622202" and "1234" give "622202******1234". The order number is
                // cleared so the next swipe requests a new one.
                case MSG_BOX_IS_MAGNETIC_CARD:
                    orderNo = null;
                    transitionTo(mMagneticCardTradingState);
                    MagneticCardTracksResponse tracksResponse = (MagneticCardTracksResponse) msg.obj;
                    String maskedCardNo = tracksResponse.getCardFirst6() + "******" + tracksResponse.getCardLast4();
                    mTradingData.setBankCardNo(maskedCardNo);
                    mTradingData.cardFirst6 = tracksResponse.getCardFirst6();
                    mTradingData.cardLast4 = tracksResponse.getCardLast4();
                    mTradingData.setCardNo(maskedCardNo);
                    String trackCipherText = tracksResponse.getTrackCipherText();
                    Log.INSTANCE.debug("刷卡返回的磁道信息 : " + trackCipherText);
                    mTradingData.fullCallNumTrack = trackCipherText;
                    // When the track cipher text contains the card number, bankCardNo becomes that
                    // text. Otherwise the text is stored as the track and bankCardNo stays masked.
                    // isContainFullBankNum later picks the magnetic pre-trade pass from this
                    // field.
                    if (tracksResponse.isContainBankNumInTrackText()) {
                        mTradingData.setBankCardNo(trackCipherText);
                    } else {
                        mTradingData.setTrack(trackCipherText);
                        mTradingData.setBankCardNo(maskedCardNo);
                    }
                    // Posted after the transition, so MSG_BOX_PRETRADE_SUC is handled by MagneticCardTradingState.
                    sendMessage(MSG_BOX_PRETRADE_SUC);
                    break;
                // Returns to Registed and cancels the trade. This handler does not clear the
                // payment method, unlike MagneticCardTradingState's own cancel.
                case CMD_BOX_CANCEL_TRADING:
                    Log.INSTANCE.debug("取消交易");
                    transitionTo(mRegistedState);
                    cancelTrading();
                    break;
                // Resets the terminal and drops the order number, so the next swipe requests a new
                // one.
                case MSG_BOX_RESET_TERMINAL:
                    if (mBox != null) {
                        mBox.resetTerminal();
                    }
                    orderNo = null;
                    break;
                case MSG_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("获取设备信息");
                    onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC);

                    break;
                // Ends a trade. The upload guard is cleared so the next CMD_BOX_TRADING is
                // accepted.
                case MSG_BOX_RESET_STATE:
                    transitionTo(mRegistedState);
                    mTradingData.resetTrading();
                    isAlreadyInUploadTradingDataState = false;
                    break;
                // A disconnect here is handled locally rather than by DefaultState. It reports the
                // disconnect and moves to DisconnectedState.
                case MSG_BOX_DISCONNECTED:
                    Log.INSTANCE.debug("Box Disconnected in Registed State.");
                    onBoxStateChanged(BoxState.BOX_DISCONNECTED);
                    transitionTo(mDisconnectedState);
                    break;
                // Reconnection is only reported, and the machine stays in the current state.
                case MSG_BOX_CONNECTED:
                    Log.INSTANCE.debug("Box reconnected in Registed State.");
                    onBoxStateChanged(BoxState.BOX_CONNECTD);
                    break;
                case MSG_BOX_IS_ICCARD:
                    //确认卡类型属于哪个卡（ic 卡、接触非接触、三代卡等）。
                    Log.INSTANCE.debug("IC卡类型检测的第一步");
                    // arg1 2 sets card type 1, and any other value sets 0.
                    // updateIcCardTypeFor95Tag can still raise 0 to 1 after the 55 domain is
                    // parsed.
                    if (2 == msg.arg1) {
                        mTradingData.mIcCardType = 1;
                    } else {
                        mTradingData.mIcCardType = 0;
                    }
                    onBoxStateChanged(BoxState.BOX_ICCARD_GET55DOMAIN);
                    // Moves first so that the MSG_BOX_GET_ICCARD_DATA 55-domain reply reaches ICCardTradingState.
                    transitionTo(mICCardTradingState);
                    String amount = mTradingData.getAmount();
                    getIcCard55Domain(amount);
                    break;
                // DC-data replies that reach this state are written and uploaded with the same
                // handling as in IcCardTradingDcDataState.
                case MSG_BOX_GET_ICCARD_DATA:
                    writeAndSendDcDataForIcCard(msg);
                    break;
                // Declined messages are logged and passed to AuthorizingState.
                default:
                    Log.INSTANCE.debug("no handle:" + msg.what);
                    return false;
            }
            return true;
        }
    }

    /**
     * Handles the magnetic path after detection: the two-pass pre-trade check, password input and
     * trade failures. It is a child of Registed, which takes the messages it declines.
     */
    public class MagneticCardTradingState extends State {

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // Clears the in-progress mark and returns false, so Registed's CMD_BOX_SWIPCARD
                // sees an empty payment method and starts a new swipe.
                case CMD_BOX_SWIPCARD:
                    mTradingData.setPaymentMethod(null);
                    return false;
                case CMD_BOX_CANCEL_TRADING:
                    Log.INSTANCE.debug("Cancel trading.");
                    mTradingData.setPaymentMethod(null);
                    transitionTo(mRegistedState);
                    onBoxStateChanged(BoxState.BOX_CANCEL);
                    break;
                case MSG_BOX_PRETRADE_SUC:
                    // The message is captured for the callbacks below, which run after this
                    // handler has returned.
                    Message preTradeSucMessageForMagneticCard = msg;
                    String bankCardNo = mTradingData.getBankCardNo();
                    // Two passes. Without the full card number, the write result is checked and
                    // the card is read again. The later MSG_BOX_PRETRADE_SUC that has the full number computes the
                    // MAC and reports the message saved by the first pass.
                    if (mTradingData.isContainFullBankNum()) {
                        BaseP60XBoxStateMachineExtension.calcTusnMac(mBox, bankCardNo, result -> {
                            mTradingData.tusnMacResponse = result;
                            handlePreTradeMessageByMagnetic(preTradeMessageByMagneticCard);
                            return null;
                        });
                    } else {
                        //检测tusn 和签名秘钥的写入结果
                        BaseP60XBoxStateMachineExtension.checkTusnAndSnKeyWriteResult(mBox, result -> {
                            // On true, the message is saved and the card is read again with
                            // readCard(orderNo, 0), using the trading data's order number. On
                            // false, pre-trade success is reported at once, with no TUSN MAC
                            // computed.
                            if ((boolean) result) {
                                preTradeMessageByMagneticCard = preTradeSucMessageForMagneticCard;
                                String orderNo = mTradingData.getOrderNo();
                                readCard(orderNo, 0);
                            } else {
                                handlePreTradeMessageByMagnetic(preTradeSucMessageForMagneticCard);
                            }
                            return null;
                        });
                    }

                    break;
                // obj becomes "resultCode" in the report. On "box-50439", the machine moves to
                // AuthorizingState after reporting.
                case MSG_BOX_PRETRADE_FAIL:
                    JSONObject deviceAuthErrorInfo = new JSONObject();
                    try {
                        deviceAuthErrorInfo.put("resultCode", msg.obj);
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, deviceAuthErrorInfo);
                    if ("box-50439".equals(msg.obj)) {
                        transitionTo(mAuthorizingState);
                    }
                    break;
                // Reports password entry and asks the box for the magnetic-card password.
                case CMD_BOX_INPUT_PASSWORD:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTING);
                    getMagCardPassword();
                    break;
                case MSG_BOX_GET_ZERO_PASSWORD:

                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
                    break;
                // After setPin, any IC card object is cleared, so the magnetic trade carries no IC
                // card data.
                case MSG_BOX_GET_PASSWORD:
                    setPin(msg);
                    mTradingData.setICCard(null);
                    Log.INSTANCE.debug("after input passwd");
                    break;
                default:
                    Log.INSTANCE.debug("No handled ,return to upper level:" + msg.what);
                    return false;
            }
            return true;
        }

        /**
         * Copies the "remark" and "DATA" strings from the message's bundle into the success
         * report. A missing value leaves its key out, since put with a null value stores nothing.
         */
        private void handlePreTradeMessageByMagnetic(Message msg) {
            String remark = msg.getData().getString("remark");
            String data = msg.getData().getString("DATA");
            JSONObject deviceAuthResuslt = new JSONObject();
            try {
                deviceAuthResuslt.put("remark", remark);
                deviceAuthResuslt.put("DATA", data);
            } catch (Exception exception) {
                Log.INSTANCE.error(exception, exception.getMessage());
            }
            if (Constants.DEBUG) {
                Log.INSTANCE.debug(GsonUtils.toPrintJson(deviceAuthResuslt));
            }
            onBoxStateChanged(BoxState.BOX_PRETRADE_SUCSUS, deviceAuthResuslt);
        }
    }

    /**
     * Handles the IC path from the 55-domain reply to password input, plus reversal and pre-trade
     * results. Errors are turned into MSG_BOX_PRETRADE_FAIL, handled in this same state.
     */
    public class ICCardTradingState extends State {
        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // obj is cast to ICCardResponse without the type check used elsewhere, and its
                // data goes to startICCardTrading.
                case MSG_BOX_GET_ICCARD_DATA:
                    ICCardResponse net55DomainResponse = (ICCardResponse) msg.obj;
                    String net55DomainStr = net55DomainResponse.getData();
                    if (Constants.DEBUG) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("55域 Domain", net55DomainStr);
                        Log.INSTANCE.debug(GsonUtils.toPrintJson(jsonObject));
                    }
                    startICCardTrading(net55DomainStr);
                    break;
                // Moves to the clear-reversal state, which restarts the 55-domain request on the
                // next MSG_BOX_GET_ICCARD_DATA.
                case MSG_BOX_REVERSAL_TRANSACTION_SUC:
                    transitionTo(mICCardClearReversalInfoState);
                    break;
                case MSG_BOX_ICCARD_55DOMAIN_ERROR:
                    Log.INSTANCE.error("55Domain has error.");
                    // The 55-domain parse failure is reported through the MSG_BOX_PRETRADE_FAIL pre-trade failure
                    // handling below.
                    sendMessage(MSG_BOX_PRETRADE_FAIL);
                    break;
                case CMD_BOX_GET_REVERSAL_INFO:
                    Log.INSTANCE.debug("Get Reversal Info");
                    // After clearing, IcCardClearReversalInfoState restarts the 55-domain request
                    // on its next MSG_BOX_GET_ICCARD_DATA.
                    transitionTo(mICCardClearReversalInfoState);
                    clearReversalInfo();
                    break;
                // Transitions before requesting, so the password reply, a MSG_BOX_GET_ICCARD_DATA,
                // is parsed by ICCardPasswordState. arg1 equal to 1 passes true to
                // getICCardPassword, and any other value passes false.
                case CMD_BOX_INPUT_PASSWORD:
                    Log.INSTANCE.debug("pos设备输入密码");

                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTING);

                    transitionTo(mICCardPasswdState);

                    boolean isOffLinePin = 1 == msg.arg1;
                    getICCardPassword(isOffLinePin);
                    break;
                // The payment method is cleared before the message is passed up, so Registed
                // starts a fresh swipe.
                case CMD_BOX_SWIPCARD:
                    mTradingData.setPaymentMethod(null);
                    Log.INSTANCE.debug("CMD_BOX_SWIPCARD ,return to upper level:" + msg.what);
                    return false;

                // The TUSN MAC is computed from the unmasked card number set by
                // startICCardTrading. The result is stored before success is reported with the
                // message's remark and DATA.
                case MSG_BOX_PRETRADE_SUC:
                    Log.INSTANCE.debug("ic卡刷卡成功");
                    String bankCardNo = mTradingData.getBankCardNo();
                    BaseP60XBoxStateMachineExtension.calcTusnMac(mBox, bankCardNo, result -> {
                        mTradingData.tusnMacResponse = result;
                        String remark = msg.getData().getString("remark");
                        String data = msg.getData().getString("DATA");
                        JSONObject deviceAuthResuslt = new JSONObject();
                        try {
                            deviceAuthResuslt.put("remark", remark);
                            deviceAuthResuslt.put("DATA", data);
                        } catch (Exception exception) {
                            Log.INSTANCE.error(exception, exception.getMessage());
                        }
                        onBoxStateChanged(BoxState.BOX_PRETRADE_SUCSUS, deviceAuthResuslt);
                        return null;
                    });

                    break;
                // When reached through MSG_BOX_ICCARD_55DOMAIN_ERROR, obj is null, so the report
                // has no "resultCode" key.
                case MSG_BOX_PRETRADE_FAIL:
                    JSONObject deviceAuthErrorInfo = new JSONObject();
                    try {
                        deviceAuthErrorInfo.put("resultCode", msg.obj);
                    } catch (JSONException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    onBoxStateChanged(BoxState.BOX_PRETRADE_FAIL, deviceAuthErrorInfo);
                    if ("box-50439".equals(msg.obj))// 已经注销
                        transitionTo(mAuthorizingState);
                    break;
                // Passed up so RegistedState clears the payment method and reports the swipe
                // failure.
                case MSG_BOX_SWIPCARD_FAIL:
                    Log.INSTANCE.debug("read failed! : " + msg.what);
                    return false;
                // A repeated IC detection is consumed here, so it does not restart the 55-domain
                // request from RegistedState.
                case MSG_BOX_IS_ICCARD:
                    Log.INSTANCE.debug("already in ICCard state");
                    break;
                default:
                    Log.INSTANCE.debug("No handled ,return to upper level:" + msg.what);
                    return false;
            }
            return true;
        }
    }

    /**
     * Entered after a reversal request. The next MSG_BOX_GET_ICCARD_DATA restarts the IC trade.
     */
    public class IcCardClearReversalInfoState extends State {
        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // Returns to ICCardTradingState before requesting the 55 domain again, so the new
                // reply is parsed there.
                case MSG_BOX_GET_ICCARD_DATA:
                    Log.INSTANCE.debug("in IC Card clear Reversal Info State: get 55 domain");
                    transitionTo(mICCardTradingState);
                    onBoxStateChanged(BoxState.BOX_ICCARD_GET55DOMAIN);
                    getIcCard55Domain(mTradingData.getAmount());
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Reads the password-stage card reply. Tag 5f34 is stored on the ICCard, tag 57 as the track,
     * and tag 99 goes to handleICCardPin. The machine then moves on to the DC-data stage.
     */
    public class ICCardPasswordState extends State {
        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // The lookups use lowercase tags on the unconverted reply. Each of the three tags
                // may be absent, and only 5f34 and 57 are checked before use.
                case MSG_BOX_GET_ICCARD_DATA:
                    ICCardResponse response = (ICCardResponse) msg.obj;
                    String data55 = response.getData();
                    if (Constants.DEBUG) {
                        BuglyLog.d("MiniCashBoxLog_buglyTag", "password input state : " + data55);
                    }
                    Map<String, TLV> map = SAXUnionFiled55Utils.saxUnionField55ToMap(data55);
                    if (Constants.DEBUG) {
                        Log.INSTANCE.debug(data55);
                        Log.INSTANCE.debug("ic卡数据:\n" + GsonUtils.toPrintJson(map));
                    }
                    TLV panSeqNum = map.get("5f34");
                    TLV tlv57 = map.get("57");
                    TLV pin = map.get("99");
                    ICCard icCard = mTradingData.getICCard();
                    if (Constants.DEBUG) {
                        JsonObject print = new JsonObject();
                        print.addProperty("icCard", GsonUtils.toJson(icCard));
                        print.addProperty("panSerial", GsonUtils.toJson(panSeqNum));
                        Log.INSTANCE.debug(print);
                    }
                    if (panSeqNum != null) {
                        icCard.setICCPanSeqNum(panSeqNum.getValue());
                    }
                    // The ICCard is stored back so the DC-data upload reads the PAN sequence
                    // number as tag 5F34.
                    mTradingData.setICCard(icCard);
                    if (tlv57 != null) {
                        mTradingData.setTrack(tlv57.getValue());
                    }
                    handleICCardPin(pin);
                    transitionTo(mICCardTradingDCDataState);
                    break;
                // A password arriving in this state goes to the subclass's setPin without a
                // transition.
                case MSG_BOX_GET_PASSWORD:
                    setPin(msg);
                    break;
                // A zero-length password skips reading the card reply and moves straight to the
                // DC-data stage.
                case MSG_BOX_GET_ZERO_PASSWORD:
                    onBoxStateChanged(BoxState.BOX_PASSWORD_INPUTED);
                    transitionTo(mICCardTradingDCDataState);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Last IC stage: writes and uploads the DC data from the next MSG_BOX_GET_ICCARD_DATA.
     */
    public class IcCardTradingDcDataState extends State {
        @Override
        public boolean processMessage(Message msg) {

            switch (msg.what) {
                case MSG_BOX_GET_ICCARD_DATA:
                    if (msg.obj instanceof ICCardResponse) {
                        writeAndSendDcDataForIcCard(msg);
                    }
                    // Returns to Registed even when obj is not an ICCardResponse and nothing was
                    // written.
                    transitionTo(mRegistedState);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * 盒子固件升级状态
     */
    public class FirmwareUpdateState extends State {
        /**
         * These fields are not reset in enter(), so they persist across visits. isCanceled stays
         * true after a finish, cancel or failure until the next MSG_BOX_PREPARE_UPDATE or a successful CMD_BEGIN_UPDATE_FIRMWARE.
         */
        private InputStream mInputStream;
        /**
         * The stream's available() value at open time, which for a freshly opened file is its size
         * in bytes. Progress percentages are divided by it.
         */
        private int mFileSize;
        /**
         * Set to 7 when MSG_BOX_PREPARE_UPDATE has arg1 7, and to 3 otherwise. It is passed to
         * every prepare and updating call.
         */
        private byte mFirmwareType = 3;
        private boolean isCanceled = false;

        @Override
        public void enter() {
            super.enter();
            Log.INSTANCE.debug("enter firmware status");
        }

        @Override
        public void exit() {
            super.exit();
            // Logged with a Throwable so the log shows which call path caused the exit. The stream
            // is closed on every exit.
            Log.INSTANCE.debug("exit firmware status", new Throwable());
            closeInputStream();
        }

        private void closeInputStream() {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }

        /**
         * Called when a firmware command times out, and turned into CMD_FIRMWARE_UPDATE_FAILED.
         * That message is ignored once isCanceled is set.
         */
        private CmdRetryPolicy.CmdSendListener mCmdSendListener = () -> {
            Log.INSTANCE.error("send time out");
            sendMessage(CMD_FIRMWARE_UPDATE_FAILED);
        };

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                // Connection messages are consumed during an update, so they do not move the
                // machine through DefaultState.
                case MSG_BOX_CONNECTED:
                    Log.INSTANCE.debug("receive connected message");
                    break;
                // Reports the info without storing mDeviceInfo or starting registration, as the
                // DefaultState comment describes.
                case MSG_BOX_GET_DEVICE_INFO:
                    Log.INSTANCE.debug("Receive getDevice Info");
                    if (msg.obj instanceof DeviceInfoResponse) {
                        DeviceInfoResponse deviceInfoResponse = (DeviceInfoResponse) msg.obj;
                        Map<String, Object> deviceInfo = new HashMap<>();
                        deviceInfo.put("version", deviceInfoResponse.getAppEdition());
                        deviceInfo.put("udid", deviceInfoResponse.getDevUDID());
                        deviceInfo.put("hardwareVersion", deviceInfoResponse.getDevPerStatus());
                        deviceInfo.put(BaseP60XBoxStateMachine.KEY_VERSION_WITH_DEV_PER_STATUS, deviceInfoResponse.getDevPerStatus() + deviceInfoResponse.getAppEdition());
                        JSONObject deviceInfoJsonObj = new JSONObject(deviceInfo);
                        onBoxStateChanged(BoxState.BOX_GET_DEVICE_INFO_SUC, deviceInfoJsonObj);
                    }
                    break;
                case CMD_BOX_GET_DEVICE_INFO:
                    mBox.getBoxInfo();
                    break;
                // Any stream still open from an earlier attempt is closed before the new file is
                // opened, so only one stream is held at a time.
                case MSG_BOX_PREPARE_UPDATE:
                    Log.INSTANCE.debug("盒子固件升级准备");
                    isCanceled = false;
                    try {
                        File file = (File) msg.obj;
                        if (7 == msg.arg1) {
                            mFirmwareType = 7;
                        } else {
                            mFirmwareType = 3;
                        }
                        closeInputStream();
                        mInputStream = new FileInputStream(file);
                        mFileSize = mInputStream.available();
                        if (mBox instanceof FirmwareUpdateIO) {
                            String deviceId = mBox.getUDID();
                            ((FirmwareUpdateIO) mBox).prepareUpdate(mFileSize, mFirmwareType, mCmdSendListener, deviceId);
                            // Reports the start only after prepareUpdate has been handed the size,
                            // type, listener and device id.
                            onBoxStateChanged(BoxState.BOX_START_UPDATE_FIRMWARE);
                        } else {
                            Log.INSTANCE.error("盒子固件升级不支持当前的设备");
                            sendMessage(CMD_FIRMWARE_UPDATE_FAILED);
                        }

                    } catch (Exception e) {
                        // A missing file or a non-File obj is logged and reported as a failed
                        // update.
                        Log.INSTANCE.error(e, e.getMessage());
                        sendMessage(CMD_FIRMWARE_UPDATE_FAILED);
                    }
                    break;
                // arg1 from the box is passed to updating along with the stream. Once the update
                // is finished or canceled, updates are dropped, and the early return true still
                // consumes the message.
                case MSG_UPDATING_FIRMWARE:
                    if (mBox instanceof FirmwareUpdateIO) {
                        if (isCanceled) {
                            Log.INSTANCE.debug("already canceled");
                            return true;
                        }
                        int progress = ((FirmwareUpdateIO) mBox).updating(mInputStream, msg.arg1, mFirmwareType, mCmdSendListener);
                        if (progress > 0) {
                            Map<String, Object> progressInfo = new HashMap<>();
                            // Treats progress as counted in the same unit as mFileSize. For
                            // example, 51200 * 100 / 204800 gives 25. progress * 100 is int
                            // arithmetic and stays exact only up to 21,474,836.
                            progressInfo.put("progress", progress * 100 / mFileSize);
                            onBoxStateChanged(BoxState.BOX_UPDATING_FIRMWARE, new JSONObject(progressInfo));
                        } else if (progress < 0) {
                            // 因为发送失败返回值
                            Log.INSTANCE.debug("progress:" + progress);
                            sendMessage(CMD_FIRMWARE_UPDATE_FAILED);
                        } else {
                            Log.INSTANCE.debug("progress is: " + progress);
                        }
                    } else {
                        Log.INSTANCE.error("not suit for this box");
                    }
                    break;
                // Sends the first chunk, passing 1 where MSG_UPDATING_FIRMWARE passes arg1. A
                // negative result fails the update, and otherwise the cancel flag is cleared.
                case CMD_BEGIN_UPDATE_FIRMWARE:
                    if (mBox instanceof FirmwareUpdateIO) {
                        if (((FirmwareUpdateIO) mBox).updating(mInputStream, 1, mFirmwareType, mCmdSendListener) < 0) {
                            Log.INSTANCE.error("sended < 0");
                            sendMessage(CMD_FIRMWARE_UPDATE_FAILED);
                        } else {
                            isCanceled = false;
                        }
                    } else {
                        Log.INSTANCE.error("not suit for this box");
                    }
                    break;
                case CMD_FINISH_FIRMWARE_UPDATE:
                    Log.INSTANCE.debug("update finished");
                    // Marks the update done first, so that a late MSG_UPDATING_FIRMWARE or CMD_FIRMWARE_UPDATE_FAILED is ignored.
                    isCanceled = true;
                    onBoxStateChanged(BoxState.BOX_FINISH_FIRMWARE);
                    if (mInputStream != null) {
                        try {
                            mInputStream.close();
                        } catch (Exception e) {
                            Log.INSTANCE.error(e, e.getMessage());
                        }
                    }
                    transitionTo(mDefaultState);
                    break;
                // Only the first failure after a start is reported, both to the crash reporter and
                // as BOX_UPDATEING_FIRMWARE_FAILED. The machine stays in this state until a finish
                // or cancel.
                case CMD_FIRMWARE_UPDATE_FAILED:
                    if (!isCanceled) {
                        CrashReport.postCatchedException(new IllegalArgumentException("box update failed"));
                        isCanceled = true;
                        onBoxStateChanged(BoxState.BOX_UPDATEING_FIRMWARE_FAILED);
                    } else {
                        Log.INSTANCE.error("it have been canceled");
                    }
                    break;
                // Unlike finish, cancel reports no box state change. It closes the stream and
                // returns to DefaultState.
                case CMD_CANCEL_FIRMWARE_UPDATE:
                    isCanceled = true;
                    if (mInputStream != null) {
                        try {
                            mInputStream.close();
                        } catch (Exception e) {
                            Log.INSTANCE.error(e, e.getMessage());
                        }
                    }
                    transitionTo(mDefaultState);
                    break;
                default:
                    return false;

            }
            return true;
        }
    }

}
