/*
 * Holds the state of one card payment and turns it into request data. Most trade fields live as
 * strings in one concurrent map, filled through typed setters, `put`, and the bulk add method;
 * setting a null value removes the key. Card, PIN, location and device fields sit in plain
 * members. On first use, `getDes3msg` or `getMac` asks the registered service factory for a JSON
 * body, then caches its 3DES ciphertext and DES MAC as hex; `resetTrading` clears both caches and
 * the map so the object can be reused. `trading` hands the whole object to the factory, and
 * `getSdkPreTradeParams` and `getTradingParams` build other request shapes from the same fields.
 */
package com.torderel.openplatform.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.response.TusnMacResponse;
import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.Des3Coder;
import com.torderel.openplatform.util.DesCoder;
import com.torderel.openplatform.util.EncodeUtil;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 交易模型类
 */
public class TradingData implements Serializable {
    /**
     * 余额不足的响应码
     */
    public static final String BALANCE_UNENOUGH_CODE = "51";

    public static final String RESPONSE_CODE = "responseCode";
    public static final String ERR_MSG = "errorMsg";
    public static final String DC_DATA = "dcData";

    /**
     * 正常交易
     */
    public static final String TRADE_PAY_FROM_NORMAL = "pay_normal";

    /**
     * 收款服务
     */
    public static final String TRADE_PAY_FROM_SERVICE = "pay_service";

    /**
     * 商家版
     */
    public static final String TRADE_PAY_FROM_SHOP = "pay_shop";

    public static final String TRADE_PAY_FROM_REPEAL = "pay_repeal";
    /**
     * IC卡NFC
     */
    public static final String TRADE_PAY_FROM_IC_CARD_NFC = "TRADE_PAY_FROM_IC_CARD_NFC";
    /**
     * 新的接入方案的来源
     */
    public static final String TRADE_PAY_FROM_SDK = "pay_sdk";
    /**
     * Same string as TRADE_TYPE_KEY, so reads and writes through either constant address the same
     * map entry.
     */
    public static final String TRADE_TYPE = "tradeType";
    public static final String CLIENT_VERSION = "clientVersion";
    public static final String CUP_CODE = "cupCode";
    public static final String PASSWORD_PLAIN_TEXT = "password_plain_txt";
    public static final String KEY_TUSN = "tusn";
    public static final String KEY_TUSN_MAC = "tusnMac";
    public static final String TRADE_CLIENT_TYPE = "clientType";
    public static final String TRADE_ALLOW__DOWN_GRADE = "allowDownGrade";
    public static final int ERROR_CODE_NO_STATUS = 8002;
    public static final int ERROR_CODE_JSON_EXCEPTION = 8004;
    public static final int ERROR_CODE_ALL_EXCEPTION = 8005;
    public static final int ERROR_NET_EXCEPTION = 8006;


    /**
     * 交易类型参数
     */
    public static final String TRADE_TYPE_KEY = "tradeType";
    /**
     * Values stored under TRADE_TYPE_KEY by setTradeType; they are strings because the parameter
     * map holds only strings.
     */
    public static final String TRADE_TYPE_PAYMENT = "1";
    public static final String TRADE_TYPE_REVERSE = "2";
    public static final String TRADE_TYPE_REPEAL_PAYMENT = "3";
    public static final String TRADE_TYPE_REPEAL_REVERSE = "4";

    /**
     * 商户ID
     */
    public static final String TRADE_MER_ID_KEY = "merId";
    /**
     * TRADE_MER_ID and TRADE_MER_ID_KEY hold the same string, so either one reaches the entry
     * written by setMerId.
     */
    public static final String TRADE_MER_ID = "merId";

    /**
     * 当前用户的userId
     */
    public static final String TRADE_USER_ID_KEY = "userId";

    public static final int ERROR_FOR_REVERSE_TIMEOUT = 1075;

    /**
     * 盒子密码错误的返回码
     */
    public static final String PASSWORD_ERROR_CODE = "55";

    public static final String PAYMENT_ERROR_CODE_FAILED = "box-50201";

    /**
     * 合作方的订单号
     */
    public static final String PARTER_ORDER_NO = "outTradeNo";

    /**
     * 银行卡交易的结算周期
     */
    @Deprecated
    public static final String TRADE_SETTLEMENT_CYCLE = "settlementCycle";
    @Deprecated
    public static final String TRADE_SETTLEMENT_CYCLE_KEY = "settlementCycle";
    /**
     * Keys the map can carry; nothing in this class reads or writes these two.
     */
    public static final String TRADE_SETTLE_TYPE_KEY = "settle_type_key";
    public static final String TRADE_SETTLE_NAME_KEY = "settle_type_name";
    public static final String TRADE_ORDER_SERIAL_KEY = "orderSerial";
    public static final String TRADE_ORDER_SERIAL = "orderSerial";

    public static final String TRADE_CARD_NO_KEY = "cardNo";
    public static final String TRADE_CARD_HOLDER_KEY = "cardholder";
    public static final String TRADE_CARD_HOLDER = "cardholder";
    public static final String TRADE_DEVICE_UDID_KEY = "deviceId";
    public static final String TRADE_ORDER_NO_KEY = "orderNo";
    public static final String TRADE_ORDER_NO = "orderNo";
    public static final String TRADE_AMOUNT_KEY = "amount";
    public static final String TRADE_CARD_NUM_KEY = "cardNum";
    public static final String TRADE_FEE_KEY = "fee";
    public static final String TRADE_FEE = "fee";
    public static final String TRADE_PAYER_ID_KEY = "payerId";
    public static final String TRADE_PAYER_KEY = "payer";
    public static final String TRADE_PAYER_MOBILE_KEY = "payerMobile";
    public static final String TRADE_PAYER_ID_TYPE_KEY = "payerIdType";
    public static final String TRADE_DISCOUNT_KEY = "mchtCouponId";
    public static final String TRADE_SIGNATURE_IMAGE_KEY = "signImgContent";
    public static final String PARTER_ORDER_NO_KEY = "outTradeNo";
    public static final String PARTER_RETURN_URL_KEY = "callbackUrl";
    public static final String TRADE_BANKCARD_NO_KEY = "bankCardNo";
    public static final String TRADE_BANKCARD_NO = "bankCardNo";
    /**
     * 银行卡交易的内部时间到账类型
     */
    public static final String TRADE_TIME_ARRIVAL_KEY = "trade_time_arrival";


    public static final String TRADE_APP_CODE = "appCode";
    public static final String TRADE_APP_CODE_KEY = "appCode";
    public static final String TRADE_MOBILE = "mobile";
    public static final String TRADE_MOBILE_KEY = "mobile";
    /**
     * json中是否显示日结签购单
     */
    private static final String TRADE_SHOW_SIGN_ORDERS = "signOrders";
    public static final String TRADE_SHOW_SIGN_ORDERS_KEY = "signOrders";
    /**
     * Used by setTradeNeedSign and getTradeNeedSign; TRADE_NEED_SIGN_KEY is the same string for
     * outside callers.
     */
    private static final String TRADE_NEED_SIGN = "needSign";
    public static final String TRADE_NEED_SIGN_KEY = "needSign";
    public static final String TRADE_DEVICE_UDID = "deviceId";


    public static final String TRADE_SETTLETYPE_KEY = "settleType";
    public static final String TRADE_PINFLAG = "pinFlag";
    public static final String TRADE_USER_ID = "userId";
    public static final String TRADE_ORDER_MONEY = "ordMoney";
    public static final String TRADE_ORDER_MONEY_KEY = "ordMoney";
    public static final String TRADE_PAY_MONEY = "payMoney";
    public static final String TRADE_PAY_MONEY_KEY = "payMoney";
    public static final String TRADE_FEEL_RATE_TYPE = "feeRateType";
    public static final String TRADE_PRO_MONEY = "proMoney";
    public static final String TRADE_PRO_MONEY_KEY = "proMoney";
    public static final String TRADE_PRE_CONDITION_TYPE = "preConditionType";
    public static final String TRADE_PRE_CONDITION_TYPE_KEY = "preConditionType";

    /**
     * 当前支付方式
     */
    public static final String TRADE_PAYMENT_METHOD = "paymentMethod";
    public static final String TRADE_PAYMENT_METHOD_KEY = "paymentMethod";
    public static final String PAYMENT_METHOD_BY_BANK_CARD = "2";
    public static final String TRADE_MD5CONTENT = "md5Content";
    public static final String TRADE_SIGNATURE_IMAGE = "signImg";
    public static final String TRADE_BOX_ID = "boxId";
    public static final String TRADE_PAY_CARD_NUM = "payCardNum";
    public static final String TRADE_PAY_CARD_NUM_KEY = "payCardNum";
    /**
     * Alias of TRADE_PAY_CARD_NUM_KEY, so both names map to "payCardNum".
     */
    public static final String TRADE_PAY_CARD_NUMBER_KEY = TRADE_PAY_CARD_NUM_KEY;
    public static final String TRADE_MAC = "mac";
    public static final String TRADE_BANK_PIN = "pin";
    public static final String TRADE_CARDNO = "cardNo";
    public static final String TRADE_PAYER_ID = "payerId";
    public static final String TRADE_PAYER = "payer";
    public static final String TRADE_PAYER_MOBILE = "payerMobile";
    public static final String TRADE_PAYER_ID_TYPE = "payerIdType";
    public static final String TRADE_BANK_CARD_TRACK = "track";
    public static final String TRADE_BANK_CODE = "bankCode";
    public static final String TRADE_PUBLIC_INDEX_NO = "publicIndexNo";
    public static final String TRADE_CARD_NUM = "cardNum";
    public static final String TRADE_RANDOM_NUMBER = "randomNum";
    public static final String TRADE_ORDER_SERIAL_RANDOM_KEY = "orderSerialRandom";
    public static final String TRADE_ORDER_SERIAL_RANDOM = "orderSerialRandom";
    public static final String TRADE_SOURCE_KEY = "source";
    public static final String TRADE_RD_SERIAL = "rdSerial";
    public static final String TRADE_LONGITUTE = "longitude";
    public static final String TRADE_LATITUDE = "latitude";
    public static final String TRADE_PIN_BATCHNO = "pinBatchNo";
    public static final String TRADE_TRACK_BATCH_NO = "trackBatchNo";
    public static final String TRADE_3DES_MSG = "des3msg";
    public static final String TRADE_ICCARD_DCDATA = "dcData";
    public static final String TRADE_ICCARD_ICC_PAN_SEQ = "iccPanSeqNum";
    public static final String TRADE_ICCARD_ATM_CARD_TYPE = "atmCardType";
    public static final String TRADE_BOX_RANDOM_NUM_KEY = "boxRandomNum";
    /**
     * 签名图片上传后的地址
     */
    public static final String TRADE_UPLOAD_IMG_URL = "imageUrl";

    /**
     * 55域数据
     */
    public static final String TRADE_55DOMAIN = "55domain_str";
    /**
     * Alias of TRADE_55DOMAIN; set55DomainStr and get55DomainStr use this key.
     */
    public static final String TRADE_55DOMAIN_KEY = TRADE_55DOMAIN;
    public static final String TRADE_IS_WECHAT_LIFE_KEY = "isiwf";
    public static final String TRADE_IS_INTERFACE_WECHAT_LIFE = "isiwf";
    public static final String GOODS_INFO = "goodsInfo";
    public static final String TRADE_DISCOUNT_NAME_KEY = "trade_discount_name";
    /**
     * 保险类交易的保费相关
     */
    public static final String TRADE_INSURANCE_MONEY = "trade_insurance_money";
    public static final String TRADE_INSURANCE_SERVER_TYPE = "trade_insurance_server_type";

    /**
     * 合作方的订单跳转路径
     */
    public static final String PARTER_RETURN_URL = "callbackUrl";
    /**
     * 交易金额
     */
    public static final String TRADE_AMOUNT = "amount";

    /**
     * 交易来源
     */
    public static final String TRADE_PAY_FROM_KEY = "trade_pay_from";
    public static final String TRADE_PAY_FROM = "trade_pay_from";
    /**
     * 信用卡还款
     */
    public static final String APP_CODE_CREDIT_REPAYMENT = "1001003";
    public static final String NIGHT_FLAG_S0_TYPE = "1";
    public static final String APP_CODE_HUIJIN = "1001056";
    public static final String APP_CODE_PHONE_RECHARGE = "1001002";
    public static final String APP_CODE_KUAIQUAN = "2001078";
    public static final String APP_CODE_LOAN_RXD = "2001001";
    public static final String APP_CODE_NORMAL_TRADING = "1001050";
    public static final String APP_CODE_QUERY_BALANCE = "1001001";
    public static final String APP_CODE_DCC = "1001040";
    /**
     * 超级转账使用
     */
    public static final String APP_CODE_SUPER_TRANSFER = "1001055";
    /**
     * Values taken by mIcCardType; resetTrading puts it back to TYPE_IC_CARD_NORMAL.
     */
    public static final int TYPE_IC_CARD_NORMAL = 0x00;
    public static final int TYPE_IC_CARD_TOUCH = 0x01;
    /**
     * Fixed batch numbers returned by getTrackBatchNo and getPinBatchNo; being final, resetTrading
     * leaves them as they are.
     */
    private final String mTrackBatchNo = "012345";
    private final String mPinBatchNo = "012345";
    /**
     * Backing store for most trade fields. ConcurrentHashMap throws NullPointerException on a null
     * key or value, so put() turns a null value into a removal, and the bulk add turns an empty
     * value into one.
     */
    private final ConcurrentHashMap<String, String> mAdditionalTradingParams;
    /**
     * 密码错误后再次输入的标记
     */
    private boolean mIsWrongPasswordAndTryAgain = false;
    /**
     * 公钥索引号
     */
    private String mPublicIndexNo = "01";
    private Bitmap mSignImg;
    /**
     * Not touched by resetTrading, so the count carries over from one trade to the next on the
     * same instance.
     */
    private int mWrongPasswordTime;
    private String mTrack;
    private String mRandomNum;
    private String mPin;
    private DeviceInfoResponse mDeviceInfo;
    private ServiceTradingFactory mServiceTradingFactory;
    /**
     * Written only by setMobile and printed by toString; getMobile reads the map entry, which
     * setMobile writes at the same time.
     */
    private String mMobile;
    private String mLongitude;
    private String mLatitude;
    /**
     * Lazily computed by generateEncryptedTradingData and reset to null by resetTrading. A null
     * value makes getMac try the computation again.
     */
    private String mMac;
    /**
     * Hex of the 3DES-encrypted JSON body, cached on first use; restDes3msg and resetTrading clear
     * it so the next getDes3msg encrypts again.
     */
    private String mDes3msg;
    private String mImgUrl;
    private ICCard mICCard;


    /**
     * Public fields set directly by callers. orderNo is the fallback for getOrderNo, and the last
     * three feed isContainFullBankNum.
     */
    public TusnMacResponse tusnMacResponse;
    public String fullCallNumTrack;
    public String orderNo;
    public String cardFirst6;
    public String cardLast4;

    public TradingData() {

        mAdditionalTradingParams = new ConcurrentHashMap<String, String>();

        // Each instance builds its own factory holding six services; trading and
        // generateEncryptedTradingData both pass this object to it.
        mServiceTradingFactory = new ServiceTradingFactory();
        mServiceTradingFactory.registerTradingService(new NormalPaymentService());
        mServiceTradingFactory.registerTradingService(new SDKPaymentService());
        mServiceTradingFactory.registerTradingService(new SuperTransferService());
        mServiceTradingFactory.registerTradingService(new PhoneRechargeService());
        mServiceTradingFactory.registerTradingService(new CreditRepaymentService());
        mServiceTradingFactory.registerTradingService(new QueryBalanceService());
    }

    /**
     * True for five of the pay-from sources; TRADE_PAY_FROM_SERVICE is not among them. A null
     * origin never matches and gives false.
     */
    public static boolean isNormalTrading(String origin) {
        return TextUtils.equals(origin, TradingData.TRADE_PAY_FROM_NORMAL)
                || TextUtils.equals(origin, TradingData.TRADE_PAY_FROM_IC_CARD_NFC)
                || TextUtils.equals(origin, TradingData.TRADE_PAY_FROM_REPEAL)
                || TextUtils.equals(origin, TradingData.TRADE_PAY_FROM_SDK)
                || TextUtils.equals(origin, TradingData.TRADE_PAY_FROM_SHOP);
    }

    /**
     * Fills location from the shared client location, loads the 16-character work key of the
     * current user, then asks the factory for the JSON body. The body's bytes are 3DES-encrypted
     * under the work key into mDes3msg, and a DES MAC is computed into mMac; both are stored as
     * hex strings.
     */
    private void generateEncryptedTradingData() throws TradeParamInvalidException {

        // Longitude and latitude are copied only when the shared location has them, so any value
        // set earlier stays in place otherwise.
        if (CashBoxContext.getsInstance().mClientLocation.getLongitude() != null) {
            setLongitude(String.valueOf(CashBoxContext.getsInstance().mClientLocation.getLongitude()));
        }
        if (CashBoxContext.getsInstance().mClientLocation.getLatitude() != null) {
            setLatitude(String.valueOf(CashBoxContext.getsInstance().mClientLocation.getLatitude()));
        }

        // With no logged-in user the key stays empty, and the check below ends the method.
        final UserModel model = CashBoxContext.getsInstance().getUserInfo();
        String workKey = "";
        if (model != null) {
            workKey = model.getWorkkey16();
        }
        BuglyLog.i("MiniCashBoxLog_buglyTag", "useWorkKey:" + !TextUtils.isEmpty(workKey));
        // Returning early leaves mDes3msg and mMac null, so getDes3msg and getMac return null, and
        // the next call runs this method again.
        if (!Util.checkString(workKey)) {
            Log.INSTANCE.error("wk 数据为空, 取消交易");
            return;
        }
        // The JSON comes from whichever registered service the factory picks for this object's
        // fields.
        JSONObject jsonObject = mServiceTradingFactory.getJsonObj(this);
        /**
         * 请求参数必须是json格式
         */
        if (jsonObject != null) {
            // Only a 16-character key leads to encryption. A key of any other non-empty length
            // leaves both caches null without an exception.
            if (Util.checkString(workKey) && workKey.length() == 16) {
                String data = jsonObject.toString();
                if (Constants.DEBUG) {
                    Log.INSTANCE.debug("交易数据 3des加密前\n" + GsonUtils.toPrintJson(jsonObject));
                    Log.INSTANCE.debug("16位 wk 长度 : " + workKey.length());
                }
                // Encrypts the JSON string's bytes in the platform default charset, which is UTF-8
                // on Android, using the work key's bytes as the 3DES key.
                byte[] bytes = Des3Coder.encrypt(data.getBytes(), workKey.getBytes());
                String hex = EncodeUtil.bytesToHexString(bytes);

                /**
                 * des加密模式的mac
                 */
                bytes = DesCoder.iboxMac(data.getBytes(), "12345678".getBytes());

                String mac = EncodeUtil.bytesToHexString(bytes);

                /**
                 * 对json进行3des加密
                 */
                mDes3msg = hex;

                /**
                 * des加密模式的mac
                 */
                mMac = mac;
            }
        } else {
            // Unchecked, so it passes through getMac's catch, which handles only
            // TradeParamInvalidException.
            throw new IllegalArgumentException("json is null!!!!");
        }
    }


    /**
     * Stored under the generic "source" key in the parameter map.
     */
    public String getBoxRandomsSource() {
        return this.getAdditionalTradingParams(TradingData.TRADE_SOURCE_KEY);
    }

    public void setBoxRandomsSource(String source) {
        this.addAdditionalTradingParams(TradingData.TRADE_SOURCE_KEY, source);
    }

    /**
     * 获得盒子随机数
     *
     * @return
     */
    public String getBoxRandomNum() {
        // Null until setBoxRandomNum or the bulk add stores a value under "boxRandomNum".
        String rdNum = mAdditionalTradingParams.get(TradingData.TRADE_BOX_RANDOM_NUM_KEY);
        return rdNum;
    }

    public void setBoxRandomNum(String boxRandomNum) {
        put(TradingData.TRADE_BOX_RANDOM_NUM_KEY, boxRandomNum);
    }

    /**
     * 获得合作方订单号
     *
     * @return
     */
    public String getParterOrderNo() {
        // No dedicated setter exists; the value comes in through addAdditionalTradingParams or the
        // bulk add under "outTradeNo".
        String orderNum = mAdditionalTradingParams.get(TradingData.PARTER_ORDER_NO_KEY);
        return orderNum;
    }

    /**
     * 获取磁道密文
     *
     * @return
     */
    public String getTrack() {
        return mTrack;
    }

    public void setTrack(String track) {
        mTrack = track;
    }


    /**
     * Reads the map entry written by setMobile, not the mMobile field.
     */
    public String getMobile() {
        return mAdditionalTradingParams.get(TRADE_MOBILE_KEY);
    }


    public String getRandomNum() {
        return mRandomNum;
    }

    public void setRandomNum(String mRandomNum) {
        this.mRandomNum = mRandomNum;
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String mPin) {
        this.mPin = mPin;
    }

    public String getPublicIndexNo() {
        return mPublicIndexNo;
    }

    public String getTrackBatchNo() {
        return mTrackBatchNo;
    }

    public String getPinBatchNo() {
        return mPinBatchNo;
    }

    /**
     * On the first call, or after a reset, builds both the MAC and the ciphertext. A
     * TradeParamInvalidException is logged and null is returned; a missing work key also ends in
     * null.
     */
    public String getMac() {
        if (mMac == null) {
            try {
                generateEncryptedTradingData();
            } catch (TradeParamInvalidException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
        return mMac;
    }

    /**
     * 是否需要签名
     *
     * @return
     */
    public boolean getTradeNeedSign() {
        // An absent entry counts as needing a signature. Only the exact string "false", as written
        // by setTradeNeedSign(false), returns false; "FALSE" or "0" still gives true.
        return !TextUtils.equals(this.getAdditionalTradingParams(TRADE_NEED_SIGN), String.valueOf(false));
    }

    /**
     * 获取设备udid
     */
    public String getTradeDeviceUdid() {
        // Null until setDeviceInfo is called with a non-null response.
        return mDeviceInfo != null ? mDeviceInfo.getDevUDID() : null;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
        // A null mobile clears mMobile and also removes the map entry.
        put(TRADE_MOBILE_KEY, mobile);
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getCardNo() {
        return mAdditionalTradingParams.get(TRADE_CARD_NO_KEY);
    }

    /**
     * Passing null removes the key instead of storing null, which the concurrent map would reject;
     * the same holds for every setter that goes through put().
     */
    public void setCardNo(String mCardNo) {
        put(TRADE_CARD_NO_KEY, mCardNo);
    }

    public String getMerId() {
        return mAdditionalTradingParams.get(TRADE_MER_ID_KEY);
    }

    public void setMerId(String mMerId) {
        put(TRADE_MER_ID_KEY, mMerId);
    }

    public String getAppCode() {
        return mAdditionalTradingParams.get(TRADE_APP_CODE_KEY);
    }

    public void setAppCode(String appCode) {
        put(TRADE_APP_CODE_KEY, appCode);
    }

    public String getOrderSerialRandom() {
        return mAdditionalTradingParams.get(TRADE_ORDER_SERIAL_RANDOM_KEY);
    }

    public void setOrderSerialRandom(String random) {
        put(TRADE_ORDER_SERIAL_RANDOM_KEY, random);
    }

    public String getCardHolder() {
        return mAdditionalTradingParams.get(TRADE_CARD_HOLDER_KEY);
    }

    public void setCardHolder(String cardHolder) {
        put(TRADE_CARD_HOLDER_KEY, cardHolder);
    }

    /**
     * An empty or missing map entry falls back to the public orderNo field. resetTrading clears
     * both, so after a reset this returns null.
     */
    public String getOrderNo() {
        String orderNo = mAdditionalTradingParams.get(TRADE_ORDER_NO_KEY);
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = this.orderNo;
        }
        return orderNo;
    }

    /**
     * 设置订单编号
     *
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        // Keeps the field and the map in step; a null order number clears both.
        this.orderNo = orderNo;
        put(TRADE_ORDER_NO_KEY, orderNo);
    }

    public String getAmount() {
        return mAdditionalTradingParams.get(TRADE_AMOUNT_KEY);
    }

    /**
     * 设置金额
     */
    public void setAmount(String amount) {
        put(TRADE_AMOUNT_KEY, amount);
    }

    public String getPayer() {
        return mAdditionalTradingParams.get(TRADE_PAYER);
    }

    public void setPayer(String mPayer) {
        put(TRADE_PAYER, mPayer);
    }

    public String getPayerMobile() {
        return mAdditionalTradingParams.get(TRADE_PAYER_MOBILE);
    }

    public void setPayerMobile(String mobile) {
        put(TRADE_PAYER_MOBILE, mobile);
    }

    public String getPayerIdType() {
        return mAdditionalTradingParams.get(TRADE_PAYER_ID_TYPE);
    }

    public void setPayerIdType(String mPayerIdType) {
        put(TRADE_PAYER_ID_TYPE, mPayerIdType);
    }

    public String getPayerId() {
        return mAdditionalTradingParams.get(TRADE_PAYER_ID);
    }

    public void setPayerId(String mPayerId) {
        put(TRADE_PAYER_ID, mPayerId);
    }

    public String getPaymentMethod() {
        return mAdditionalTradingParams.get(TRADE_PAYMENT_METHOD_KEY);
    }

    public void setPaymentMethod(String paymentMethod) {
        put(TRADE_PAYMENT_METHOD_KEY, paymentMethod);
    }

    public String getBankCardNo() {
        return mAdditionalTradingParams.get(TRADE_BANKCARD_NO);
    }

    public void setBankCardNo(String cardNo) {
        put(TRADE_BANKCARD_NO, cardNo);
    }

    public String getFee() {
        return mAdditionalTradingParams.get(TRADE_FEE_KEY);
    }

    public void setFee(String fee) {
        put(TRADE_FEE_KEY, fee);
    }

    /**
     * No setter here; the entry comes only from the bulk or single add methods under
     * "feeRateType".
     */
    public String getFeeRateType() {
        return mAdditionalTradingParams.get(TRADE_FEEL_RATE_TYPE);
    }

    /**
     * Writes the "settleType" key, the one getSettlementType reads, not the deprecated
     * "settlementCycle" key.
     */
    public void setSettlementCycle(String cycle) {
        put(TRADE_SETTLETYPE_KEY, cycle);
    }

    public String getSettlementType() {
        return mAdditionalTradingParams.get(TRADE_SETTLETYPE_KEY);
    }

    public String getOrderMoney() {
        return mAdditionalTradingParams.get(TRADE_ORDER_MONEY_KEY);
    }

    public void setOrderMoney(String ordermoney) {
        put(TRADE_ORDER_MONEY_KEY, ordermoney);
    }

    public String getPayMoney() {
        return mAdditionalTradingParams.get(TRADE_PAY_MONEY_KEY);
    }

    public void setPayMoney(String payMoney) {
        put(TRADE_PAY_MONEY_KEY, payMoney);
    }

    public String getProMoney() {
        return mAdditionalTradingParams.get(TRADE_PRO_MONEY_KEY);
    }

    public void setProMoney(String proMoney) {
        put(TRADE_PRO_MONEY_KEY, proMoney);

    }

    public void setCardNum(String cardNum) {
        put(TRADE_CARD_NUM_KEY, cardNum);
    }

    public String getCardNum() {
        return mAdditionalTradingParams.get(TRADE_CARD_NUM_KEY);
    }

    public String getOrderSerial() {
        return mAdditionalTradingParams.get(TRADE_ORDER_SERIAL_KEY);
    }

    public void setOrderSerial(String orderSerial) {
        put(TRADE_ORDER_SERIAL_KEY, orderSerial);

    }


    /**
     * 银行卡交易获取盒子随机数
     *
     * @return
     */
    public RequestParams getSdkPreTradeParams() {
        // Builds the pre-trade request for fetching the box random number. The amount must parse
        // as a long: a missing or decimal amount such as "12.50" throws NumberFormatException, and
        // a null device info throws when boxId is read.
        RequestParams params = new RequestParams(DataType.URL_JSON);
        Long realAmount = Long.parseLong(getAmount());
        String appCode = getAppCode();
        params.put("appCode", appCode);
        params.put("boxId", getDeviceInfo().getDevUDID());
        // cardType is 2 when an IC card object is attached and 1 otherwise, the same test used for
        // the encrypted card number below.
        params.put("cardType", isICCardTrading() ? 2 : 1);
        if (isICCardTrading()) {
            if (getBankCardNo() != null) {
                // For IC cards the bank card number is 3DES-encrypted and sent as hex; without a
                // card number only an error is logged and the field is left out.
                params.put("ICCardEncryptedCardNo",
                        EncodeUtil.bytesToHexString(Des3Coder.encrypt(getBankCardNo().getBytes(),
                                "REPLACE_WITH_KEY".getBytes())));
            } else {
                Log.INSTANCE.error("bank card is null");
            }
        }
        params.put("track", getTrack());
        params.put("amount", realAmount);
        // 传渠道订单号
        params.put("outTradeNo", getParterOrderNo());
        return params;
    }


    public Bitmap getSignatureImg() {
        return mSignImg;
    }

    public void setSignatureImg(Bitmap bitmap) {
        mSignImg = bitmap;
    }

    /**
     * Lazy like getMac, but a TradeParamInvalidException reaches the caller here instead of being
     * caught.
     */
    public String getDes3msg() throws TradeParamInvalidException {
        if (mDes3msg == null) {
            generateEncryptedTradingData();
        }
        return mDes3msg;
    }

    /**
     * Clears only the ciphertext; mMac keeps its value, so getMac returns the old MAC until
     * resetTrading runs.
     */
    public void restDes3msg() {
        mDes3msg = null;
    }

    public ICCard getICCard() {
        return mICCard;
    }

    public void setICCard(ICCard iCCard) {
        mICCard = iCCard;
    }

    /**
     * 手动设置是否需要签名
     */
    public void setTradeNeedSign(boolean needSign) {
        // Stored as "true" or "false" through String.valueOf, which is the form getTradeNeedSign
        // compares against.
        this.addAdditionalTradingParams(TradingData.TRADE_NEED_SIGN, String.valueOf(needSign));
    }


    /**
     * Card type follows only from whether an ICCard object is attached; resetTrading detaches it.
     */
    public boolean isICCardTrading() {
        return mICCard != null;
    }

    /**
     * 磁道数据是否包含完整卡号(前6位和后4位一致)
     */
    public boolean isContainFullBankNum() {
        // With no track this returns false. Example: track "6222001234567890" with first 6
        // "622200" and last 4 "7890" gives true. A missing part becomes "", which every string
        // starts and ends with, so with both parts unset any non-empty track passes.
        if (TextUtils.isEmpty(fullCallNumTrack)) {
            return false;
        }
        String first6 = !TextUtils.isEmpty(cardFirst6) ? cardFirst6 : "";
        String last4 = !TextUtils.isEmpty(cardLast4) ? cardLast4 : "";
        return fullCallNumTrack.startsWith(first6) && fullCallNumTrack.endsWith(last4);
    }

    public String getTradePayFromSource() {
        return mAdditionalTradingParams.get(TRADE_PAY_FROM_KEY);
    }

    /**
     * 手动设置交易来源
     *
     * @param payFrom
     */
    public void setTradePayFromSource(String payFrom) {
        // Only these six sources are stored. Any other value, including null, is ignored, so this
        // method cannot clear an earlier source. TRADE_PAY_FROM_SERVICE is accepted here even
        // though isNormalTrading rejects it.
        if (TextUtils.equals(payFrom, TRADE_PAY_FROM_NORMAL)
                || TextUtils.equals(payFrom, TRADE_PAY_FROM_SDK)
                || TextUtils.equals(payFrom, TRADE_PAY_FROM_IC_CARD_NFC)
                || TextUtils.equals(payFrom, TRADE_PAY_FROM_REPEAL)
                || TextUtils.equals(payFrom, TRADE_PAY_FROM_SERVICE)
                || TextUtils.equals(payFrom, TRADE_PAY_FROM_SHOP)) {
            put(TRADE_PAY_FROM_KEY, payFrom);
        }
    }

    public DeviceInfoResponse getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfoResponse deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    /**
     * Clears per-trade state: the cached ciphertext and MAC, track, random number, signature
     * image, order number, IC card, the retry flag, and every map entry including amount, app code
     * and merchant ID. Device info, PIN, location, image URL, mobile field, wrong-password count
     * and the public card fields keep their values.
     */
    public void resetTrading() {

        mDes3msg = null;
        mMac = null;

        mTrack = null;
        mRandomNum = null;

        mSignImg = null;
        orderNo = null;
        mAdditionalTradingParams.clear();
        setICCard(null);

        mIsWrongPasswordAndTryAgain = false;
        // 恢复默认的IC卡类型
        mIcCardType = TYPE_IC_CARD_NORMAL;
    }

    /**
     * Hands this object, the callback and the flag to the factory; the fields must be filled
     * before this call.
     */
    public void trading(HttpRequestCallbackInterface<BaseResponse> callback, int flag) {

        mServiceTradingFactory.trading(callback, this, flag);
    }

    /**
     * 密码验证错误次数
     */
    public int getWrongPasswordTime() {
        return mWrongPasswordTime;
    }

    public void setWrongPasswordTime(int wrongPasswordTime) {
        mWrongPasswordTime = wrongPasswordTime;
    }

    public boolean isWrongPasswordAndTryAgain() {
        return mIsWrongPasswordAndTryAgain;
    }

    public void setWrongPasswordAndTryAgain(boolean mIsWrongPassword) {
        mIsWrongPasswordAndTryAgain = mIsWrongPassword;
    }

    /**
     * 写入额外参数，值为null时移除该key
     */
    private void put(String key, String value) {
        // Takes the map's monitor, as getTradingParams does for its snapshot, and this object's
        // monitor, as the bulk add does. A write therefore never interleaves with either
        // operation.
        synchronized (mAdditionalTradingParams) {
            synchronized (this) {
                if (value != null) {
                    mAdditionalTradingParams.put(key, value);
                } else {
                    Log.INSTANCE.debug(key + ",value is null");
                    // The null-key check is needed because ConcurrentHashMap.remove throws
                    // NullPointerException on a null key.
                    if (key != null) {
                        mAdditionalTradingParams.remove(key);
                    }
                }
            }
        }
    }

    /**
     * 增加额外参数
     */
    public void addAdditionalTradingParams(String key, String value) {
        // Unlike the typed setters, a null value here is ignored, so it never removes an existing
        // entry.
        if (key != null && value != null) {
            put(key, value);
        }
    }

    /**
     * 获取额外参数
     */
    public String getAdditionalTradingParams(String key) {
        // Without the key this returns null, which is the same result as a plain get on the
        // concurrent map.
        if (mAdditionalTradingParams.containsKey(key)) {
            return mAdditionalTradingParams.get(key);
        }
        return null;
    }

    public ConcurrentHashMap<String, String> getAdditionalTradingParams() {
        // Returns the live map, not a copy. Writes made through it skip put()'s null handling and
        // locking.
        return mAdditionalTradingParams;
    }

    /**
     * Copies entries under this object's lock. An empty or null value removes the key, where put()
     * removes only on null. A null key with a non-empty value makes the concurrent map throw
     * NullPointerException.
     */
    public void addAddtionalTradingParams(Map<String, String> additionalTradingParams) {
        if (additionalTradingParams != null && additionalTradingParams.size() > 0) {
            synchronized (this) {
                Iterator<Map.Entry<String, String>> iterator = additionalTradingParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    if (TextUtils.isEmpty(value)) {
                        if (key != null) {
                            mAdditionalTradingParams.remove(key);
                        }
                    } else {
                        mAdditionalTradingParams.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * 汇总交易参数
     */
    public Map<String, String> getTradingParams() {
        // The result is a HashMap, so fields that are missing appear as null values instead of
        // being absent.
        Map<String, String> params = new HashMap<>();
        params.put(TRADE_CARD_NO_KEY, getCardNo());
        params.put(TRADE_AMOUNT_KEY, getAmount());
        params.put(TRADE_UPLOAD_IMG_URL, getImgUrl());
        params.put(TRADE_ORDER_NO_KEY, getOrderNo());
        if (mDeviceInfo != null) {
            params.put(TRADE_DEVICE_UDID_KEY, mDeviceInfo.getDevUDID());
        } else {
            Log.INSTANCE.error("DeviceInfo is null");
        }
        params.put(TRADE_APP_CODE_KEY, getAppCode());
        params.put(TRADE_SETTLETYPE_KEY, getSettlementType());
        synchronized (mAdditionalTradingParams) {
            // Map entries are added last and win on equal keys. For example, an "imageUrl" entry
            // in the map replaces getImgUrl's value, and a "deviceId" entry replaces the device
            // UDID.
            params.putAll(mAdditionalTradingParams);
        }
        return params;
    }

    /**
     * 上传签名图片
     */
    public String getImgUrl() {
        return mImgUrl;
    }

    /**
     * 上传签名图片返回地址
     */
    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // With no device info the chained getDevUDID call throws, and the exception's message is
        // returned instead of the field dump.
        String toString = "";
        try {
            toString = "TradingData [mIsWrongPasswordAndTryAgain=" + mIsWrongPasswordAndTryAgain + ", mLatitude="
                    + mLatitude + ", mLongitude=" + mLongitude + ", mDes3msg=" + mDes3msg + ", device UDID="
                    + mDeviceInfo.getDevUDID() + ", mTrack=" + mTrack + ", mPin=" + mPin + ", mPublicIndexNo="
                    + mPublicIndexNo + ", mRandomNum=" + mRandomNum + ", mTrackBatchNo=" + mTrackBatchNo
                    + ", mPinBatchNo=" + mPinBatchNo + ", mMac=" + mMac + ", mMobile=" + mMobile + ", mICCard="
                    + mICCard + "]" + mAdditionalTradingParams.toString();
        } catch (Exception e) {
            toString = e.getMessage();
            Log.INSTANCE.error(e, toString);
        }
        return toString;
    }

    /**
     * 合作方银行卡交易设置用户userId
     *
     * @param userId
     */
    public void setUserID(String userId) {
        put(TradingData.TRADE_USER_ID_KEY, userId);
    }

    /**
     * 获取设置的userId
     *
     * @return
     */
    public String getUserID() {
        return mAdditionalTradingParams.get(TradingData.TRADE_USER_ID_KEY);
    }

    /**
     * 存储交易类型
     *
     * @param tradeType
     */
    public void setTradeType(String tradeType) {
        put(TradingData.TRADE_TYPE_KEY, tradeType);
    }

    /**
     * 获取交易类型
     */
    public String getTradeType() {
        return mAdditionalTradingParams.get(TradingData.TRADE_TYPE_KEY);
    }

    /**
     * 获取55域透传值
     *
     * @return
     */
    public String get55DomainStr() {
        return mAdditionalTradingParams.get(TradingData.TRADE_55DOMAIN);
    }

    /**
     * 设置55域透传值
     *
     * @param value
     */
    public void set55DomainStr(String value) {
        // A null value removes the 55-field entry.
        put(TradingData.TRADE_55DOMAIN, value);
    }

    public void setIsWechatLife(String boolStr) {
        // Stored as given; getIsWechatLife returns the same string without parsing it.
        put(TradingData.TRADE_IS_WECHAT_LIFE_KEY, boolStr);
    }

    /**
     * 返回微信生活标志
     *
     * @return
     */
    public String getIsWechatLife() {
        return mAdditionalTradingParams.get(TradingData.TRADE_IS_WECHAT_LIFE_KEY);
    }


    /**
     * 获取保费
     *
     * @return
     */
    public double getInsuranceMoney() {
        // Missing or empty returns 0. "12.5" gives 12.5, while an unparseable value such as "abc"
        // is logged and also gives 0.
        double insuranceMoney = 0;
        String value = mAdditionalTradingParams.get(TradingData.TRADE_INSURANCE_MONEY);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            insuranceMoney = Double.parseDouble(value);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return insuranceMoney;
    }

    /**
     * 保险类交易:获取类型
     *
     * @return
     */
    public String getInsuranceServerType() {
        return mAdditionalTradingParams.get(TradingData.TRADE_INSURANCE_SERVER_TYPE);
    }

    /**
     * 当前IC卡类型(0普通,1接触)
     */
    public int mIcCardType;


}
