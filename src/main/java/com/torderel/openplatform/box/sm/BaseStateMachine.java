/*
 * Abstract base for a cash-box state machine that turns box events, HTTP callbacks and caller
 * commands into messages it posts to itself with sendMessage, and that holds the data for the
 * current trade in mTradingData. A trade runs roughly like this: requestOrderNo gets an order
 * number or random data from the server and posts MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO. readCard
 * then passes the order to the subclass's getMagCardNo. trading() sends the trade with
 * mNormalTradingCallback, which can fall back to one reversal through mTradingReversalCallback.
 * The callbacks share mTradingData and mTradingStateCallback, and they null the latter after
 * reporting an outcome. Box state changes are posted to the registered listeners on the main
 * looper.
 */
package com.torderel.openplatform.box.sm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.BaseBox;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.TradingStateCallBack;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.iccard.ICtools;
import com.torderel.openplatform.model.TradingData;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.network.HttpRequestParams;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.TordeRelSDKApiRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.callback.DeviceAuthCallback;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.callback.ImageUploadRequestCallback;
import com.torderel.openplatform.network.model.ConvRandomResponse;
import com.torderel.openplatform.network.model.DeviceAuthResponse;
import com.torderel.openplatform.network.model.ImageUploadResponse;
import com.torderel.openplatform.network.model.NormalTradingCallbackResponse;
import com.torderel.openplatform.network.model.PaymentGenerateOrderResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态机抽象类
 */
public abstract class BaseStateMachine extends StateMachine {
    /**
     * Each command and message code below is CMD_BASE plus an offset, so MSG_BOX_RESET_STATE is
     * 1000 + 14 = 1014. The offsets are not in declaration order and the CMD_ and MSG_ groups are
     * interleaved, so check every existing value before adding a new code.
     */
    public static final int CMD_BASE                                       = 1000;
    public static final int MSG_BOX_RESET_STATE                            = CMD_BASE + 14;   //重置状态机
    public static final int CMD_BOX_GET_DEVICE_INFO                        = CMD_BASE + 24;   //盒子获取设备信息
    public static final int CMD_BOX_DEVICE_AUTH                            = CMD_BASE + 25;   //盒子设备检测
    public static final int CMD_BOX_CANCEL_TRADING                         = CMD_BASE + 36;   //盒子取消交易
    public static final int CMD_BOX_SWIPCARD                               = CMD_BASE + 32;   //盒子刷卡
    public static final int CMD_BOX_SET_INTO_IDLE                          = CMD_BASE + 31;   //盒子进入空闲状态
    public static final int CMD_BOX_GET_REVERSAL_INFO                      = CMD_BASE + 39;   //盒子获取冲正数据
    public static final int CMD_BOX_INPUT_PASSWORD                         = CMD_BASE + 47;   //盒子输入密码
    public static final int CMD_BOX_SET_SIGN_IMAGE                         = CMD_BASE + 49;   //盒子设备签名图片数据
    public static final int CMD_BOX_TRADING                                = CMD_BASE + 50;   //盒子交易相关
    public static final int CMD_BOX_START_UPDATE_FIRMWARE                  = CMD_BASE + 70;   //盒子开始升级准备（下载升级包、检查升级包、将升级包拷贝到盒子）
    public static final int CMD_BEGIN_UPDATE_FIRMWARE                      = CMD_BASE + 73;   //盒子开始更新固件包，更新过程中需要定时查询盒子升级状态
    public static final int CMD_FINISH_FIRMWARE_UPDATE                     = CMD_BASE + 75;   //升级成功，重置状态
    public static final int CMD_CANCEL_FIRMWARE_UPDATE                     = CMD_BASE + 76;   //取消升级，重置状态
    public static final int CMD_FIRMWARE_UPDATE_FAILED                     = CMD_BASE + 77;   //升级失败
    public static final int CMD_BOX_UPLOAD_SIGNATURE_IMG                   = CMD_BASE + 61;   //签名图片数据上传
    public static final int CMD_BOX_QUERY_BALANCE_SWIPCARD                 = CMD_BASE + 53;   //盒子查询余额（刷磁条或者IC卡）
    public static final int CMD_BOX_ICCARD_CLEARREVERSAL_STATE             = CMD_BASE + 52;   //ic解锁
    public static final int CMD_BOX_QUERY_BALANCE                          = CMD_BASE + 55;   //盒子查询余额，刷免密小额卡.看"transactionType"字段
    public static final int CMD_BOX_UPLOAD_TRADING_DATA                    = CMD_BASE + 64;   //上传交易数据

    /**
     * IC卡各种交易类型
     */
    public static final int TYPE_IC_CARD_NORMAL  = 1;      //ic卡正常交易
    public static final int TYPE_IC_CARD_TOUCH   = 2;      //ic挥卡

    public static final int MSG_BOX_UNREGISTERD_STATE                       = CMD_BASE + 37;       //盒子未注册状态
    public static final int MSG_BOX_IS_ICCARD                               = CMD_BASE + 33;       //盒子IC卡
    public static final int MSG_BOX_IS_MAGNETIC_CARD                        = CMD_BASE + 34;       //盒子磁条卡
    public static final int MSG_BOX_SWIPCARD_FAIL                           = CMD_BASE + 35;       //盒子刷卡失败
    public static final int MSG_BOX_READ_IC_CARD_ERROR                      = CMD_BASE + 38;       //读取IC卡失败
    public static final int MSG_BOX_GET_ICCARD_DATA                         = CMD_BASE + 40;       //盒子得到IC卡数据
    public static final int MSG_BOX_REVERSAL_TRANSACTION_SUC                = CMD_BASE + 42;       //盒子冲正交易成功
    public static final int MSG_BOX_PASSWD_INPUT_OVERTIME                   = CMD_BASE + 43;       //盒子输入密码超时
    public static final int MSG_BOX_DEVICE_AUTH_NET_ERROR                   = CMD_BASE + 44;       //盒子设备认证网络错误
    public static final int MSG_BOX_PRETRADE_SUC                            = CMD_BASE + 45;       //盒子设备预交易成功
    public static final int MSG_BOX_PRETRADE_FAIL                           = CMD_BASE + 46;       //盒子交易预交易失败
    public static final int MSG_BOX_GET_REVERSAL_INFO_SUC                   = CMD_BASE + 41;       //盒子获得冲正信息成功
    public static final int MSG_BOX_CONNECTED                               = CMD_BASE + 15;       //盒子连接上
    public static final int MSG_BOX_CONNECT_FAIL                            = CMD_BASE + 13;       //盒子连接失败
    public static final int MSG_BOX_DISCONNECTED                            = CMD_BASE + 16;       //盒子断开
    public static final int MSG_BOX_GET_DEVICE_INFO                         = CMD_BASE + 17;       //盒子获得设备信息
    public static final int MSG_BOX_DEVICE_AUTH_SUC                         = CMD_BASE + 26;       //盒子设备认证成功，得到的是服务器返回的设备认证信息(盒子的第二次交换通信密钥)
    public static final int MSG_BOX_DEVICE_AUTH_FAIL                        = CMD_BASE + 27;       //盒子设备认证失败
    public static final int MSG_BOX_DEVICE_AUTH_TIME_OUT                    = CMD_BASE + 28;       //盒子设备认证超时
    public static final int MSG_BOX_DEVICE_REGISTER_SUC                     = CMD_BASE + 29;       //盒子设备注册成功
    public static final int MSG_BOX_DEVICE_REGISTER_FAIL                    = CMD_BASE + 30;       //盒子设备注册失败
    public static final int MSG_BOX_ICCARD_55DOMAIN_ERROR                   = CMD_BASE + 51;       //ic卡挥卡自由格式错误
    public static final int MSG_BOX_UPDATE_DOWNLOADING                      = CMD_BASE + 72;       //正在下载升级包
    public static final int MSG_BOX_PREPARE_UPDATE                          = CMD_BASE + 71;       //升级准备完毕，开始复制升级包到盒子
    public static final int MSG_UPDATING_FIRMWARE                           = CMD_BASE + 74;       //更新进度
    public static final int MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC                = CMD_BASE + 62;       //签名图片数据上传成功
    public static final int MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL               = CMD_BASE + 63;       //签名图片数据上传失败
    public static final int MSG_BOX_GET_QUERY_BALANCE                       = CMD_BASE + 54;       //盒子上传查询余额请求
    public static final int MSG_BOX_BINDED_OTHER_ACCOUNT                    = CMD_BASE + 56;       //该盒子已经被绑定到其他账号
    public static final int MSG_BOX_DOWNGRADE_TRADING                       = CMD_BASE + 57;       //盒子降级交易
    public static final int MSG_BOX_ADD_TRADING_DATA                        = CMD_BASE + 58;       //盒子上传加密数据请求
    public static final int MSG_BOX_LOW_POWER                               = CMD_BASE + 60;       //盒子电量低
    public static final int MSG_BOX_GET_ZERO_PASSWORD                       = CMD_BASE + 59;       //盒子获取零秘的通知
    public static final int MSG_BOX_RESET_TERMINAL                          = CMD_BASE + 69;       //盒子重置PSAM卡 ，初始化随机数
    public static final int MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO             = CMD_BASE + 68;       //请求订单号
    public static final int MSG_BOX_NEED_TO_UPDATE_WORK_KEY                 = CMD_BASE + 67;       //盒子获取工作密钥
    public static final int MSG_BOX_REQUEST_WORK_KEY_SUCC                   = CMD_BASE + 65;       //盒子获取工作密钥成功，发送交易数据
    public static final int MSG_BOX_REQUEST_WORK_KEY_FAIL                   = CMD_BASE + 66;       //盒子获取工作密钥失败
    public static final int MSG_BOX_GET_PASSWORD                            = CMD_BASE + 48;       //盒子密码输入通知
    /**
     * The native box. The image-upload exception path and the unparseable-receipt path call
     * resetTerminal on it directly instead of posting MSG_BOX_RESET_TERMINAL.
     */
    protected                  BaseBox        mBox;                                            //盒子
    public                     String         mAppCode;
    /**
     * Null until getAuthRandom runs. authDeviceNet encrypts this value and sends it, so
     * getAuthRandom must be called first.
     */
    protected                  String         mAuthRandom;
    /**
     * Created once in the constructor and shared by every callback in this class. The callbacks
     * read and rewrite its trade type (string codes "1" to "4"), order number, random numbers and
     * IC card data.
     */
    protected                  TradingData    mTradingData;
    /**
     * reversal() sends a reversal only while this is below 1 and then increments it. The value
     * before the increment is what onReverse reports.
     */
    protected                  int            mReverseTimes;                                   //盒子冲正计数
    protected                  UserModel      mBaseUserModel;
    /**
     * authDeviceNet dereferences this for the device id and version fields, so it must be set
     * before that call.
     */
    protected                  DeviceInfoResponse mDeviceInfo;
    /**
     * 状态改变的回调列表
     */
    private final        List<BoxStateListener> mBoxStateListeners            = new CopyOnWriteArrayList<BoxStateListener>();
    /**
     * 状态改变回调创建的handler
     */
    protected            Handler                mStateChangeDispatcherHandler;
    //交易状态回调
    protected            TradingStateCallBack   mTradingStateCallback;
    /**
     * Taken from the CashBoxContext singleton in the constructor. Its context supplies the main
     * looper for mStateChangeDispatcherHandler.
     */
    protected            CashBoxContext         mCashBoxContext;
    //上传签名图片回调
    protected            ImageUploadRequestCallback mImgUploadRequestCallback = new ImageUploadRequestCallback() {

        @Override
        public void onException(int code, String errorMsg) {
            Log.INSTANCE.debug("uploadFileException");
            // A response timeout is treated as retryable: MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL is
            // posted after 500 ms. Any other exception ends the trade.
            if (code == BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT) { //上传失败，重新上传图片文件的失败返回码
                sendMessageDelayed(MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL, 500);
            } else {
                //重置状态
                resetState();
                // The state reset is only posted as a message, while the terminal reset runs
                // immediately. The callback is notified of a network error and then nulled, so
                // later events cannot report this trade again.
                mBox.resetTerminal();
                if (mTradingStateCallback != null) {
                    mTradingStateCallback.onNetError();
                }
                mTradingStateCallback = null;
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(ImageUploadResponse response) {
            // The image URL is stored in mTradingData before the success message is posted, so
            // whoever handles MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC can read it there.
            mTradingData.setImgUrl(response.getImageUrl());
            sendMessage(BaseStateMachine.MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC);
        }

        @Override
        public void onFailed(ImageUploadResponse response) {
            // A failed server response gets the same delayed retry message as a timeout. No
            // end-of-trade notification is sent from here.
            sendMessageDelayed(MSG_BOX_UPLOAD_SIGNATURE_IMG_FAIL, 500);
        }

        @Override
        public void onLoginTimeOut(ImageUploadResponse response) {
        }

        @Override
        public void onReceive(String jsonStr) {
        }

        @Override
        public void onFinish() {
        }

    };

    /**
     * Callback for the reversal sent by reversal(). Each outcome reports to mTradingStateCallback
     * once and then nulls it. Failures also call transactionFail and resetState, while a
     * successful IC card reversal skips the reset.
     */
    private HttpRequestCallbackInterface mTradingReversalCallback = new BaseHttpRequestCallback<NormalTradingCallbackResponse>() {
        // Set in onReceive and handed to onTradingSuccess. If parsing throws, it keeps its earlier
        // value, which is null the first time.
        JSONObject receiptJson;

        @Override
        public void onReceive(String jsonStr) {
            try {
                receiptJson = new JSONObject(jsonStr);
                if (mTradingData.isICCardTrading()) {
                    String tradeType = mTradingData.getTradeType();
                    // dcData is written back to the IC card only for IC trades whose type is
                    // neither "2" nor "4". Per the inline note, contactless wave trades need no
                    // write-back.
                    boolean isSwip = TextUtils.equals(tradeType, "2");
                    boolean isCancelVoid = TextUtils.equals(tradeType, "4");
                    if (!isSwip && !isCancelVoid) {//新增ic挥卡回写方案，挥卡不需要回写21域
                        if (receiptJson.has("dcData")) {
                            String dcData = receiptJson.optString("dcData");
                            writeIcCardDcData(dcData);
                        }
                    }
                }
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        @Override
        public void onSuccess(NormalTradingCallbackResponse result) {
            if (mTradingStateCallback != null) {
                mTradingStateCallback.onTradingSuccess(receiptJson, result);
            }
            mTradingStateCallback = null;
            // "00" is written after reporting success, whatever the card type. IC card trades then
            // return without resetState, as the log line says the reset is delayed.
            writeIcCardDcData("00");//根据硬件需要
            if (mTradingData != null && mTradingData.isICCardTrading()) {
                Log.INSTANCE.debug("ic 卡交易冲正成功, 延迟重置操作");
                return;
            }
            resetState();
        }

        @Override
        public void onFailed(NormalTradingCallbackResponse result) {
            /**
             * 把后台返回的错误，付给底层
             */
            String errorCode = result.getErrorCode();
            String errorDesc = result.getErrorDesc();
            if (mTradingStateCallback != null) {
                // Only "box-50201" is reported as a definite failure. Every other error code is
                // reported as an unknown result.
                if ("box-50201".equals(errorCode)) {
                    mTradingStateCallback.onTradingFail(errorCode, errorDesc, result);
                } else {
                    mTradingStateCallback.onTradingResultUnknow(errorCode, errorDesc);
                }
            }
            mTradingStateCallback = null;
            boolean icCard = mTradingData.isICCardTrading();
            transactionFail(icCard);

            resetState();
        }

        @Override
        public void onLoginTimeOut(NormalTradingCallbackResponse response) {
            if (mTradingStateCallback != null) {
                mTradingStateCallback.onTradingFail(response.getErrorCode(), response.getErrorDesc(), response);
            }
            mTradingStateCallback = null;
            boolean icCard = mTradingData.isICCardTrading();
            transactionFail(icCard);
            resetState();
        }

        @Override
        public void onException(int code, String errorMsg) {
            // Exception codes are mapped as follows: a JSON parse error becomes an unknown result
            // with ERROR_CODE_JSON_EXCEPTION; a timeout becomes an unknown result with
            // ERROR_FOR_REVERSE_TIMEOUT; anything else becomes onNetError. All three then call
            // transactionFail and resetState.
            if (code == BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION) {
                String errorCode = String.valueOf(TradingData.ERROR_CODE_JSON_EXCEPTION);
                if (mTradingStateCallback != null)
                    mTradingStateCallback.onTradingResultUnknow(errorCode, errorMsg);
            } else if (code == BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT) {
                String errorCode = String.valueOf(TradingData.ERROR_FOR_REVERSE_TIMEOUT);
                if (mTradingStateCallback != null)
                    mTradingStateCallback.onTradingResultUnknow(errorCode, errorMsg);
            } else {
                if (mTradingStateCallback != null) {
                    mTradingStateCallback.onNetError();
                }
            }
            mTradingStateCallback = null;
            boolean icCard = mTradingData.isICCardTrading();
            transactionFail(icCard);
            resetState();
        }
    };
    /**
     * Turns the server's device-auth results into state machine messages, so the outcome is
     * handled on the machine's own message flow instead of inside the HTTP callback.
     */
    private DeviceAuthCallback      mDeviceAuthCb              = new DeviceAuthCallback() {

        @Override
        public void sucDeviceAuth(Map<String, String> retainDataMap) {
            // The retained data map travels as the message obj of MSG_BOX_DEVICE_AUTH_SUC.
            sendMessage(BaseStateMachine.MSG_BOX_DEVICE_AUTH_SUC, retainDataMap);
        }

        @Override
        public void onNetError() {
            sendMessage(BaseStateMachine.MSG_BOX_DEVICE_AUTH_NET_ERROR);
        }

        @Override
        public void recieveFailDeviceAuth(DeviceAuthResponse deviceAuthResponse) {
            Log.INSTANCE.error("后台返回设备认证失败");
            int resultCode = deviceAuthResponse.getResultCode();
            // Server code "box-53120" replaces the result code with 10081, which per the comment
            // tells the app to register the box again. The code goes out as arg1, with the full
            // response as obj.
            if (TextUtils.equals(deviceAuthResponse.getErrorCode(), "box-53120")) { // 如果后台返回设备未注册，盒子用10081来通知应用,表示重新注册盒子..
                resultCode = 10081;
            }
            sendMessage(BaseStateMachine.MSG_BOX_DEVICE_AUTH_FAIL, resultCode, 0, deviceAuthResponse);
        }

        @Override
        public void loginTimeout() {
            Log.INSTANCE.error("后台返回设备认证超时");
            // A timeout is always sent with arg1 412 and a fixed text as obj, whatever the server
            // returned.
            sendMessage(BaseStateMachine.MSG_BOX_DEVICE_AUTH_TIME_OUT, 412, 0, "login time out");
        }


    };


    /**
     * 状态机
     *
     * @param name 子状态机名称
     * @param box  盒子
     */
    public BaseStateMachine(String name, BaseBox box) {
        super(name);
        mBox = box;
        mCashBoxContext = CashBoxContext.getsInstance();
        // The handler is bound to the main looper, so every listener dispatch in onBoxStateChanged
        // runs on the UI thread. CashBoxContext must already hold a context when this constructor
        // runs.
        mStateChangeDispatcherHandler = new Handler(mCashBoxContext.getContext().getMainLooper());
        mTradingData = new TradingData();
    }

    /**
     * 状态机初始化函数
     */
    public void enable(boolean isEnable) {
    }


    /**
     * 初始化盒子设备信息
     */
    public abstract void getBoxInfo();

    /**
     * 盒子认证
     *
     * @param authRandom
     */
    public abstract void authBoxDevice(String authRandom);

    /**
     * 重置状态
     */
    public void resetState() {
        Log.INSTANCE.debug("重置交易数据");
        // This only posts MSG_BOX_RESET_STATE. The reset happens when the machine processes that
        // message, so state read right after this call can still be the old state.
        sendMessage(BaseStateMachine.MSG_BOX_RESET_STATE);
    }

    public void resetTerminal() {
        // Posts the terminal reset as a message. Some callbacks in this class instead call
        // mBox.resetTerminal directly for an immediate reset.
        sendMessage(BaseStateMachine.MSG_BOX_RESET_TERMINAL);
    }


    /**
     * 清除冲正信息
     */
    public abstract void clearReversalInfo();

    /**
     * 获取冲正信息.要收多一条消息
     */
    public abstract void getICCardReversalInfo();

    /**
     * 盒子目前的状态
     */
    public abstract BoxState getBoxState();


    /**
     * 注册设备
     *
     * @param workKey
     */
    public abstract void register(String workKey, String mkIndex);

    /**
     * 磁条卡读取综合处理函数
     *
     * @param orderNo
     * @param type    盒子的交易类型
     */
    public abstract void getMagCardNo(String orderNo, String random, short type, String fee, int extraStatus);

    /**
     * 获取磁条卡输入密码
     */
    public abstract void getMagCardPassword();

    /**
     * 获取IC输入密码,封装函数
     */
    public abstract void getICCardPassword(boolean isOffLinePin);


    /**
     * 退出状态机
     */
    public void exitSM() {
        super.quitNow();
    }

    public void getAuthRandom() {
        // Stores a new 8-character random for the next authDeviceNet call, replacing any earlier
        // one.
        mAuthRandom = Util.generateRandomString(8);
    }

    public void requestOrderNo() {
        // Trade types "3" and "4" use order type "3". Every other type, including null, uses "4";
        // for example, trade type "1" sends type "4".
        String orderType = "3";
        if (!TextUtils.equals(mTradingData.getTradeType(), "3") && !TextUtils.equals(mTradingData.getTradeType(), "4")) {
            orderType = "4";
        }
        String boxID = null;
        String amount = null;
        // The amount and box id come from the current box's trading data, not from mTradingData.
        // Both stay null when there is no current box.
        ICashBox currentBox = CashBoxContext.getsInstance().getCurrentBox();
        if (currentBox != null) {
            amount = currentBox.getTradingData().getAmount();
            boxID = currentBox.getBoxUDID();
        }

        String appCode = mTradingData.getAppCode();
        // The app codes listed in needGetRandom fetch box randoms and an order serial. Every other
        // app code generates an order through the payment API.
        if (needGetRandom(appCode)) {
            RequestParams params = new RequestParams(DataType.FORM);
            params.put("boxId", boxID);
            params.put("appCode", appCode);
            params.put("source", mTradingData.getBoxRandomsSource());
            TordeRelHttpRequest.request("convenient/getBoxRandoms.htm", params, new BaseHttpRequestCallback<ConvRandomResponse>() {
                @Override
                public void onSuccess(ConvRandomResponse result) {
                    super.onSuccess(result);
                    // The box random number and order serial are stored before posting. The order
                    // serial also travels as the message obj.
                    mTradingData.setBoxRandomNum(result.getBoxRandomNum());
                    String orderSerial = result.getOrderSerialRandom();
                    mTradingData.setOrderSerial(orderSerial);

                    try {
                        sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO, orderSerial);
                    } catch (IllegalArgumentException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                        sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL);
                    }
                }

                @Override
                public void onFailed(ConvRandomResponse response) {
                    // "box-50439" triggers a work-key refresh instead of a failure. Any other
                    // error code is a plain pre-trade failure.
                    if (TextUtils.equals(response.getErrorCode(), "box-50439")) {
                        sendMessage(MSG_BOX_NEED_TO_UPDATE_WORK_KEY);
                    } else {
                        sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL);
                    }
                }

                @Override
                public void onLoginTimeOut(ConvRandomResponse response) {
                    // A login timeout follows exactly the same path as a failed response.
                    onFailed(response);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    Log.INSTANCE.error("exception errorCode:" + errorCode + " msg:" + errorMsg);
                    sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL);
                }
            });
        } else {
            // A null or empty amount fails at once with resultCode "cashbox-101", and no request
            // is sent.
            if (TextUtils.isEmpty(amount)) {
                JSONObject data = new JSONObject();
                try {
                    data.put("resultCode", "cashbox-101");
                } catch (JSONException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL, data);
                return;
            }

            RequestParams params = new RequestParams(DataType.URL_JSON);
            params.put("type", orderType);
            params.put("boxId", boxID);
            params.put("amount", amount);

            HttpRequestParams requestParams = new HttpRequestParams();
            requestParams.setSchema(Constants.CASHBOX_PAY_URL_SCHEMA);
            requestParams.setApiPrefix(Constants.CASHBOX_PAY_URL_API_PREFIX);
            requestParams.setMethod("payment/v1/generateOrder.json");
            requestParams.setBodyParams(params);
            requestParams.setCallback(new BaseHttpRequestCallback<PaymentGenerateOrderResponse>() {

                @Override
                public void onSuccess(PaymentGenerateOrderResponse result) {
                    mTradingData.setRandomNum(result.getRandomNum());
                    String tradeType = mTradingData.getTradeType();
                    // For trade types "3" and "4", the server's order number is not stored, so the
                    // order number already in mTradingData is posted instead. The inline note says
                    // such wave trades build it as random + "0".
                    if (TextUtils.equals(tradeType, "3") || TextUtils.equals(tradeType, "4")) {
                        //挥卡由 random + "0"组成
                    } else {
                        mTradingData.setOrderNo(result.getOrderNo());
                    }
                    String orderNo = mTradingData.getOrderNo();
                    try {
                        sendMessage(BaseStateMachine.MSG_BOX_SWIPCARD_REQUEST_ORDER_INFO, orderNo);
                    } catch (IllegalArgumentException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                        sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL);
                    }
                }

                @Override
                public void onFailed(PaymentGenerateOrderResponse errorResponse) {
                    if (TextUtils.equals(errorResponse.getErrorCode(), "box-50439")) {
                        sendMessage(MSG_BOX_NEED_TO_UPDATE_WORK_KEY);
                    } else {
                        JSONObject data = new JSONObject();
                        try {
                            // The server's numeric result code is sent to listeners as a string
                            // under "resultCode".
                            data.put("resultCode", String.valueOf(errorResponse.getResultCode()));
                        } catch (JSONException e) {
                            Log.INSTANCE.error(e, e.getMessage());
                        }
                        sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL, data);
                    }
                }

                @Override
                public void onLoginTimeOut(PaymentGenerateOrderResponse errorResponse) {
                    onFailed(errorResponse);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    super.onException(errorCode, errorMsg);
                    // A transport exception is reported to listeners as pre-trade result code
                    // "1003".
                    onPreTradeFail("1003");
                }
            });
            requestParams.setNeedAddEncryptHead(true);
            TordeRelHttpRequest.request(requestParams);
        }
    }

    /**
     * Returns true only for the four listed app codes. A null appCode gives false, because equals
     * is called on the literal.
     */
    private boolean needGetRandom(String appCode) {
        boolean isNeed = false;
        if ("1001003".equals(appCode)
                || "1001055".equals(appCode)
                || "1001002".equals(appCode)
                || "1001001".equals(appCode)) {
            isNeed = true;
        }
        return isNeed;
    }

    public void readCard(String orderNo, int vrcCardState) throws IllegalArgumentException {
        try {
            //记录读卡时的订单号
            String orderNoInfo = "readCardOrderNo:" + orderNo;
            BuglyLog.i("MiniCashBoxLog_buglyTag", orderNoInfo);
            ACache.get(CashBoxContext.getsInstance().getContext()).putString("ORDER_NO_INFO", orderNoInfo);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

        if (TextUtils.isEmpty(orderNo)) {
            Log.INSTANCE.debug("订单号为空");
            // downGradeTrading catches this exception and posts MSG_BOX_PRETRADE_FAIL.
            throw new IllegalArgumentException("orderNo is null");
        }
        String boxRandom;
        // Takes the 6 characters at indexes 12 to 17 of the trade random. A string shorter than 18
        // characters throws StringIndexOutOfBoundsException.
        boxRandom = Util.getTradeRandom().substring(12, 18);
        String type = mTradingData.getTradeType();

        // A null trade type defaults to box type 1. A non-numeric type throws
        // NumberFormatException, which is a subclass of IllegalArgumentException, so the catch in
        // downGradeTrading also covers it.
        getMagCardNo(orderNo, boxRandom, type != null ? CashBoxUtils.convertTradeTypeForBox(Integer.parseInt(type)) : (short) 1, mTradingData.getAmount(), vrcCardState);
    }

    /**
     * 回写IC卡dcData
     *
     * @param dcData
     */
    public abstract void writeIcCardDcData(String dcData);

    /**
     * 认证后台设备认证
     *
     * @param deviceAuthDes3MessageResponse
     */
    public void authDeviceNet(com.torderel.openplatform.box.protocol.DeviceAuthResponse deviceAuthDes3MessageResponse, String currentEnv) {
        //组建参数
        RequestParams params = new RequestParams(DataType.URL_JSON);
        params.put("deviceId", mDeviceInfo.getDevUDID());//设备uuid
        String authRandom = mAuthRandom;
        // The random sent to the server is the encrypted form of mAuthRandom, not the raw value.
        authRandom = AuthDeviceEncrypt.encryptRandom(authRandom);
        Log.INSTANCE.debug("设备认证加密后的数据 : " + authRandom);
        params.put("randomNum", authRandom);//随机数加密
        params.put("authFlag", "Auto");//认证方式
        params.put("desMessage", deviceAuthDes3MessageResponse.getDesMessage());//设备传过来的公钥信息
        params.put("version", mDeviceInfo.getAppEdition());//固件版本
        params.put("hardwareVersion", mDeviceInfo.getDevPerStatus());//硬件版本
        // A null or empty environment is sent as "0".
        if (TextUtils.isEmpty(currentEnv)) {
            currentEnv = "0";
        }
        params.put("deviceServerType", currentEnv);
        // The result comes back through mDeviceAuthCb as MSG_BOX_DEVICE_AUTH_* messages, not as a
        // return value.
        TordeRelSDKApiRequest.getInstance().authDevice(params, mDeviceAuthCb);
    }

    public TradingData getTradingData() {
        return mTradingData;
    }


    public BaseBox getNatieBox() {
        return mBox;
    }

    public abstract void transactionFail(boolean isICCardTrading);

    public abstract boolean isRegisted();

    /**
     * Forwards the reversal count to the trading callback, if one is set. reversal() passes the
     * count before its increment, so the first reversal reports 0.
     */
    private void onReverse(int reverseTime) {
        if (mTradingStateCallback != null) {
            mTradingStateCallback.onReverse(reverseTime);
        }
    }

    private void reversal() {
        // Only one reversal is allowed. Any later call reports an unknown result with
        // ERROR_FOR_REVERSE_TIMEOUT as both code and description and nulls the callback, without
        // calling transactionFail or resetState.
        if (mReverseTimes < 1) {
            Log.INSTANCE.debug("reversal transaction");
            ICCard icCard = mTradingData.getICCard();
            if (icCard != null) {
                // The card's DC data is converted for the reversal and stored back into
                // mTradingData.
                icCard.setDCData(ICtools.getDCDataForReverse(icCard.getDCData()));
                mTradingData.setICCard(icCard);
            }
            // Trade type "1" becomes "2", and any other type, including null, becomes "4".
            // mTradingReversalCallback then sees one of these two types.
            if (TextUtils.equals(mTradingData.getTradeType(), "1")) {
                mTradingData.setTradeType("2");
            } else {
                mTradingData.setTradeType("4");
            }
            mTradingData.restDes3msg();//置空des3Msg
            // The reversal is sent with 20000 as the second argument, where trading() uses 70000.
            // Its result arrives at mTradingReversalCallback.
            mTradingData.trading(mTradingReversalCallback, 20000);//发送冲正交易
            onReverse(mReverseTimes);
            mReverseTimes++;
        } else {
            String errorCode = String.valueOf(TradingData.ERROR_FOR_REVERSE_TIMEOUT);
            if (mTradingStateCallback != null) {
                mTradingStateCallback.onTradingResultUnknow(errorCode, errorCode);
            }
            mTradingStateCallback = null;
        }
    }

    /**
     * Wraps the result code in a JSON object under "resultCode" and posts it as the obj of
     * MSG_BOX_PRETRADE_FAIL.
     */
    public void onPreTradeFail(String resultCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", resultCode);
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL, data);
    }

    /**
     * 注册盒子状态监听器，就是注册UI之类
     *
     * @param listener
     */
    public void registerBoxStateListener(BoxStateListener listener) {
        // The lock makes the contains check and the add one step, so a listener registered at the
        // same moment from two threads is still added only once.
        synchronized (mBoxStateListeners) {
            if (!mBoxStateListeners.contains(listener)) {
                mBoxStateListeners.add(listener);
            }
        }
    }

    /**
     * 删除盒子状态监听器，就是反注册UI之类
     *
     * @param listener
     */
    public void unRegisterBoxStateListener(BoxStateListener listener) {
        synchronized (mBoxStateListeners) {
            mBoxStateListeners.remove(listener);
        }
    }

    /**
     * 分发盒子状态
     *
     * @param state
     */
    public void onBoxStateChanged(BoxState state) {
        onBoxStateChanged(state, null);
    }

    /**
     * 在主线程分发盒子状态
     *
     * @param state
     * @param data 相关数据
     */
    public void onBoxStateChanged(final BoxState state, final JSONObject data) {
        // Listeners are notified later on the main thread. The loop iterates a copy-on-write
        // snapshot taken when run executes, so a listener that registers or unregisters during
        // dispatch does not affect the loop in progress.
        synchronized (mBoxStateListeners) {
            mStateChangeDispatcherHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BoxStateListener listener : mBoxStateListeners) {
                        listener.onBoxStateChanged(state, data);
                    }
                }
            });
        }
    }

    public void uploadSignatureImg(ImageUploadRequestCallback imgUploadCallback, int maxTriedTimes) {
        Bitmap bitmap = mTradingData.getSignatureImg();
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The signature is encoded as PNG into memory, and its byte count is sent as the file
            // length for the upload.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            int fileLength = bos.size();
            byte[] bitmapBytes = bos.toByteArray();
            ByteArrayInputStream is = new ByteArrayInputStream(bitmapBytes);
            TordeRelHttpRequest.uploadImage(is, fileLength, imgUploadCallback, maxTriedTimes, mTradingData.getOrderNo());
        } else {
            // With no signature bitmap, the upload step is skipped by posting the success message
            // directly, so the flow continues as if an upload had succeeded.
            sendMessage(BaseStateMachine.MSG_BOX_UPLOAD_SIGNATURE_IMG_SUC);
        }
    }

    public void cancelTrading() {
        //重置状态
        resetState();
        // The reset is only queued, while listeners get BOX_CANCEL posted to the main thread.
        onBoxStateChanged(BoxState.BOX_CANCEL);
    }

    public void trading() {
        // The outcome arrives at mNormalTradingCallback, which may start a reversal through
        // reversal().
        mTradingData.trading(mNormalTradingCallback, 70000);
    }

    /**
     * Reads the card again with the order number already stored for this trade. A missing order
     * number becomes a pre-trade failure instead of an exception.
     */
    public void downGradeTrading(int strip_no_zero_pwd_card) {
        String orderNo = mTradingData.getOrderNo();
        try {
            this.readCard(orderNo, strip_no_zero_pwd_card);
        } catch (IllegalArgumentException e1) {
            Log.INSTANCE.error(e1, e1.getMessage());
            sendMessage(BaseStateMachine.MSG_BOX_PRETRADE_FAIL);
        }
    }

    public Map<String, String> getTradingParams() {
        // Returns null when there is no trading data, so callers must handle null.
        if (mTradingData != null) {
            return mTradingData.getTradingParams();
        }
        return null;
    }

    /**
     * 普通交易上送的回调
     */
    private HttpRequestCallbackInterface mNormalTradingCallback = new BaseHttpRequestCallback<NormalTradingCallbackResponse>() {
        // Filled by onReceive and passed to onTradingSuccess.
        JSONObject mReceiptJson;
        // Set in onReceive from onTradingResponse. While it is true, onSuccess and onFailed return
        // early, so the outcome is reported only through onTradingResponse.
        private boolean mIsProgressed = false;

        @Override
        public void onFailed(NormalTradingCallbackResponse result) {
            if (mIsProgressed) {
                return;
            }
            String errorCode = result.getErrorCode();
            String errorDesc = result.getErrorDesc();
            // A reversal happens only when the result code is 2 and the settlement type is "TONE".
            // Result code 0 is a definite failure. Result code 2 with any other settlement type
            // falls through to a plain failure.
            boolean shouldReversal = 2 == result.getResultCode() && TextUtils.equals("TONE", mTradingData.getSettlementType());
            if (result.getResultCode() == 0) {
                // 把后台返回的错误，付给底层 ，因为可能需要根据后台的错误文本来分析是重试还是终止交易
                if (mTradingStateCallback != null) {
                    mTradingStateCallback.onTradingFail(errorCode, errorDesc, result);
                }
                boolean isICCard = mTradingData.isICCardTrading();
                mTradingStateCallback = null;
                transactionFail(isICCard);
                resetState();
            } else if (shouldReversal) {
                reversal();
            } else {
                if (mTradingStateCallback != null) {
                    mTradingStateCallback.onTradingFail(errorCode, errorDesc, result);
                }
                mTradingStateCallback = null;
                boolean icCard = mTradingData.isICCardTrading();
                transactionFail(icCard);
                resetState();
            }
        }

        @Override
        public void onException(int code, String errorMsg) {
            // Only a timeout on a "TONE" settlement starts a reversal. Every other exception is
            // reported as a network error and ends the trade.
            boolean reversal = code == BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT && TextUtils.equals("TONE", mTradingData.getSettlementType());
            if (reversal) {
                reversal();
            } else {
                if (mTradingStateCallback != null) {
                    mTradingStateCallback.onNetError();
                }
                mTradingStateCallback = null;
                boolean icCard = mTradingData.isICCardTrading();
                transactionFail(icCard);

                resetState();
            }
        }

        @Override
        public void onSuccess(NormalTradingCallbackResponse result) {
            if (mIsProgressed) {
                return;
            }
            Log.INSTANCE.debug("order pay suc ");
            if (mTradingStateCallback != null) {
                mTradingStateCallback.onTradingSuccess(mReceiptJson, result);
            }
            mTradingStateCallback = null;
            // An IC card trade writes "00" to the card and skips resetState here. Other trades
            // reset at once.
            if (mTradingData != null && mTradingData.isICCardTrading()) {
                writeIcCardDcData("00");//根据硬件需要
            } else {
                resetState();
            }
        }

        @Override
        public void onReceive(String jsonStr) {
            try {
                mReceiptJson = new JSONObject(jsonStr);
                String dcData;
                String tradeType = mTradingData.getTradeType();
                boolean isICCard = mTradingData.isICCardTrading();
                // Same write-back rule as the reversal callback: only IC trades whose type is
                // neither "2" nor "4" get dcData written back.
                if (isICCard && !TextUtils.equals(tradeType, "2") && !TextUtils.equals(tradeType, "4")) {//新增ic挥卡回写方案，挥卡不需要回写21域
                    if (mReceiptJson.has("dcData")) {
                        dcData = mReceiptJson.optString("dcData");
                        writeIcCardDcData(dcData);
                    }
                }
                // The trading callback's answer decides whether onSuccess and onFailed are
                // skipped. When it answers true, status 1 clears the card's DC data with "00", and
                // any other present status marks the trade failed.
                mIsProgressed = mTradingStateCallback.onTradingResponse(mReceiptJson);
                if (mIsProgressed) {
                    if (mReceiptJson.has("status")) {
                        if (mReceiptJson.optInt("status") == 1) {
                            //自由格式清零
                            writeIcCardDcData("00");
                        } else {
                            transactionFail(isICCard);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
                if (mTradingStateCallback != null) {
                    String errorCode = String.valueOf(TradingData.ERROR_CODE_JSON_EXCEPTION);
                    mTradingStateCallback.onTradingResultUnknow(errorCode, jsonStr);
                }
                mTradingStateCallback = null;
                mBox.resetTerminal();
            }
        }

        @Override
        public void onLoginTimeOut(NormalTradingCallbackResponse response) {
            // A login timeout is reported as a definite failure with the server's error code and
            // description, and then the trade is ended.
            if (mTradingStateCallback != null) {
                String errorCode = response.getErrorCode();
                String errorDesc = response.getErrorDesc();
                mTradingStateCallback.onTradingFail(errorCode, errorDesc, response);
            }
            mTradingStateCallback = null;
            boolean icCard = mTradingData.isICCardTrading();
            transactionFail(icCard);
            resetState();
        }
    };

}
