/*
 * Runs cash-box authorization over the phone's audio jack. It lists the user's bound boxes, waits
 * for a box to be plugged in and connected, asks that box to authenticate with the app code from
 * the arguments, and reports each step on screen. onCreate clears the current box, onCreateView
 * reads the arguments and binds views, and onActivityCreated builds the list and frame packager
 * before startAudioScan registers listeners on the shared AudioJackConnection. Jack, connection
 * and box-state callbacks are all turned into mHandler messages, and handleMessage does every UI
 * update. After a successful registration the box is added to the login's box list and the
 * activity finishes two seconds later.
 */
package com.torderel.minicashbox.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.PermissionDialogKt;
import com.torderel.minicashbox.AudioCompatibleActivity;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.CustomDialog;
import com.torderel.minicashbox.ui.adapter.BindedDeviceAdapter;
import com.torderel.minicashbox.ui.permissionsetting.PermissionSettingActivity;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.Preferences;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.P603Box;
import com.torderel.openplatform.box.P603iBox;
import com.torderel.openplatform.box.connection.AudioBoxConnectionListener;
import com.torderel.openplatform.box.connection.audio.AudioJackConnection;
import com.torderel.openplatform.box.connection.audio.AudioJackEventListener;
import com.torderel.openplatform.box.connection.audio.LocalAudioDriverConfig;
import com.torderel.openplatform.box.protocol.BoxResponseParserFactory;
import com.torderel.openplatform.box.protocol.CRC16FramePackager;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponseParser;
import com.torderel.openplatform.box.protocol.IBoxFramePackager;
import com.torderel.openplatform.box.protocol.LRCFramePackager;
import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.Global;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BoxAudioAuthFragment extends BaseFragment {
    /**
     * Message codes for mHandler; they only need to be distinct within its switch, and each case
     * below handles one of them.
     */
    private static final int CASH_BOX_AUDIO_PLUG_IN = 0x1008;
    private static final int CASH_BOX_AUDIO_PLUG_OUT = 0x1009;
    private static final int CASH_BOX_CONNECTED = 0x1021;
    private static final int CASH_BOX_CONNECT_FAIL = 0x1007;
    private static final int CASH_BOX_DISCONNECTED = 0x1006;
    private static final int CASH_BOX_FAIL_AUTHENED = 0x1005;

    private static final int CASH_BOX_REGISTERED = 0x1001;
    private static final int CASH_BOX_REGISTER_FAIL = 0x1002;
    private static final int CASH_BOX_STATE_NONE = 0x1003;
    private static final int CASH_BOX_REGISTERING = 0x1004;
    private static final int CASH_BOX_UNCOMPATABLE_BOX = 0x1013;
    private static final int FINISH_ACTIVITY = 0x1015;


    /**
     * Argument key for the app code; onCreateView reads it and onConnected passes it to mBox.auth.
     */
    public static final String KEY_APP_CODE = "KEY_APP_CODE";

    /**
     * Cached instance from getInstance; onDestroy clears it only when it still points at the
     * instance being destroyed.
     */
    private static BoxAudioAuthFragment sInstance;
    private static final long TIME_WATT_FOR_BOX_RESPONSE = 6 * 1000;

    /**
     * Rows are keyed by short serial strings from CashBoxUtils.getShortSNFromUDID, so hasBox,
     * addBox and enableDevice must all receive that form.
     */
    private BindedDeviceAdapter mDeviceAdapter;

    /**
     * Returns the same instance on every call until it is destroyed, so every caller shares its
     * fields and arguments.
     */
    public static BoxAudioAuthFragment getInstance() {
        if (sInstance == null) {
            sInstance = new BoxAudioAuthFragment();
        }
        return sInstance;
    }

    /**
     * Singleton connection obtained in initData; startAudioScan and stopAutoAudioScan register and
     * remove listeners on it.
     */
    private AudioJackConnection mAudioJackConnection;

    /**
     * Set in onCreate from the application; initData, onActivityResult and onDestroyView depend on
     * it, so onCreate must run first.
     */
    private CashBoxContext mCashBoxContext;
    /**
     * Holds only a DeviceInfoResponseParser, registered in initData.
     */
    private BoxResponseParserFactory mBoxResponseParserFactory;

    private TextView mStatusTipsTv;
    private LinearLayout mGraphicPanelLv;
    private ImageView mLinkMarkIv;
    private ListView mDeviceList;
    private ImageView mDeviceIconIv;
    private TextView mOperateTipsTv;
    private TextView mInsertTipsTv;

    /**
     * Empty when the arguments lack KEY_APP_CODE; with no arguments bundle at all it keeps its
     * earlier value, which is null on a fresh instance.
     */
    private String mAppCodeStr;

    /**
     * Chosen in initData from mSelectBoxType and handed to the connection in startAudioScan, so
     * initData has to run before the scan starts.
     */
    private IBoxFramePackager mBoxFramePackager;

    /**
     * Serials from the login response's getAllBoxSn; empty when there is no login response or no
     * serial array.
     */
    private ArrayList<String> mAllBindBoxList;
    /**
     * Taken from CashBoxContext in initData and read again when the box reports BOX_REGISTGERED;
     * may be null, so every use checks it.
     */
    private ICashBox mBox;

    /**
     * From the "selected_device_type" argument, defaulting to 10000; passed on to
     * AudioCompatibleActivity for incompatible boxes.
     */
    private int mSelectBoxType;

    /**
     * Added to the box in onConnected and removed in unRegisterBoxStateCallback; it forwards each
     * state to showBoxStateChangedNotification.
     */
    private BoxStateListener mBoxStateListener = (state, object) -> showBoxStateChangedNotification(state, object);

    private AudioJackEventListener mAudioJackEventListener = new AudioJackEventListener() {

        @Override
        public void onError(@Nullable String what) {
            // Any jack error is shown as a disconnection; the error text is not used.
            mHandler.sendEmptyMessage(CASH_BOX_DISCONNECTED);
        }

        @Override
        public void onJackPlugged() {
            Log.INSTANCE.verbose("on Audio Jack Plugged in");
            mHandler.sendMessage(mHandler.obtainMessage(CASH_BOX_AUDIO_PLUG_IN));
            Log.INSTANCE.debug("box connected.");
        }

        @Override
        public void onJackUnplugged() {
            Log.INSTANCE.verbose("on Audio Jack unpluged");
            mHandler.sendMessage(mHandler.obtainMessage(CASH_BOX_AUDIO_PLUG_OUT));
        }

    };
    /**
     * All UI changes go through this handler, so listeners only post message codes and never touch
     * views themselves.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CASH_BOX_AUDIO_PLUG_IN:
                    // Skips the update when the fragment is not attached, since getString needs an
                    // attached activity; onAttach can post this code before onCreateView has run.
                    if (!isAdded()) {
                        break;
                    }
                    mGraphicPanelLv.setBackgroundColor(Color.WHITE);
                    mStatusTipsTv.setText(R.string.audio_plug_in);
                    mOperateTipsTv.setText(getString(R.string.audio_wait_tip));
                    mLinkMarkIv.setImageResource(R.drawable.box_audio_linking);
                    mInsertTipsTv.setVisibility(View.GONE);
                    break;
                case CASH_BOX_AUDIO_PLUG_OUT:
                    mStatusTipsTv.setText(R.string.audio_plug_out);
                    mLinkMarkIv.setImageResource(R.drawable.box_audio_unlink);
                    break;
                case CASH_BOX_REGISTERED:
                    // Makes sure the login's box list holds this box: both sides are reduced to
                    // short serials and compared, and a BoxModel with only the serial set is
                    // appended when none matches. With two entries where the second matches,
                    // result ends true and nothing is added.
                    if (mBox != null && mBox.isRegisted()) {
                        String boxsn = CashBoxUtils.getShortSNFromUDID(mBox.getBoxUDID());
                        LoginResponse response = mCashBoxContext.getUserInfo();
                        boolean result = false;
                        for (BoxModel m : response.getBoxList()) {
                            if (m != null && TextUtils.equals(CashBoxUtils.getShortSNFromUDID(m.getBoxSn()), boxsn)) {
                                result = true;
                            }
                        }

                        if (!result) {
                            BoxModel bm = new BoxModel();
                            bm.setBoxSn(boxsn);
                            response.getBoxList().add(bm);
                        }
                    }
                    mStatusTipsTv.setText(R.string.auth_success);
                    mLinkMarkIv.setImageResource(R.drawable.box_link_success_ad);
                    mStatusTipsTv.setTextColor(getResources().getColor(R.color.green));
                    // The success screen stays for 2000 ms before FINISH_ACTIVITY closes the
                    // activity.
                    this.sendEmptyMessageDelayed(FINISH_ACTIVITY, 2000);
                    break;
                case CASH_BOX_REGISTER_FAIL:
                    mStatusTipsTv.setText(R.string.auth_box_fail);
                    String message = getString(R.string.auth_box_fail);
                    // A non-empty "remark" in the failure JSON replaces the default text only when
                    // StringUtil.checkString accepts it; any other obj keeps the default.
                    if (msg.obj instanceof JSONObject) {
                        JSONObject jobj = (JSONObject) msg.obj;
                        if (jobj.has("remark")) {
                            String remark = jobj.optString("remark");
                            if (StringUtil.checkString(remark)) {
                                message = remark;
                            }
                        }
                    }

                    // Marks the current box's row NOT_FOUND, keyed by its short serial.
                    if (mBox != null && mDeviceAdapter != null) {
                        String boxUdid = CashBoxUtils.getShortSNFromUDID(mBox.getBoxUDID());
                        refreshAdapterView(boxUdid, BindedDeviceAdapter.DeviceAuthStatus.NOT_FOUND);
                    }

                    mOperateTipsTv.setText(message);
                    break;
                case CASH_BOX_STATE_NONE:
                    break;
                case CASH_BOX_REGISTERING:
                    mStatusTipsTv.setText(R.string.box_authing);
                    mStatusTipsTv.setTextColor(getResources().getColor(R.color.orange_nor));
                    mGraphicPanelLv.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case CASH_BOX_DISCONNECTED:
                    mStatusTipsTv.setText(R.string.box_disconnected);
                    mLinkMarkIv.setImageResource(R.drawable.box_audio_unlink);
                    break;
                case CASH_BOX_CONNECT_FAIL:
                    mStatusTipsTv.setTextColor(getResources().getColor(R.color.white));
                    mGraphicPanelLv.setBackgroundColor(getResources().getColor(R.color.red));
                    break;

                // Stops listening on the jack and opens AudioCompatibleActivity with request code
                // 1 and the chosen box type; onActivityResult handles the answer.
                case CASH_BOX_UNCOMPATABLE_BOX:
                    mStatusTipsTv.setText(R.string.connect_audio_failed);
                    Log.INSTANCE.debug("CASHBox uncompatible exception.");
                    stopAutoAudioScan();
                    if (getActivity() != null) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AudioCompatibleActivity.class);
                        intent.putExtra("selected_device_type", mSelectBoxType);
                        startActivityForResult(intent, 1);
                    }
                    break;
                // Same text, remark rule and row update as CASH_BOX_REGISTER_FAIL; this code comes
                // from the BOX_FAIL_AUTHENED state.
                case CASH_BOX_FAIL_AUTHENED:
                    mStatusTipsTv.setText(R.string.auth_box_fail);

                    String tipsMessage = getString(R.string.auth_box_fail);
                    Object o = msg.obj;
                    if (o instanceof JSONObject) {
                        JSONObject jobj = (JSONObject) o;
                        if (jobj.has("remark")) {
                            String remark = jobj.optString("remark");
                            if (StringUtil.checkString(remark)) {
                                tipsMessage = remark;
                            }
                        }
                    }

                    if (mBox != null && mDeviceAdapter != null) {
                        String boxUdid = CashBoxUtils.getShortSNFromUDID(mBox.getBoxUDID());
                        refreshAdapterView(boxUdid, BindedDeviceAdapter.DeviceAuthStatus.NOT_FOUND);
                    }

                    mOperateTipsTv.setText(tipsMessage);
                    break;
                case FINISH_ACTIVITY:
                    // Checks getActivity and isFinishing because the message may arrive late,
                    // after the activity is already gone.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                    break;
                // Posted from onConnecting of mAudioBoxConnectListener.
                case CASH_BOX_CONNECTED:
                    mStatusTipsTv.setText(R.string.box_connected);
                    break;
            }
        }
    };

    /**
     * Needs mDeviceList from onCreateView and mCashBoxContext from onCreate. Type 10000 uses
     * CRC16FramePackager and lists every bound serial; any other type uses LRCFramePackager and
     * lists only serials whose valid UDID passes P603iBox.is603iBox or P603Box.is603Box.
     */
    private void initData() {
        mDeviceAdapter = new BindedDeviceAdapter(getActivity(), true);
        mDeviceList.setAdapter(mDeviceAdapter);

        mAudioJackConnection = AudioJackConnection.getsInstance();

        mBoxResponseParserFactory = new BoxResponseParserFactory();
        mBoxResponseParserFactory.regisgerBoxResponseParser(new DeviceInfoResponseParser());

        // Read after onCreate has called destroyBox on the context.
        mBox = CashBoxContext.getsInstance().getCurrentBox();

        mAllBindBoxList = new ArrayList<String>();
        LoginResponse response = mCashBoxContext.getUserInfo();
        if (response != null && response.getAllBoxSn() != null) {
            Collections.addAll(mAllBindBoxList, response.getAllBoxSn());
        }

        if (mSelectBoxType == 10000) {
            mBoxFramePackager = new CRC16FramePackager();
            for (String boxUdid : mAllBindBoxList) {
                mDeviceAdapter.addBox(boxUdid);
            }
        } else {
            mBoxFramePackager = new LRCFramePackager();
            for (String boxudid : mAllBindBoxList) {
                String validUdid = CashBoxUtils.getValidUDID(boxudid);
                if (P603iBox.is603iBox(validUdid) || P603Box.is603Box(validUdid)) {
                    mDeviceAdapter.addBox(boxudid);
                }
            }
        }
        // Called once after all rows are added, so the list redraws a single time.
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the screen in its not-yet-plugged state: unlinked mark and visible insert hint.
     */
    private void initView() {
        mDeviceIconIv.setImageResource(R.drawable.box603);
        mOperateTipsTv.setText(getString(R.string.audio_wait_tip));
        mStatusTipsTv.setText(R.string.please_plug_device);
        mLinkMarkIv.setImageResource(R.drawable.box_audio_unlink);
        mInsertTipsTv.setVisibility(View.VISIBLE);
        mInsertTipsTv.setText(R.string.audio_connect_box);
    }

    /**
     * Sets the status of one device row through the Flowable/AndroidSchedulers chain. Errors are logged, not rethrown.
     */
    private void refreshAdapterView(String boxUdid, BindedDeviceAdapter.DeviceAuthStatus status) {
        // observeOn delivers enableDevice on the Android main thread, so callers on any thread can
        // update the list.
        Flowable.just(boxUdid).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> mDeviceAdapter.enableDevice(s, status),
            throwable -> Log.INSTANCE.error(throwable, throwable.getMessage()));

    }

    /**
     * Callbacks from AudioJackConnection; each one posts a handler message or drives the box's
     * authentication.
     */
    private AudioBoxConnectionListener mAudioBoxConnectListener = new AudioBoxConnectionListener() {

        @Override
        public void onConnected(DeviceInfoResponse response) {
            Log.INSTANCE.debug("boxinfo get sucess and next is to auth");
            // A box that is already connected and registered skips authentication and goes
            // straight to the success screen.
            if (mBox != null && mBox.isConnected() && mBox.isRegisted()) {
                mHandler.sendEmptyMessage(CASH_BOX_REGISTERED);
            } else if (mBox != null) {
                String boxUdid = CashBoxUtils.getShortSNFromUDID(response.getDevUDID());
                // Adds a row for the reported device when the bound list did not have it, so a box
                // not yet bound still shows up.
                if (!mDeviceAdapter.hasBox(boxUdid)) {
                    mDeviceAdapter.addBox(boxUdid);
                }
                // Authentication starts before the state listener is added in the next steps; when
                // mBox is null nothing happens at all.
                mBox.auth(mAppCodeStr);
                String currentBoxUdid = CashBoxUtils.getShortSNFromUDID(mBox.getBoxUDID());
                refreshAdapterView(currentBoxUdid, BindedDeviceAdapter.DeviceAuthStatus.CONNECTING);
                mBox.registerBoxStateListener(mBoxStateListener);
            }
        }

        @Override
        public void onConnecting() {
            mHandler.sendEmptyMessage(CASH_BOX_CONNECTED);
        }

        @Override
        public void onUnCompatible() {
            Log.INSTANCE.debug("盒子不适配");
            mHandler.sendEmptyMessage(CASH_BOX_UNCOMPATABLE_BOX);
        }
    };

    /**
     * Maps each BoxState to a handler code. BOX_AUTHENNING and BOX_GET_DEVICE_INFO_SUC both show
     * the authorizing state, and the failure states carry the JSON as msg.obj so the handler can
     * read its "remark".
     */
    private void showBoxStateChangedNotification(BoxState state, JSONObject object) {
        switch (state) {
            case NONE:
                mHandler.sendEmptyMessage(CASH_BOX_STATE_NONE);
                break;
            case BOX_FAIL_AUTHENED:
                Message msg = mHandler.obtainMessage(CASH_BOX_FAIL_AUTHENED, object);
                mHandler.sendMessage(msg);
                break;
            case BOX_DISCONNECTED:
                mHandler.sendEmptyMessage(CASH_BOX_DISCONNECTED);
                break;
            case BOX_REGISTER_FAIL:
                mHandler.sendMessage(mHandler.obtainMessage(CASH_BOX_REGISTER_FAIL, object));
                break;
            case BOX_REGISTGERED:
                // Reads the current box again from the context before using it, then puts its UDID
                // in the message.
                mBox = CashBoxContext.getsInstance().getCurrentBox();
                Message registeredMsg = Message.obtain(mHandler, CASH_BOX_REGISTERED);
                registeredMsg.obj = mBox.getBoxUDID();
                mHandler.sendMessage(registeredMsg);
                break;
            case BOX_AUTHENNING:
                mHandler.sendEmptyMessage(CASH_BOX_REGISTERING);
                break;
            case BOX_GET_DEVICE_INFO_SUC:
                mHandler.sendEmptyMessage(CASH_BOX_REGISTERING);
                break;
            case BOX_CONNECT_FAIL:
                mHandler.sendEmptyMessage(CASH_BOX_CONNECT_FAIL);
                break;
            default:
                break;
        }
    }

    /**
     * Shown until the user taps the positive button once; only that handler writes the
     * "show_raise_volume_tip" flag, so any other way of closing the dialog shows it again next
     * time.
     */
    private void showRaiseVolumeTip() {
        boolean haveShown = Preferences.getBoolean(getActivity(), "show_raise_volume_tip", false);
        if (!haveShown) {
            CustomDialog cd = new CustomDialog(getActivity(), R.style.custom_dialog);
            cd.setContent(R.string.raise_volume_dialog_tip);
            cd.setPositiveButton(R.string.roger, v -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    cd.dismiss();
                }
                Preferences.putBoolean(getActivity(), "show_raise_volume_tip", true);
            });
            cd.setPositiveButtonCenter();
            if (getActivity() != null && !getActivity().isFinishing()) {
                cd.show();
            }
        }
    }

    /**
     * Reverses the listener setup done in startAudioScan; the frame packager stays set on the
     * connection.
     */
    private void stopAutoAudioScan() {
        AudioJackConnection jackConnection = AudioJackConnection.getsInstance();
        jackConnection.unRegisterAudioJackEventListener(mAudioJackEventListener);
        jackConnection.setAudioBoxConnectionListener(null);
    }

    private void unRegisterBoxStateCallback() {
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are reset first, then initData builds the list and frame packager that
        // startAudioScan needs. The scan itself starts only from the permission dialog's callback
        // through BoxAudioAuthFragmentPermissionsDispatcher; returning null meets that callback's
        // return type.
        initView();
        initData();
        showRaiseVolumeTip();
        PermissionDialogKt.showAudioPermissionDialog(mActivity, () -> {
            BoxAudioAuthFragmentPermissionsDispatcher.startAudioScanWithPermissionCheck(BoxAudioAuthFragment.this);
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.INSTANCE.debug("onActivityResult: requestVerifyCode = " + requestCode + "; resultcode = " + resultCode);
        // Request code 1 comes from the incompatible-box branch. A RESULT_CANCELED result
        // installs a LocalAudioDriverConfig and resets the driver. The activity closes after 500
        // ms in either case.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                LocalAudioDriverConfig config = new LocalAudioDriverConfig();
                mCashBoxContext.setAudioDriverConfig(config);
                mAudioJackConnection.resetAudioDriverConfig();
            }

            mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 500);
        }
    }

    /**
     * If a box is already plugged in, the plugged-in state is shown at once. onAttach runs before
     * onCreate sets mCashBoxContext, so the volume is raised through the application's context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.INSTANCE.debug("onAttach");
        // Also raises the volume when Global.checkMaxVolume returns false.
        boolean isConnected = AudioJackConnection.isPluged(context);
        if (isConnected) {
            mHandler.sendMessage(mHandler.obtainMessage(CASH_BOX_AUDIO_PLUG_IN));
            if (!Global.checkMaxVolume()) {
                CashBoxApplication.getCashBoxContext().raiseVolume();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current box is destroyed so authorization starts without a box left from earlier.
        super.onCreate(savedInstanceState);
        Log.INSTANCE.debug("onCreate");
        mCashBoxContext = CashBoxApplication.getCashBoxContext();
        mCashBoxContext.destroyBox();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the type falls back to 10000 and the app code is left unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectBoxType = bundle.getInt("selected_device_type", 10000);
            mAppCodeStr = bundle.getString(KEY_APP_CODE, "");
        } else {
            mSelectBoxType = 10000;
        }

        View contentView = inflater.inflate(R.layout.device_auth, container, false);
        mDeviceList = (ListView) contentView.findViewById(R.id.list_deviceAuth_deviceList);
        mGraphicPanelLv = (LinearLayout) contentView.findViewById(R.id.lv_deviceAuth_graphic);
        mStatusTipsTv = (TextView) contentView.findViewById(R.id.tv_status_tips);
        mDeviceIconIv = (ImageView) contentView.findViewById(R.id.iv_deviceAuth_deviceIcon);
        mOperateTipsTv = (TextView) contentView.findViewById(R.id.tv_deviceAuth_operateTips);
        mLinkMarkIv = (ImageView) contentView.findViewById(R.id.iv_status_mark);
        mInsertTipsTv = (TextView) contentView.findViewById(R.id.tv_deviceAuth_insertTips);
        TextView nearbyQuestion = (TextView) contentView.findViewById(R.id.tv_connectionquestion);
        nearbyQuestion.setText(R.string.cannot_connect_bt);
        // The help text opens PermissionSettingActivity.
        nearbyQuestion.setOnClickListener(v -> {
            PermissionSettingActivity.navigate(mActivity);
        });
        
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Volume is lowered unless a box ended up registered; onAttach raised it when a plug was
        // present.
        if (mBox == null || !mBox.isRegisted()) {
            mCashBoxContext.lowerVolume();
        }

        // Listeners are removed here, with the view, so no more jack or box callbacks post UI
        // updates after this point.
        stopAutoAudioScan();
        unRegisterBoxStateCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance from getInstance from being dropped when an older one
        // is destroyed.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permissions dispatcher, which decides between startAudioScan
        // and startAudioScanFailed.
        BoxAudioAuthFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
}

    /**
     * Public so the permissions dispatcher can call it. The packager is set before the listeners
     * are registered, so it is already in place for the first frames handled.
     */
    public void startAudioScan() {
        Log.INSTANCE.debug("开始音频扫描");
        AudioJackConnection jackConnection = AudioJackConnection.getsInstance();
        jackConnection.setBoxFramPackager(mBoxFramePackager);
        jackConnection.registerAudioJackEventListener(mAudioJackEventListener);
        jackConnection.setAudioBoxConnectionListener(mAudioBoxConnectListener);
    }

    /**
     * Shows a toast asking for the audio record permission; no scan is started.
     */
    public void startAudioScanFailed() {
        AlertUtil.showToast(getActivity(), R.string.audio_record_permission);
    }
}
