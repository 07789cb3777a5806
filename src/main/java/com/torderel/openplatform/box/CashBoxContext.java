package com.torderel.openplatform.box;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.bluetooth.BluetoothEventListener;
import com.torderel.openplatform.bluetooth.CachedBluetoothDevice;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.connection.audio.IAudioDriverConfig;
import com.torderel.openplatform.box.connection.standin.StandInBox;
import com.torderel.openplatform.box.connection.audio.LocalAudioDriverConfig;
import com.torderel.openplatform.box.sm.P606StateMachine;
import com.torderel.openplatform.db.TordeRelStorageHelper;
import com.torderel.openplatform.model.ClientLocation;
import com.torderel.openplatform.model.DeviceInfo;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.TordeRelSDKApiRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.callback.ChooseProductCallback;
import com.torderel.openplatform.network.callback.LoginCallback;
import com.torderel.openplatform.network.callback.LogoutCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.Preferences;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Entry point of the box SDK: the logged-in user, the box in use and the phone services the boxes
 * need. The application calls {@link #init(Context)} once before anything else uses it.
 */
public class CashBoxContext {
    private static CashBoxContext sInstance;

    /** Where the phone is, sent with logins and trades. */
    public ClientLocation mClientLocation = new ClientLocation();
    /** The user the requests carry the token of; the same as {@link #getUserInfo()}. */
    public LoginResponse mCachedLoginUser;

    private final Context mContext;
    private final TordeRelStorageHelper mStorage;
    private final Map<CashBoxBtScanCallback, BluetoothEventListener> mScanListeners = new HashMap<>();
    private UserModel mUserInfo;
    private ICashBox mCurrentBox;
    private String mUDID;
    private IAudioDriverConfig mAudioDriverConfig;
    private int mVolumeBeforeRaise = -1;

    /**
     * Values of the entrance a login or product choice result came from.
     */
    public enum LoginResultEntranceKey {
        SELF_REGISTER("self_register"),
        CHOOSE_PRODUCT("choose_product");

        public final String value;

        LoginResultEntranceKey(String value) {
            this.value = value;
        }
    }

    private CashBoxContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mStorage = new TordeRelStorageHelper(mContext);
        long memberId = Preferences.getLastLoginMemberID(mContext);
        if (memberId != -1) {
            setUser(mStorage.getUserInfoByMememberId(memberId));
        }
    }

    /**
     * Creates the context once; later calls return the same one. The last logged-in user is
     * restored, so a token login can follow.
     */
    public static synchronized CashBoxContext init(Context context) {
        if (sInstance == null) {
            sInstance = new CashBoxContext(context);
        }
        return sInstance;
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public static CashBoxContext getsInstance() {
        return sInstance;
    }

    private void setUser(UserModel user) {
        mUserInfo = user;
        mCachedLoginUser = user;
    }

    /**
     * Keeps the user as the current one and stores it, so it survives a restart.
     */
    private void saveUser(UserModel user) {
        setUser(user);
        mStorage.insertUserInfo(user);
        Preferences.putLastLoginMemberID(mContext, user.getMemberId());
    }

    public Context getContext() {
        return mContext;
    }

    public UserModel getUserInfo() {
        return mUserInfo;
    }

    public LoginResponse getCacheUser() {
        return mCachedLoginUser;
    }

    public boolean isLogin() {
        return Preferences.getIsLogin(mContext);
    }

    public void setLogin(boolean login) {
        Preferences.putIsLogin(mContext, login);
    }

    public ICashBox getCurrentBox() {
        return mCurrentBox;
    }

    /**
     * UDID of the box last created, which the connections look for.
     */
    public String getUDID() {
        return mUDID;
    }

    public String getWorkKey() {
        return mUserInfo == null ? null : mUserInfo.getWorkkey16();
    }

    /**
     * Sets the user's 16-character work key and stores it. Returns 1 when stored, 0 when there is
     * no user.
     */
    public int updateWorkKey(String workKey) {
        UserModel user = mUserInfo;
        if (user == null) {
            return 0;
        }
        user.setWorkkey16(workKey);
        mStorage.insertUserInfo(user);
        return mStorage.updateWorkKeyByMememberId(user.getMemberId(), workKey);
    }

    /**
     * Makes the box with this name or UDID the current one. The current box is kept when it has
     * the same UDID; otherwise it is destroyed first. Returns null for a name that is no box UDID
     * or a model this SDK cannot drive.
     */
    public synchronized ICashBox createBox(String sn) {
        String udid = CashBoxUtils.getValidUDID(sn);
        if (udid == null) {
            Log.INSTANCE.error("not a box: " + sn);
            return null;
        }
        if (mCurrentBox != null && udid.equals(mCurrentBox.getBoxUDID())) {
            return mCurrentBox;
        }
        destroyBox();
        mUDID = udid;
        if (P606Box.isP606Box(udid)) {
            P606Box box = P606Box.getInstance();
            box.setUDID(udid);
            mCurrentBox = new TordeRelBox(box, new P606StateMachine("P606StateMachine", box, box, box, box));
        } else {
            Log.INSTANCE.error("unsupported box model: " + udid);
        }
        return mCurrentBox;
    }

    public synchronized void destroyBox() {
        if (mCurrentBox != null) {
            mCurrentBox.destroy();
            mCurrentBox = null;
        }
    }

    /**
     * Reports the boxes that a Bluetooth scan finds; the scan itself is started on the adapter.
     */
    public void btScan(final CashBoxBtScanCallback callback) {
        BluetoothEventListener listener = new BluetoothEventListener() {
            @Override
            public void onBluetoothStateChanged(int bluetoothState) {
            }

            @Override
            public void onScanningStateChanged(boolean started) {
            }

            @Override
            public void onDeviceAdded(CachedBluetoothDevice cachedDevice) {
                callback.onCashBoxFound(cachedDevice.getName());
            }

            @Override
            public void onDeviceDeleted(CachedBluetoothDevice cachedDevice) {
                callback.onCashBoxDisappear(cachedDevice.getName());
            }

            @Override
            public void onDeviceBondStateChanged(CachedBluetoothDevice cachedDevice, int bondState) {
            }
        };
        synchronized (mScanListeners) {
            cancelBtScan(callback);
            mScanListeners.put(callback, listener);
        }
        LocalBluetoothManager.getsInstance().getBluetoothEventManager().registerCallback(listener);
        if (StandInBox.isPicked()) {
            // Found once the scan runs, on the main thread, as a Bluetooth broadcast reports it.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mScanListeners.containsKey(callback)) {
                    callback.onCashBoxFound(StandInBox.SHORT_SN);
                }
            });
        }
    }

    public void cancelBtScan(CashBoxBtScanCallback callback) {
        BluetoothEventListener listener;
        synchronized (mScanListeners) {
            listener = mScanListeners.remove(callback);
        }
        if (listener != null) {
            LocalBluetoothManager.getsInstance().getBluetoothEventManager().unRegisterCallback(listener);
        }
    }

    /**
     * The audio driver settings; the local configuration until one is set.
     */
    public synchronized IAudioDriverConfig getAudioDriverConfig() {
        if (mAudioDriverConfig == null) {
            mAudioDriverConfig = new LocalAudioDriverConfig();
        }
        return mAudioDriverConfig;
    }

    public synchronized void setAudioDriverConfig(IAudioDriverConfig config) {
        mAudioDriverConfig = config;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Turns the media volume up to its maximum for the audio-jack box, remembering the volume
     * before.
     */
    public void raiseVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (mVolumeBeforeRaise < 0) {
            mVolumeBeforeRaise = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * Puts the media volume back to what it was before {@link #raiseVolume()}.
     */
    public void lowerVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || mVolumeBeforeRaise < 0) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeBeforeRaise, 0);
        mVolumeBeforeRaise = -1;
    }

    /**
     * Logs in with account and password or verify code, or with the stored token when
     * isTokenLogin is true. A success, a forced password change and a merchant choice all keep the
     * returned user, whose token the next request needs; only a success marks the session logged
     * in.
     */
    public void login(String userName, String password, String verifyCode, boolean isTokenLogin, String token,
                      DeviceInfo deviceInfo, final CashBoxLoginCallback callBack, LoginResponse.LoginVos loginVos) {
        TordeRelSDKApiRequest.getInstance().login(userName, password, verifyCode, isTokenLogin, token, deviceInfo,
                new LoginCallback() {
                    @Override
                    public void isSucLogin(UserModel userModel) {
                        onLoggedIn(userModel);
                        if (callBack != null) {
                            callBack.onSuccessLogin(userModel);
                        }
                    }

                    @Override
                    public void needChooseMerchant(UserModel userModel) {
                        setUser(userModel);
                        if (callBack != null) {
                            callBack.needChooseMerchant(userModel);
                        }
                    }

                    @Override
                    public void needForceChangePassword(UserModel userModel) {
                        setUser(userModel);
                        if (callBack != null) {
                            callBack.needForceChangePassword(userModel);
                        }
                    }

                    @Override
                    public void hasNetError(int errorCode, String content) {
                        if (callBack != null) {
                            callBack.onNetError(errorCode, content);
                        }
                    }

                    @Override
                    public void otherStatus(UserModel userModel, String status, String code, String message) {
                        if (callBack != null) {
                            callBack.onOtherStatus(userModel, status, code, message);
                        }
                    }

                    @Override
                    public void showAuthLogin() {
                        if (callBack != null) {
                            callBack.showAuthLogin();
                        }
                    }
                }, loginVos);
    }

    private void onLoggedIn(UserModel userModel) {
        saveUser(userModel);
        setLogin(true);
        CashBoxContextWrapper.saveUserInfo(userModel);
    }

    /**
     * Logs in as the chosen merchant product. A success becomes the logged-in user before the
     * callback hears of it.
     */
    public void chooseProduct(String userToken, AllMerchantInfoResponse.ItemMerchantInfo info, DeviceInfo deviceInfo,
                              final ChooseProductCallback callback) {
        TordeRelSDKApiRequest.getInstance().chooseProduct(userToken, info, deviceInfo, new ChooseProductCallback(
                userModel -> {
                    onLoggedIn(userModel);
                    callback.getOnSuccess().invoke(userModel);
                    return Unit.INSTANCE;
                },
                userModel -> callback.getOnFailed().invoke(userModel),
                (code, message) -> callback.getOnException().invoke(code, message)));
    }

    /**
     * Ends the session on the server, then forgets the user and the box whatever the server said.
     */
    public void logout(final LogoutCallback callback) {
        RequestParams params = new RequestParams(DataType.URL_JSON);
        if (mUserInfo != null) {
            params.put("account", mUserInfo.getUserName());
            params.put("userToken", mUserInfo.getUserToken());
        }
        TordeRelHttpRequest.request("logout.htm", params, new BaseHttpRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                clearSession();
                callback.onLogout();
            }

            @Override
            public void onFailed(BaseResponse response) {
                clearSession();
                callback.onLogoutFailed();
            }

            @Override
            public void onLoginTimeOut(BaseResponse response) {
                onFailed(response);
            }

            @Override
            public void onException(int code, String exceptionTxt) {
                clearSession();
                callback.onLogoutFailed();
            }
        });
    }

    private void clearSession() {
        exit();
        setUser(null);
        mStorage.deleteAllUserInfo();
        Preferences.putLastLoginMemberID(mContext, -1);
    }

    /**
     * Leaves the session: the box is released and the user is no longer logged in, but it is kept
     * for a token login.
     */
    public void exit() {
        destroyBox();
        setLogin(false);
    }
}
