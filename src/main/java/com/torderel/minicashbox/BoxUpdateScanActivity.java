/*
 * Scans over Bluetooth for cash boxes and lists each one found by its SN. When one is picked, it
 * connects and then asks the server whether that box's firmware needs an upgrade. The flow runs
 * onCreate, then startDeviceScan, then a location-permission check, then requestLocation, which
 * starts the scan. mBtScanCallBack then fills mBluetoothModels, which FoundedDeviceAdapter
 * renders. A row click goes through prepareConnectBox and connectBoxNow. Once connected,
 * mBox.firmwareUpdate runs, and a BOX_GET_DEVICE_INFO_SUC state triggers requestVersionCheck. Its
 * response either opens the upgrade screen or moves the rows back to a pickable or "newest" state.
 * mBox and mBluetoothModels are the state shared by all these callbacks.
 */
package com.torderel.minicashbox;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torderel.commonlib.bus.FlowBus;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.PermissionDialogKt;
import com.torderel.minicashbox.http.model.UpgradeMyMposResponse;
import com.torderel.minicashbox.ui.CustomDialog;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.CommonUtil;
import com.torderel.minicashbox.utils.Preferences;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.bluetooth.BluetoothEventListener;
import com.torderel.openplatform.bluetooth.BluetoothEventManager;
import com.torderel.openplatform.bluetooth.CachedBluetoothDevice;
import com.torderel.openplatform.bluetooth.LocalBluetoothAdapter;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.CashBoxBtScanCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.box.connection.bt.BtConnection;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.DateUtil;
import com.torderel.openplatform.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.torderel.minicashbox.utils.DialogHelper;

public class BoxUpdateScanActivity extends BaseActivity {

    /**
     * Header states passed to initUI, which maps each one to the text, colour and visibility of
     * the panel above the device list.
     */
    private static final int STATUS_WAIT_BT = 1001;
    private static final int STATUS_WAIT_AD = 1002;
    private static final int STATUS_SCAN_BT = 1003;
    private static final int STATUS_CONNECT_BT = 1004;
    private static final int STATUS_CONNECT_AD = 1005;
    private static final int STATUS_PAIRING_BT = 1006;
    private static final int STATUS_PAIR_FAIL = 1007;
    private static final int STATUS_CONNECT_FAIL_BT = 1008;
    private static final int STATUS_AUTHING_FROM_NET = 1009;
    private static final int STATUS_AUTH_EXCEPTION_BT = 1010;
    private static final int STATUS_BTSCAN_FINISHED = 1015;
    private static final int STATUS_BTSCAN_FINISHED_NOT_FOUND = 1016;
    private static final int STATUS_BTSCANED_BT = 1017;

    /**
     * Values for mCurrentConnectType. stopDeviceScan and requestLocation act only when it equals
     * BT_CONNECT_TYPE.
     */
    private static final int BT_CONNECT_TYPE = 0;
    private static final int AUDIO_CONNECT_TYPE = 1;
    private RelativeLayout mBoxPanel;
    private TextView mScanInfoTv;
    private LinearLayout mBoxInfoLl;
    private ProgressBar mLinkingPb;
    private Button mSearchAgainBtn;
    private ListView mListBtLv;
    private FoundedDeviceAdapter mFoundedDeviceAdapter;
    private LocalBluetoothAdapter mBtAdapter;
    private BluetoothEventManager mBtEventManager;
    /**
     * 当前连接的类型
     */
    private int mCurrentConnectType;

    /**
     * Rows of the device list, in the order they were found. The activity callbacks and
     * FoundedDeviceAdapter read and write this same list, and a list position is also the row's
     * index in it.
     */
    private final List<BlueToothModel> mBluetoothModels = Collections
            .synchronizedList(new LinkedList<BlueToothModel>());

    /**
     * 处理提示信息.
     */
    public static final int MSG_SHOW_TOAST = 2001;
    /**
     * Posted by the connection listener so that the toast and the row reset run on this handler's
     * thread instead of the caller's.
     */
    public static final int MSG_BT_CONNECT_FAILED = 2002;
    private ICashBox mBox;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // arg1 carries an int that goes straight to displayToast(int).
                    int value = msg.arg1;
                    displayToast(value);
                    break;
                case MSG_BT_CONNECT_FAILED:
                    displayToast(R.string.connect_bt_failed);
                    // Puts every row back to SHOW_TYPE_CHOICE. The click listener ignores rows in
                    // any other state, so without this reset no device could be picked again.
                    resetAllDevice();
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener mItemClickListener;
    private BoxStateListener mBoxStateListener;
    private BluetoothEventListener mBtEventCallBack;

    private BoxConnectionListener mBtConnectionListener;
    private CashBoxBtScanCallback mBtScanCallBack;
    /**
     * Passed to BtConnection.connect. It shows any non-empty message as a toast and ignores null
     * or empty ones.
     */
    private IBoxConnectionCallBack mBoxConnectionCallBack = (msg) -> {
        BaseActivity context = BoxUpdateScanActivity.this.getActivity();
        if (!TextUtils.isEmpty(msg)) {
            AlertUtil.showToast(context, msg);
        }
    };

    /**
     * Reuses the current box when it is already connected and its UDID matches the one derived
     * from sn. Otherwise a box is created for sn and kept in mBox. Listeners and connect run only
     * when mBox is non-null.
     */
    private void connectBoxNow(final String sn) {
        Log.INSTANCE.debug("connect now");

        // Example: if a connected box reports the same UDID that CashBoxUtils.getValidUDID(sn)
        // yields, the existing box and its connection are reused. A disconnected box or a
        // different SN replaces mBox.
        if (mBox != null
                && mBox.isConnected()
                && TextUtils.equals(CashBoxUtils.getValidUDID(sn),
                mBox.getBoxUDID())) {
            Log.INSTANCE.debug("device is connected ,don't create box");
        } else {
            mBox = mCashBoxContext.createBox(sn);
        }

        if (mBox != null) {
            // The listener is registered on the shared BtConnection singleton. Its onConnected
            // then calls firmwareUpdate on this mBox.
            BtConnection connection = BtConnection.getsInstance();
            connection.registerConnectionListener(mBtConnectionListener);
            connection.connect(mBoxConnectionCallBack);
            // Device-info states from this box are what start the version check. onDestroy removes
            // this listener again.
            mBox.registerBoxStateListener(mBoxStateListener);
        }
    }

    private void initBtDevice() {
        // Must be set before requestLocation or stopDeviceScan run, because both do nothing for
        // other connect types.
        mCurrentConnectType = BT_CONNECT_TYPE;
        initUI(STATUS_WAIT_BT);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Closes this screen whenever that bus key is posted. The lambda returns null to satisfy a
        // function that returns Unit.
        FlowBus.INSTANCE.with("bus_key_close_activity_for_box_update_success")
                .register(this, unit -> {
                    finish();
                    return null;
                });

        // The adapter and Bluetooth helpers must exist before initBtDevice and the first scan,
        // which use them.
        mFoundedDeviceAdapter = new FoundedDeviceAdapter(this);
        mBtAdapter = LocalBluetoothManager.getsInstance().getBluetoothAdapter();
        mBtEventManager = LocalBluetoothManager.getsInstance()
                .getBluetoothEventManager();
        mListBtLv.setAdapter(mFoundedDeviceAdapter);
        // mItemClickListener is already non-null here because the instance initializer runs during
        // construction, before onCreate.
        mListBtLv.setOnItemClickListener(mItemClickListener);
        initBtDevice();

        // mBox is read after the UI is set up. requestLocation and the version check use it;
        // connectBoxNow replaces it with the box it creates.
        mBox = CashBoxContext.getsInstance().getCurrentBox();
    }

    private void initView() {
        mBoxPanel = findViewById(R.id.panel_box);
        mScanInfoTv = findViewById(R.id.tv_scan_info);
        mBoxInfoLl = findViewById(R.id.ll_box_info);
        mLinkingPb = findViewById(R.id.pb_linking);
        mSearchAgainBtn = findViewById(R.id.btn_search_again);
        mListBtLv = findViewById(R.id.bt_list);
        // Re-runs the whole permission and scan flow, not just the scan call.
        mSearchAgainBtn.setOnClickListener(v -> startDeviceScan());
    }

    private void prepareConnectBox(final String sn) {
        // While discovery is running, the connect is deferred until the adapter reports that
        // scanning has stopped.
        if (mBtAdapter.isDiscovering()) {
            // This also unregisters mBtEventCallBack, so only connectListener hears the stop
            // event. That is why it must set the STATUS_BTSCAN_FINISHED header itself.
            stopDeviceScan();
            //监听扫描状态改变回调
            BluetoothEventListener connectListener = new BluetoothEventListener() {
                @Override
                public void onBluetoothStateChanged(int currentState) {
                }

                @Override
                public void onScanningStateChanged(boolean isScanning) {
                    Log.INSTANCE.debug("scan status started" + isScanning);
                    // One-shot listener: it unregisters on the first scanning-state event. If that
                    // event reports true, it unregisters without connecting.
                    mBtEventManager.unRegisterCallback(this);
                    if (!isScanning) {
                        //初始化头部UI
                        initUI(STATUS_BTSCAN_FINISHED);

                        connectBoxNow(sn);
                    }
                }

                @Override
                public void onDeviceAdded(CachedBluetoothDevice cachedDevice) {

                }

                @Override
                public void onDeviceDeleted(CachedBluetoothDevice cachedDevice) {

                }

                @Override
                public void onDeviceBondStateChanged(
                        CachedBluetoothDevice cachedDevice, int bondState) {

                }

            };

            mBtEventManager.registerCallback(connectListener);
            return;
        }

        // No discovery in progress, so the connect starts at once.
        connectBoxNow(sn);
    }

    /**
     * 执行升级版本检测的网络请求
     */
    private void requestVersionCheck(final String deviceId, final String version, final String hardwareVersion) {
        // Fails before any network call when Util.checkNull flags deviceId or version.
        if (Util.checkNull(deviceId, version)) {
            throw new IllegalArgumentException("deviceId 不能为空");
        }
        RequestParams params = new RequestParams(DataType.URL_JSON);
        params.put("deviceId", deviceId);
        params.put("deviceVersion", version);
        params.put("hardwareVersion", hardwareVersion);
        // onStart shows a progress dialog and onFinish dismisses it, so each request holds its own
        // dialog in mProgressDialog.
        TordeRelHttpRequest.request("mposPayment/device/v1/upgradeDevice.json", params,
                new BaseHttpRequestCallback<UpgradeMyMposResponse>() {

                    private ProgressDialog mProgressDialog;

                    @Override
                    public void onException(int statusCode, String desc) {
                        super.onException(statusCode, desc);
                        displayToast(R.string.net_error);
                        // After a network error the rows go back to pickable so the user can
                        // retry. mBox is left as it is.
                        resetAllDevice();
                    }

                    @Override
                    public void onFinish() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        mProgressDialog = buildProgressDialog(true);
                    }

                    @Override
                    public void onFailed(UpgradeMyMposResponse result) {
                        super.onFailed(result);
                        displayToast(result.getErrorDesc());
                        resetAllDevice();
                        // A server-side failure shows the server's error text, frees the rows and
                        // destroys the current box.
                        mBox.destroy();
                    }

                    @Override
                    public void onLoginTimeOut(UpgradeMyMposResponse result) {
                        super.onLoginTimeOut(result);
                        onLoginTimeout(result);
                    }

                    @Override
                    public void onSuccess(UpgradeMyMposResponse result) {
                        super.onSuccess(result);

                        //记录检查更新的时间
                        String lastCheckTime = DateUtil.getDateTime(Calendar.getInstance().getTime());
                        // The last-check time is stored under the device's UDID as the preference
                        // key.
                        Preferences.putData(getActivity(), deviceId, lastCheckTime);

                        UpgradeMyMposResponse.DeviceUpgradeinfo deviceUpgradeInfo = result.deviceUpgradeInfo;
                        //根据服务器返回的升级标识来判断是否需要升级
                        String shortSn = CashBoxUtils.getShortSNFromUDID(deviceId);
                        BlueToothModel model = mFoundedDeviceAdapter.findModel(shortSn);
                        // "2" means a forced upgrade and "1" an optional one. Both open the
                        // upgrade dialog and keep mBox alive. "3" means the device is not
                        // supported. Any other value, or null info, counts as up to date.
                        if (deviceUpgradeInfo != null
                                && (TextUtils.equals("2", deviceUpgradeInfo.isNeedUpgarded)
                                || TextUtils.equals("1", deviceUpgradeInfo.isNeedUpgarded))) {
                            //2为强制升级，1为可以升级
                            //需要更新时弹出升级对话框
                            if (!Util.checkNull(result, result.deviceUpgradeInfo)) {
                                showUpgradeDialog(deviceUpgradeInfo, deviceId, version);
                            }
                            if (model != null) {
                                // Only the matched row returns to CHOICE. Other rows keep
                                // SHOW_TYPE_NOE until the dialog's "later" button calls
                                // resetAllDevice.
                                model.setShowType(BlueToothModel.SHOW_TYPE_CHOICE);
                            }

                            mFoundedDeviceAdapter.notifyDataSetChanged();
                        } else if (deviceUpgradeInfo != null
                                && TextUtils.equals("3", deviceUpgradeInfo.isNeedUpgarded)) {
                            //3为旧版本不支持该设备
                            showNotSupportDialog();
                            // The rows are not reset here. The clicked row stays CONNECTING and
                            // the others stay NOE.
                            mBox.destroy();
                        } else {
                            //其他情况不需要升级，标记为已是最新版本
                            for (int i = 0; i < mBluetoothModels.size(); i++) {
                                BlueToothModel newModel = mBluetoothModels.get(i);
                                newModel.setShowType(BlueToothModel.SHOW_TYPE_CHOICE);
                            }
                            if (model != null) {
                                model.setShowType(BlueToothModel.SHOW_TYPE_NEWEST);
                            }

                            mFoundedDeviceAdapter.notifyDataSetChanged();
                            mBox.destroy();

                        }
                    }
                });
    }

    /**
     * Makes every row clickable again by giving it the only state the click listener accepts.
     */
    private void resetAllDevice() {
        for (int i = 0; i < mBluetoothModels.size(); i++) {
            BlueToothModel model = mBluetoothModels.get(i);
            model.setShowType(BlueToothModel.SHOW_TYPE_CHOICE);
        }
        mFoundedDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * 显示对话框，提示设备不被旧版本支持
     */
    private void showNotSupportDialog() {
        // A single confirm button that only dismisses the dialog. Destroying the box is left to
        // the caller.
        PositiveNegativeDialog dialog = new PositiveNegativeDialog(this);
        dialog.setContentText(getString(R.string.app_upgrade_device_not_support_by_old_version));
        dialog.setPositiveButton(getString(R.string.affirm), v -> DialogHelper.dismiss(dialog));
        DialogHelper.show(dialog);
    }

    private void showUpgradeDialog(final UpgradeMyMposResponse.DeviceUpgradeinfo deviceUpgradeinfo, final String deviceId, final String version) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setContent(deviceUpgradeinfo.upgradeDes);
        dialog.setTitle(R.string.have_new_version);
        // Forced ("2"): only a centred update button and no cancel, so the dialog can only be left
        // by updating. Optional: a "later" button frees the rows and destroys the box.
        if (TextUtils.equals(deviceUpgradeinfo.isNeedUpgarded, "2")) {
            dialog.setPositiveButtonCenter();
            dialog.setCancelable(false);
        } else {
            dialog.setNegativeButton(R.string.do_it_later, v -> {
                dialog.dismiss();
                resetAllDevice();
                mBox.destroy();
            });
        }

        dialog.setPositiveButton(R.string.update_it_now, v -> {
            dialog.dismiss();
            // deviceUpgradeinfo travels as a Serializable extra, so DeviceUpgradeinfo must be
            // Serializable. The device id and old version go under the "device_id" and
            // "oldDevice_version" keys.
            Intent intent = new Intent(getActivity(), BoxUpdateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceUpgradeInfo", deviceUpgradeinfo);
            intent.putExtras(bundle);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("oldDevice_version", version);
            startActivity(intent);
        });

        dialog.show();
    }

    private void startDeviceScan() {
        // Shows the location-permission dialog first. Only its confirm callback hands the
        // permission check to BoxUpdateScanActivityPermissionsDispatcher, and the Kotlin-style
        // callback returns null.
        PermissionDialogKt.showLocationPermissionDialog(this, () -> {
            BoxUpdateScanActivityPermissionsDispatcher.requestLocationWithPermissionCheck(BoxUpdateScanActivity.this);
            return null;
        });
    }

    private void stopDeviceScan() {
        if (mCurrentConnectType == BT_CONNECT_TYPE) {
            // Scan cancellation needs Bluetooth on. The event callback is unregistered either way.
            if (mBtAdapter.isEnabled()) {
                mCashBoxContext.cancelBtScan(mBtScanCallBack);
                mBtAdapter.stopScanning();
            }

            mBtEventManager.unRegisterCallback(mBtEventCallBack);
        }
    }

    /**
     * 根据不同的状态展示不同的UI提示
     */
    public void initUI(int type) {
        // Each state touches only the views it names, and the rest keep what an earlier state set.
        // For example, after STATUS_PAIR_FAIL the panel stays red until a state that sets white.
        switch (type) {
            case STATUS_WAIT_BT:
                mScanInfoTv.setTextColor(getResources().getColor(R.color.black));
                mScanInfoTv.setText(R.string.opening_bluetooth);
                mScanInfoTv.setVisibility(View.VISIBLE);
                mBoxPanel.setBackgroundColor(Color.WHITE);
                break;
            case STATUS_WAIT_AD:
                mBoxPanel.setBackgroundColor(Color.WHITE);
                mScanInfoTv.setVisibility(View.VISIBLE);
                mScanInfoTv.setTextColor(getResources().getColor(R.color.black));
                mScanInfoTv.setText(R.string.audio_connect);
                mLinkingPb.setVisibility(View.INVISIBLE);
                mSearchAgainBtn.setVisibility(View.INVISIBLE);
                break;
            case STATUS_SCAN_BT:
                mSearchAgainBtn.setVisibility(View.INVISIBLE);
                mScanInfoTv.setTextColor(getResources().getColor(R.color.black));
                mScanInfoTv.setText(R.string.bt_scaning);
                mLinkingPb.setVisibility(View.VISIBLE);
                break;
            case STATUS_CONNECT_BT:
                mScanInfoTv.setText(R.string.connection_bluetooth_connecting);
                break;
            case STATUS_CONNECT_AD:
                mScanInfoTv.setText(R.string.reading_box);
                break;
            case STATUS_PAIRING_BT:
                mScanInfoTv.setText(R.string.connection_bluetooth_pairing);
                break;
            case STATUS_PAIR_FAIL:
                mScanInfoTv.setText(R.string.connect_pair_fail);
                mBoxPanel.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case STATUS_CONNECT_FAIL_BT:
                mScanInfoTv.setText(R.string.connect_bt_failed);
                mBoxPanel.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case STATUS_AUTHING_FROM_NET:
                mScanInfoTv.setText(R.string.box_authing);
                break;
            case STATUS_AUTH_EXCEPTION_BT:
                mScanInfoTv.setText(R.string.net_error);
                mBoxPanel.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case STATUS_BTSCAN_FINISHED:
                // The header text is left as it was. Only the spinner hides and the search-again
                // button shows.
                mBoxPanel.setBackgroundColor(getResources().getColor(R.color.white));
                mLinkingPb.setVisibility(View.INVISIBLE);
                mSearchAgainBtn.setVisibility(View.VISIBLE);

                break;
            case STATUS_BTSCAN_FINISHED_NOT_FOUND:
                mScanInfoTv.setText(R.string.notfind_device);
                mScanInfoTv.setTextColor(getResources().getColor(R.color.red));
                mSearchAgainBtn.setVisibility(View.VISIBLE);
                mLinkingPb.setVisibility(View.INVISIBLE);

                break;
            case STATUS_BTSCANED_BT:
                // Runs when the first box is found: it clears the "scanning" text so the list
                // stands alone.
                mScanInfoTv.setText(null);
                mBoxPanel.setBackgroundColor(getResources().getColor(R.color.white));

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the scan and drops the Bluetooth event callback when leaving by the back key.
        stopDeviceScan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_update_scan);

        // Views come first because initData binds the list view. Data comes before scanning
        // because requestLocation uses mBtAdapter, mBtEventManager and the adapter.
        initView();
        initData();
        startDeviceScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The connection listener sits on the shared BtConnection singleton, so it is removed here
        // along with the box-state listener.
        stopDeviceScan();
        BtConnection connection = BtConnection.getsInstance();
        connection.unRegisterConnectionListener(mBtConnectionListener);
        if (mBox != null) {
            mBox.unRegisterBoxStateListener(mBoxStateListener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity starts a fresh scan through the permission flow.
        startDeviceScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to the dispatcher so the check started in startDeviceScan
        // can finish.
        BoxUpdateScanActivityPermissionsDispatcher.onRequestPermissionsResult(
                BoxUpdateScanActivity.this, requestCode, grantResults);
    }

    public void requestLocation() {
        if (mCurrentConnectType == BT_CONNECT_TYPE) {
            if (mBtAdapter.isEnabled()) {
                // Bluetooth is already on: show the scanning header and start both the box scan
                // and adapter discovery.
                initUI(STATUS_SCAN_BT);
                mCashBoxContext.btScan(mBtScanCallBack);
                mBtAdapter.startScanning();
            } else {
                // Bluetooth is off: only enable it. The STATE_ON branch of mBtEventCallBack starts
                // the scan, which is why that callback is registered right after.
                mBtAdapter.setBluetoothEnabled(true);
            }

            mBtEventManager.registerCallback(mBtEventCallBack);
            // Every scan starts from an empty list.
            mFoundedDeviceAdapter.clearBox();
            // A box that is already connected and is neither a 603 nor a 603i box by CashBoxUtils
            // is listed at once under its short SN, without waiting for the scan to find it.
            if (mBox != null && mBox.isConnected()
                    && !CashBoxUtils.is603Box(mBox)
                    && !CashBoxUtils.is603iBox(mBox))
                mFoundedDeviceAdapter.addBox(CashBoxUtils
                        .getShortSNFromUDID(mBox.getBoxUDID()));
        }
    }

    public void requestLocationFailed() {
        // Shows the "not found" header with the search-again button visible, so the user can retry
        // the permission flow.
        AlertUtil.showToast(getActivity(), R.string.scan_bt_need_location_permission);
        initUI(STATUS_BTSCAN_FINISHED_NOT_FOUND);
    }


    /**
     * Bluetooth scanned model.
     */

    public class BlueToothModel implements Serializable {

        /**
         * Short SN shown in the row and used as the key by findModel, addBox and remove.
         */
        String name;
        /**
         * One of the SHOW_TYPE values. Only SHOW_TYPE_CHOICE rows accept clicks.
         */
        int showType;
        static final int SHOW_TYPE_CHOICE = 0;
        static final int SHOW_TYPE_CONNECTING = 1;
        static final int SHOW_TYPE_NEWEST = 2;
        /**
         * Set on every row except the clicked one while a connect is running. getView hides both
         * status views for it.
         */
        static final int SHOW_TYPE_NOE = 3;

        public BlueToothModel(String name) {
            this.name = name;
            showType = SHOW_TYPE_CHOICE;
        }

        public String getName() {
            return name;
        }

        public int getShowType() {
            return showType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

    }

    public class FoundedDeviceAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;

        public FoundedDeviceAdapter(Context c) {
            mContext = c;
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Linear search by exact name. It returns the first match, or null when no row matches.
         */
        private BlueToothModel findModel(String sn) {
            for (BlueToothModel model : mBluetoothModels) {
                if (TextUtils.equals(sn, model.getName())) {
                    return model;
                }
            }
            return null;
        }

        /**
         * Ignores an SN that is already listed, so repeated scan reports never add duplicate rows.
         */
        public void addBox(String sn) {
            for (BlueToothModel item : mBluetoothModels) {
                if (TextUtils.equals(sn, item.getName())) {
                    return;
                }
            }
            BlueToothModel model = new BlueToothModel(sn);
            mBluetoothModels.add(model);
            notifyDataSetChanged();
        }

        public void clearBox() {
            mBluetoothModels.clear();
            notifyDataSetChanged();
        }
        /**
         * Same lookup as findModel, made public.
         */
        public BlueToothModel getBoxModel(String key) {
            return findModel(key);
        }

        @Override
        public int getCount() {
            return mBluetoothModels.size();
        }

        @Override
        public Object getItem(int position) {
            return mBluetoothModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, because rows have no stable key other than their name.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view-holder reuse: a row view is inflated once, and later calls read its
            // holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.founded_device_in_update_item, null);
                holder.mDeviceSn = convertView.findViewById(R.id.tv_sn);
                holder.mCheckIv = convertView.findViewById(R.id.iv_ok);
                holder.mStatusTv = convertView.findViewById(R.id.tv_status);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BlueToothModel model = mBluetoothModels.get(position);

            String sn = null;
            // Rows whose name fails StringUtil.checkString get null SN text, and their status
            // views are not updated.
            if (StringUtil.checkString(model.getName())) {
                sn = "SN:" + model.getName();

                switch (model.getShowType()) {
                    case BlueToothModel.SHOW_TYPE_CHOICE:
                        holder.mCheckIv.setVisibility(View.INVISIBLE);
                        holder.mStatusTv.setVisibility(View.VISIBLE);
                        holder.mStatusTv.setTextColor(getResources()
                                .getColor(R.color.orange_nor));
                        holder.mStatusTv.setText(R.string.choice);
                        break;
                    case BlueToothModel.SHOW_TYPE_CONNECTING:
                        holder.mCheckIv.setVisibility(View.VISIBLE);
                        holder.mStatusTv.setVisibility(View.INVISIBLE);
                        holder.mCheckIv.setImageResource(R.drawable.anim_progressbar_bg);
                        ((AnimationDrawable) holder.mCheckIv.getDrawable()).start();
                        break;
                    case BlueToothModel.SHOW_TYPE_NEWEST:
                        holder.mCheckIv.setVisibility(View.INVISIBLE);
                        holder.mStatusTv.setVisibility(View.VISIBLE);
                        holder.mStatusTv.setTextColor(getResources().getColor(R.color.text_view_color));
                        holder.mStatusTv.setText(R.string.already_newest_version);
                        break;
                    default:
                        holder.mCheckIv.setVisibility(View.INVISIBLE);
                        holder.mStatusTv.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            holder.mDeviceSn.setText(sn);

            return convertView;
        }

        public void remove(String sn) {
            BlueToothModel model = null;
            // The loop runs to the end, so if names repeated, the last match would be the one
            // removed. Only one row is removed.
            for (BlueToothModel item : mBluetoothModels) {
                if (TextUtils.equals(sn, item.getName())) {
                    model = item;
                }
            }
            if (model != null) {
                mBluetoothModels.remove(model);
            }

            // Notifies even when nothing matched.
            notifyDataSetChanged();
        }

        public class ViewHolder {
            TextView mDeviceSn;
            ImageView mCheckIv;
            TextView mStatusTv;
        }
    }

    {
        // Instance initializer: it runs during construction, before onCreate, so every listener
        // exists by the time initData and the scan flow use it.
        mBtScanCallBack = new CashBoxBtScanCallback() {
            @Override
            public void onCashBoxDisappear(String sn) {
                mFoundedDeviceAdapter.remove(sn);
            }

            @Override
            public void onCashBoxFound(String sn) {
                // Scan reports with an SN that fails StringUtil.checkString are dropped.
                if (!StringUtil.checkString(sn)) {
                    return;
                }
                mFoundedDeviceAdapter.addBox(sn);
                // The size becomes 1 only when the first row lands, which switches the header from
                // "scanning" to the plain list.
                if (mBluetoothModels.size() == 1) {
                    initUI(STATUS_BTSCANED_BT);
                }
            }
        };

        mBoxStateListener = (boxState, toastMsg) -> {
            // Only the device-info success state with a non-null payload continues, and only when
            // CommonUtil.isFastClick() reports false.
            if (boxState == BoxState.BOX_GET_DEVICE_INFO_SUC && toastMsg != null && !CommonUtil.isFastClick()) {
                final String deviceId = toastMsg.optString("udid");
                final String version = toastMsg.optString("version");
                final String hardwareVersion = toastMsg.optString("hardwareVersion");
                // Posted to the UI thread because the request callbacks update the list and open
                // dialogs.
                this.runOnUiThread(() -> requestVersionCheck(deviceId, version, hardwareVersion));
            }
        };

        mBtEventCallBack = new BluetoothEventListener() {
            @Override
            public void onBluetoothStateChanged(int currentState) {
                switch (currentState) {
                    // When Bluetooth goes off, scanning stops and the list empties. When it comes
                    // on, both scans start again, which completes the enable path in
                    // requestLocation.
                    case BluetoothAdapter.STATE_OFF:
                        mCashBoxContext.cancelBtScan(mBtScanCallBack);
                        mBtAdapter.stopScanning();
                        mFoundedDeviceAdapter.clearBox();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        mCashBoxContext.btScan(mBtScanCallBack);
                        mBtAdapter.startScanning();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScanningStateChanged(boolean isScanning) {
                if (isScanning) {
                    Log.INSTANCE.debug("蓝牙开始扫描");
                } else {
                    Log.INSTANCE.debug("蓝牙停止扫描");
                    // Any scan end seen here shows the search-again button.
                    initUI(STATUS_BTSCAN_FINISHED);
                }
            }

            @Override
            public void onDeviceAdded(CachedBluetoothDevice cachedDevice) {}

            @Override
            public void onDeviceDeleted(CachedBluetoothDevice cachedDevice) {}

            @Override
            public void onDeviceBondStateChanged(
                    CachedBluetoothDevice cachedDevice, int bondState) {}
        };

        mBtConnectionListener = new BoxConnectionListener() {

            @Override
            public void onConnected() {
                Log.INSTANCE.debug("连接成功");
                // After connecting, firmwareUpdate is called on the box made by connectBoxNow.
                // Device info then comes back through mBoxStateListener.
                mBox.firmwareUpdate();
            }

            @Override
            public void onConnectionFailed() {
                Log.INSTANCE.debug("连接失败");
                // Goes through mHandler so that the toast and row reset run on the handler's
                // looper.
                mHandler.sendMessage(mHandler
                        .obtainMessage(MSG_BT_CONNECT_FAILED));
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onRead(byte[] data) {

            }
        };

        mItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                BlueToothModel model = mBluetoothModels.get(position);
                // Rows that are not in CHOICE are ignored. While a connect runs, every row is NOE
                // or CONNECTING, so further clicks do nothing.
                if (model.getShowType() != BlueToothModel.SHOW_TYPE_CHOICE) {
                    return;
                }
                // Example: with three rows, clicking row 1 makes rows 0 and 2 NOE and row 1
                // CONNECTING, then refreshes the list.
                for (int i = 0; i < mBluetoothModels.size(); i++) {
                    BlueToothModel blueToothModel = mBluetoothModels.get(i);
                    blueToothModel.setShowType(BlueToothModel.SHOW_TYPE_NOE);
                }
                BlueToothModel newModel = mBluetoothModels.get(position);
                newModel.setShowType(BlueToothModel.SHOW_TYPE_CONNECTING);
                mFoundedDeviceAdapter.notifyDataSetChanged();
                String deviceName = mBluetoothModels.get(position).getName();
                // The row name, a short SN, is the sn used to create and connect the box.
                prepareConnectBox(deviceName);
            }
        };
    }
}
