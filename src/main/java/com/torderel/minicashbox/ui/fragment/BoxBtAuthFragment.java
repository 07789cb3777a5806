/*
 * Drives Bluetooth box binding from view creation to result. onViewCreated starts requestScan,
 * which goes through the location dialog and the permission dispatcher to startBlueToothScan. That
 * method checks the location service, registers the Bluetooth event listener, and either scans at
 * once or turns Bluetooth on first. Scan hits update rows keyed by short SN, and a tap on a found
 * row runs connectBox. Box state events then drive onBoxStateChanged through connect, auth, and
 * success or failure. mBox is the single box in play, and reportSearch tells DeviceAuthActivity
 * the outcome.
 */
package com.torderel.minicashbox.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torderel.commonlib.utils.PermissionDialogKt;
import com.torderel.minicashbox.BoxUpdateScanActivity;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.DeviceAuthActivity;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DeviceAuthBinding;
import com.torderel.minicashbox.ui.adapter.BindedDeviceAdapter;
import com.torderel.minicashbox.ui.permissionsetting.PermissionSettingActivity;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.minicashbox.utils.web.WebUtils;
import com.torderel.openplatform.bluetooth.BluetoothEventListener;
import com.torderel.openplatform.bluetooth.CachedBluetoothDevice;
import com.torderel.openplatform.bluetooth.LocalBluetoothAdapter;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxBtScanCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.connection.bt.BtConnection;
import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.model.DeviceAuthModel;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.openplatform.util.CashBoxUtils;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Bluetooth pairing screen of DeviceAuthActivity: lists the merchant's Bluetooth boxes, scans for
 * them (location permission and service first), and connects and authorises the one the user
 * picks with the app code from the arguments. A registered box closes the activity, which then
 * answers RESULT_OK. Box and Bluetooth callbacks may come from other threads; every view update is
 * posted to the main thread.
 */
public class BoxBtAuthFragment extends BaseBoxAuthFragment {
    /**
     * Shared instance; DeviceAuthActivity clears it when it is destroyed.
     */
    public static BoxBtAuthFragment sInstance;

    /**
     * Null between onDestroyView and the next onCreateView; runOnUi checks it so late callbacks do
     * nothing.
     */
    private DeviceAuthBinding mBinding;
    /**
     * Rows are keyed by short SN; scan names and box UDIDs go through shortSn before every lookup.
     */
    private BindedDeviceAdapter mDeviceAdapter;
    private CashBoxContext mCashBoxContext;
    private LocalBluetoothAdapter mBtAdapter;
    /**
     * The box from the last connectBox. Its state listener is the only one registered, and it is
     * moved when another box is picked.
     */
    private ICashBox mBox;
    /**
     * Read from the arguments on each onCreateView, empty when none were given, and passed to
     * every auth call.
     */
    private String mAppCode;
    /**
     * Only ever set to true, by startBlueToothScan, and sent to the activity with each report.
     */
    private boolean mHasLocationPermission;

    /**
     * Builds a new fragment whenever the field is null, so one cleared by the activity is replaced
     * on the next call.
     */
    public static BoxBtAuthFragment getInstance() {
        if (sInstance == null) {
            sInstance = new BoxBtAuthFragment();
        }
        return sInstance;
    }

    /**
     * Boxes are reported by the name they advertise; only the merchant's boxes in the list count.
     */
    private final CashBoxBtScanCallback mBtScanCallback = new CashBoxBtScanCallback() {
        @Override
        public void onCashBoxFound(String sn) {
            // May arrive off the main thread; the adapter is touched only inside runOnUi.
            runOnUi(() -> updateFoundBox(sn, BindedDeviceAdapter.DeviceAuthStatus.FOUNDED));
        }

        @Override
        public void onCashBoxDisappear(String sn) {
            runOnUi(() -> updateFoundBox(sn, BindedDeviceAdapter.DeviceAuthStatus.NOT_FOUND));
        }
    };

    /**
     * Bluetooth turned on by requestBluetooth starts the scan; the end of a scan shows its result.
     */
    private final BluetoothEventListener mBtEventListener = new BluetoothEventListener() {
        @Override
        public void onBluetoothStateChanged(int bluetoothState) {
            // Every STATE_ON after registration starts a scan, whoever turned Bluetooth on; all
            // other states are ignored.
            if (bluetoothState == BluetoothAdapter.STATE_ON) {
                runOnUi(BoxBtAuthFragment.this::scanNow);
            }
        }

        @Override
        public void onScanningStateChanged(boolean started) {
            // Only the end of a scan is handled; scanNow has already shown the start.
            if (!started) {
                runOnUi(BoxBtAuthFragment.this::onScanFinished);
            }
        }

        @Override
        public void onDeviceAdded(CachedBluetoothDevice cachedDevice) {
        }

        @Override
        public void onDeviceDeleted(CachedBluetoothDevice cachedDevice) {
        }

        @Override
        public void onDeviceBondStateChanged(CachedBluetoothDevice cachedDevice, int bondState) {
        }
    };

    /**
     * Box events move to the main thread before onBoxStateChanged touches views.
     */
    private final BoxStateListener mBoxStateListener = (state, object) -> runOnUi(() -> onBoxStateChanged(state, object));

    /**
     * The activity is checked on the calling thread and the binding again on the main thread. An
     * action posted just before onDestroyView is therefore dropped.
     */
    private void runOnUi(Runnable action) {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                if (mBinding != null) {
                    action.run();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashBoxContext = CashBoxApplication.getCashBoxContext();
        mBtAdapter = LocalBluetoothManager.getsInstance().getBluetoothAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key give an empty app code.
        mAppCode = bundle == null ? "" : bundle.getString(DeviceAuthActivity.KEY_APP_CODE, "");
        mBinding = DeviceAuthBinding.inflate(inflater, container, false);
        mBinding.tvDeviceAuthInsertTips.setVisibility(View.GONE);
        mBinding.ivStatusMark.setVisibility(View.GONE);
        mBinding.tvConnectionquestion.setText(R.string.cannot_connect_bt);
        mBinding.tvConnectionquestion.setOnClickListener(v -> PermissionSettingActivity.navigate(mActivity));
        mBinding.tvBtScan.setOnClickListener(v -> requestScan());

        mDeviceAdapter = new BindedDeviceAdapter(mActivity, false);
        LoginResponse userInfo = mCashBoxContext.getUserInfo();
        if (userInfo != null) {
            // Only boxes whose SN supports Bluetooth get a row, stored under their short SN
            // together with their tusn.
            for (BoxModel model : userInfo.filterSnModelList()) {
                if (CashBoxUtils.isSupoortBluetooth(model.getBoxSn())) {
                    mDeviceAdapter.addBox(new BoxModel(shortSn(model.getBoxSn()), model.getBoxTusn()));
                }
            }
        }
        mBinding.listDeviceAuthDeviceList.setAdapter(mDeviceAdapter);
        mBinding.listDeviceAuthDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            BindedDeviceAdapter.Model model = (BindedDeviceAdapter.Model) mDeviceAdapter.getItem(position);
            // Only a box the scan has found can be picked, and one connect runs at a time.
            BindedDeviceAdapter.Model current = mBox == null ? null : mDeviceAdapter.getBoxModel(shortSn(mBox.getBoxUDID()));
            // current is the row of the box from the last connectBox. While that row is CONNECTING
            // no row can be picked, including the same one again.
            if (model.status == BindedDeviceAdapter.DeviceAuthStatus.FOUNDED
                    && (current == null || current.status != BindedDeviceAdapter.DeviceAuthStatus.CONNECTING)) {
                connectBox(model.sn);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scanning starts by itself each time the view is created.
        requestScan();
    }

    private void requestScan() {
        // The lambda returns null because the Kotlin callback expects Unit, which a Java caller
        // satisfies with null.
        PermissionDialogKt.showLocationPermissionDialog(mActivity, () -> {
            // The dispatcher calls startBlueToothScan once location permission is held; the
            // system's answer comes back through onRequestPermissionsResult.
            BoxBtAuthFragmentPermissionsDispatcher.startBlueToothScanWithPermissionCheck(BoxBtAuthFragment.this);
            return null;
        });
    }

    /**
     * Runs once location permission is held. A scan also needs the location service on; when it
     * is off the user is sent to its settings and handleLocationServiceOpenSuccess comes back here.
     */
    public void startBlueToothScan() {
        // Set before the service check, so a report sent while the service is off still shows the
        // permission as held.
        mHasLocationPermission = true;
        if (!getAppPermissionViewModel().isLocationServiceGranted(mActivity)) {
            showLocationServiceDialog();
            return;
        }
        // Registered before Bluetooth is switched on, so its STATE_ON event reaches
        // mBtEventListener and starts the scan.
        LocalBluetoothManager.getsInstance().getBluetoothEventManager().registerCallback(mBtEventListener);
        if (mBtAdapter.isEnabled()) {
            scanNow();
        } else {
            mBinding.tvBtScan.setText(R.string.opening_bluetooth);
            mBtAdapter.setBluetoothEnabled(true);
        }
    }

    @Override
    public void handleLocationServiceOpenSuccess() {
        startBlueToothScan();
    }

    public void startLocationPermissionFailed() {
        AlertUtil.showToast(mActivity, R.string.scan_bt_need_location_permission);
        mBinding.tvBtScan.setText(R.string.notfind_device);
        reportSearch(false, getString(R.string.scan_bt_need_location_permission));
    }

    private void scanNow() {
        mBinding.tvBtScan.setText(R.string.bt_scaning);
        mBinding.pbDeviceAuth.setVisibility(View.VISIBLE);
        // Two scans run here. The box context reports boxes to mBtScanCallback, and the adapter's
        // scan drives onScanningStateChanged, whose end calls onScanFinished.
        mCashBoxContext.btScan(mBtScanCallback);
        mBtAdapter.startScanning();
    }

    private void stopScan() {
        mCashBoxContext.cancelBtScan(mBtScanCallback);
        // The box scan is always cancelled; the adapter scan is stopped only while Bluetooth is
        // on.
        if (mBtAdapter.isEnabled()) {
            mBtAdapter.stopScanning();
        }
    }

    private void onScanFinished() {
        mBinding.pbDeviceAuth.setVisibility(View.INVISIBLE);
        // An empty available-SN list makes the label read not found and sends a failure report.
        // Any entry gives the choose prompt and no report.
        boolean found = !mDeviceAdapter.getAvailableModelSn().isEmpty();
        mBinding.tvBtScan.setText(found ? R.string.choice : R.string.notfind_device);
        if (!found) {
            reportSearch(false, getString(R.string.notfind_device));
        }
    }

    private static String shortSn(String name) {
        // A name with no valid UDID is returned unchanged, so it matches only a row stored under
        // that same string.
        String udid = CashBoxUtils.getValidUDID(name);
        return udid == null ? name : CashBoxUtils.getShortSNFromUDID(udid);
    }

    private void updateFoundBox(String name, BindedDeviceAdapter.DeviceAuthStatus status) {
        String sn = shortSn(name);
        BindedDeviceAdapter.Model model = mDeviceAdapter.getBoxModel(sn);
        // A box being connected or already authorised keeps its state while the scan goes on.
        if (model != null && (model.status == BindedDeviceAdapter.DeviceAuthStatus.NOT_FOUND
                || model.status == BindedDeviceAdapter.DeviceAuthStatus.FOUNDED)) {
            mDeviceAdapter.enableDevice(sn, status);
        }
    }

    /**
     * The scan is stopped first; the box made current here connects over Bluetooth and is
     * authorised once connected.
     */
    private void connectBox(String sn) {
        stopScan();
        // The previous box's listener goes first, so its late events cannot reach
        // onBoxStateChanged for the new box.
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
        mBox = mCashBoxContext.createBox(sn);
        // When no box can be made for the SN, the row shows NOT_SUPPORT. No listener is registered
        // and the button stays enabled.
        if (mBox == null) {
            mDeviceAdapter.enableDevice(sn, BindedDeviceAdapter.DeviceAuthStatus.NOT_SUPPORT);
            return;
        }
        // The activity's right button stays off during the connect. onConnectFailed turns it back
        // on, and success finishes the activity.
        setSwitchEnable(false);
        mDeviceAdapter.enableDevice(sn, BindedDeviceAdapter.DeviceAuthStatus.CONNECTING);
        mBinding.tvStatusTips.setText(R.string.connection_bluetooth_connecting);
        mBinding.tvDeviceAuthOperateTips.setText(null);
        // The listener goes on before auth or connect, so the first state change is not missed.
        mBox.registerBoxStateListener(mBoxStateListener);
        // A box that is already connected is authorised at once. Otherwise BtConnection connects,
        // and BOX_CONNECTD then triggers auth.
        if (mBox.isConnected()) {
            mBox.auth(mAppCode);
        } else {
            BtConnection.getsInstance().connect(msg -> {
                if (!TextUtils.isEmpty(msg)) {
                    runOnUi(() -> AlertUtil.showToast(mActivity, msg));
                }
            });
        }
    }

    private void onBoxStateChanged(BoxState state, JSONObject object) {
        // Events with no current box are dropped.
        if (mBox == null) {
            return;
        }
        // Every event is applied to the row of the current box.
        String sn = shortSn(mBox.getBoxUDID());
        switch (state) {
            case BOX_CONNECTD:
                mBox.auth(mAppCode);
                break;
            case BOX_AUTHENNING:
            case BOX_GET_DEVICE_INFO_SUC:
                mBinding.tvStatusTips.setText(R.string.box_authing);
                break;
            case BOX_REGISTGERED:
                mDeviceAdapter.enableDevice(sn, BindedDeviceAdapter.DeviceAuthStatus.CONNECT_OK);
                mBinding.tvStatusTips.setText(R.string.auth_success);
                mBinding.ivStatusMark.setVisibility(View.VISIBLE);
                mBinding.ivStatusMark.setImageResource(R.drawable.box_link_success_ad);
                reportSearch(true, null);
                mActivity.finish();
                break;
            case BOX_CONNECT_FAIL:
            case BOX_DISCONNECTED:
                // Connect failure and disconnect share one path that differs only in its reason
                // text.
                onConnectFailed(sn, getString(state == BoxState.BOX_CONNECT_FAIL ? R.string.connect_bt_failed
                        : R.string.box_disconnected));
                break;
            case BOX_REGISTER_FAIL:
            case BOX_FAIL_AUTHENED:
                onAuthFailed(sn, object);
                break;
            default:
                break;
        }
    }

    private void onConnectFailed(String sn, String reason) {
        // The row goes back to FOUNDED, so it passes the pick check again for a retry.
        mDeviceAdapter.enableDevice(sn, BindedDeviceAdapter.DeviceAuthStatus.FOUNDED);
        mBinding.tvStatusTips.setText(reason);
        mBinding.ivStatusMark.setVisibility(View.VISIBLE);
        mBinding.ivStatusMark.setImageResource(R.drawable.box_link_erro_connected);
        setSwitchEnable(true);
        reportSearch(false, reason);
    }

    /**
     * A box whose firmware is too old goes to the upgrade; one the server does not know as
     * registered gets the register dialog, which opens the page the server names. Any failure
     * shows the server's remark.
     */
    private void onAuthFailed(String sn, JSONObject object) {
        String message = getString(R.string.auth_box_fail);
        String remark = object == null ? null : object.optString(DeviceAuthModel.REMARK, null);
        // A remark that passes the checkString test replaces the default message; otherwise the
        // default stays.
        if (StringUtil.checkString(remark)) {
            message = remark;
        }
        // The status line always shows the generic failure, while the operate tips below it show
        // the remark.
        onConnectFailed(sn, getString(R.string.auth_box_fail));
        mBinding.tvDeviceAuthOperateTips.setText(message);
        String errorCode = object == null ? null : object.optString(DeviceAuthModel.ERROR_CODE_BY_AUTH_FAILED, null);
        String skipUrl = object == null ? null : object.optString(DeviceAuthModel.SKIP_URL_BY_AUTH_FAILED, null);
        // The upgrade code takes precedence over a skip URL; with neither, only the messages are
        // shown.
        if (DeviceAuthModel.ERRORCODE_NEED_UPGRADE.equals(errorCode)) {
            startActivity(new Intent(mActivity, BoxUpdateScanActivity.class));
        } else if (StringUtil.checkString(skipUrl)) {
            // Confirming opens skipUrl; the deviceId argument and the cancel branch are not used.
            BoxBtAuthFragmentWrapperKt.showDeviceNotRegisterDialog(mActivity, mBox.getBoxUDID(), deviceId -> {
                WebUtils.navigateToH5PageByTordeRelOrHttp(skipUrl, mActivity, null);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
        }
    }

    private void setSwitchEnable(boolean enable) {
        // Only a DeviceAuthActivity host has this button; any other host is left alone.
        if (mActivity instanceof DeviceAuthActivity) {
            ((DeviceAuthActivity) mActivity).setRightBtnEnable(enable);
        }
    }

    /**
     * Sends the Bluetooth state, the permission flag, every listed SN and the available SNs along
     * with the outcome.
     */
    private void reportSearch(boolean connected, String failureReason) {
        if (mActivity instanceof DeviceAuthActivity) {
            ((DeviceAuthActivity) mActivity).searchBT(mBtAdapter.isEnabled(), mHasLocationPermission,
                    mDeviceAdapter.getAllModelSn(),
                    mDeviceAdapter.getAvailableModelSn(), connected, failureReason);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can act on the permission answer.
        BoxBtAuthFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by DeviceAuthActivity as it finishes: the scan and every listener are dropped.
     */
    public void onFinish() {
        // Stops the scan and removes both listeners, so no callback outlives the activity.
        stopScan();
        LocalBluetoothManager.getsInstance().getBluetoothEventManager().unRegisterCallback(mBtEventListener);
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so runOnUi drops callbacks that arrive after the view is gone.
        mBinding = null;
    }
}
