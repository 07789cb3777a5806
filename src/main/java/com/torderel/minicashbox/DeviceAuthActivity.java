/*
 * Hosts the cash box authentication screen. onCreate binds the title bar, takes its right button
 * as the connection-switch control, gets the analytics view model, registers a bus listener that
 * closes the screen, and then runs initData. initData reads the device type, app code and pay type
 * from the intent, copies them into a Bundle, and installs the Bluetooth fragment with them.
 * finish reports RESULT_OK only when the current box is both connected and registered, and it lets
 * the Bluetooth fragment clean up first. The static newIntent builders set all three extras that
 * initData reads.
 */
package com.torderel.minicashbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.commonlib.bus.FlowBus;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.fragment.BoxAudioAuthFragment;
import com.torderel.minicashbox.ui.fragment.BoxBtAuthFragment;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.viewmodels.CountlyViewModel;
import com.torderel.openplatform.box.ICashBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备认证Activity
 */
public class DeviceAuthActivity extends Hilt_DeviceAuthActivity {
    /**
     * Fragment tags and connection-type values, which the choose methods store as the switch
     * button's tag: 2 marks audio and 1 marks Bluetooth.
     */
    private static final String AUDIO_AUTH_FRAGMENT_TAG = "audio";
    private static final int AUDIO_CONNECTION_TYPE = 2;
    private static final String BT_AUTH_FRAGMENT_TAG = "bt";
    private static final int BT_CONNECTION_TYPE = 1;
    public static final String KEY_APP_CODE = "KEY_APP_CODE";
    public static final String KEY_PAY_TYPE = "KEY_PAY_TYPE";
    public static final String PAY_TYPE_NFC_TOUCH_PAY = "PAY_TYPE_NFC_TOUCH_PAY";
    public static final String PAY_TYPE_NORMAL_PAY = "PAY_TYPE_NORMAL_PAY";
    /**
     * Used as the device type when the intent has no selected_device_type extra; newIntentForAudio
     * passes the other value, 10001.
     */
    public static final int SELECTED_TYPE_602_SERIES = 10000;
    public static final int SELECTED_TYPE_SUPPORT_603_SERIES = 10001;
    /**
     * pay type from the intent parameter KEY_PAY_TYPE, eg: normal pay or NFC touch pay
     */
    public String mPayType;
    /**
     * Kept so that finish can call onFinish on it; only chooseBlueTooth sets it, so it stays null
     * until initData has run.
     */
    private BoxBtAuthFragment mBtAuthFragment;
    private CountlyViewModel countlyViewModel;
    private String mAppCode;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    /**
     * get intent parameter which boxType is selected
     */
    private int mSelectBoxType;
    /**
     * The title bar's right button, fetched in onCreate after binding; its tag records which
     * connection type the screen is showing.
     */
    private TextView mSwitchConTypeTv;

    /**
     * 切换到音频认证
     */
    private void chooseAudioAuth(Bundle bundle) {
        // The given bundle gains the app code. It is merged into any arguments the fragment
        // already carries, or set as its arguments when it has none, so an instance that is
        // already set up still gets the new values.
        mSwitchConTypeTv.setTag(AUDIO_CONNECTION_TYPE);
        mSwitchConTypeTv.setVisibility(View.VISIBLE);
        mSwitchConTypeTv.setText(R.string.change_type_bt);
        mTitlebar.setTitle(R.string.app_title_audio_connect);
        Fragment audioAuthFragment = BoxAudioAuthFragment.getInstance();
        Bundle args = audioAuthFragment.getArguments();
        bundle.putString(KEY_APP_CODE, mAppCode);
        if (args != null) {
            args.putAll(bundle);
        } else {
            audioAuthFragment.setArguments(bundle);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.device_auth_container, audioAuthFragment, AUDIO_AUTH_FRAGMENT_TAG);
        // commitNow runs the replace synchronously, so the fragment is attached before this method
        // returns.
        ft.commitNow();
    }

    /**
     * 切换到蓝牙认证
     */
    private void chooseBlueTooth(Bundle bundle) {
        // The switch button is hidden on the Bluetooth path, so the user cannot leave it from
        // here; its tag is still set to 1.
        mSwitchConTypeTv.setVisibility(View.GONE);
        mSwitchConTypeTv.setTag(BT_CONNECTION_TYPE);
        mTitlebar.setTitle(R.string.app_title_blue_tooth_connect);
        mBtAuthFragment = BoxBtAuthFragment.getInstance();
        //透传intent 数据到fragment
        Bundle args = mBtAuthFragment.getArguments();
        // Unlike the audio path, the pay type is passed on as well, so the fragment can tell NFC
        // touch pay from normal pay.
        bundle.putString(KEY_APP_CODE, mAppCode);
        bundle.putString(KEY_PAY_TYPE, mPayType);
        if (args != null) {
            args.putAll(bundle);
        } else {
            mBtAuthFragment.setArguments(bundle);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.device_auth_container, mBtAuthFragment, BT_AUTH_FRAGMENT_TAG);
        ft.commitNow();
    }

    private void initData() {
        // Reads the intent into fields, builds the fragment bundle, and always installs the
        // Bluetooth fragment; mTitlebar and mSwitchConTypeTv must already be set.
        setBackClickListener(mTitlebar.getBackView(), this);
        Intent intent = getIntent();
        if (intent != null) {
            //get intent parameter
            mSelectBoxType = intent.getIntExtra("selected_device_type", SELECTED_TYPE_602_SERIES);
            mAppCode = intent.getStringExtra(KEY_APP_CODE);
            mPayType = intent.getStringExtra(KEY_PAY_TYPE);
            // An empty or absent pay type becomes normal pay, so the equality check below and the
            // fragment always see one of the two known values when an intent exists.
            if (TextUtils.isEmpty(mPayType)) {
                mPayType = PAY_TYPE_NORMAL_PAY;
            }
        }
        Bundle bundle = new Bundle();
        // Uses the same key as the intent, so the fragment reads the device type under the name
        // the callers used.
        bundle.putInt("selected_device_type", mSelectBoxType);
        chooseBlueTooth(bundle);
        // For NFC touch pay, the title bar's right button is also hidden through the title bar's
        // own setter.
        if (PAY_TYPE_NFC_TOUCH_PAY.equals(mPayType)) {
            mTitlebar.setRightBtnVisible(View.GONE);
        }

    }

    /**
     * device type is {@link DeviceAuthActivity#SELECTED_TYPE_SUPPORT_603_SERIES}
     */
    public static Intent newIntentForAudio(Context context, String appCode) {
        // Builds the intent for the 603-series type (10001) with normal pay; initData still
        // installs the Bluetooth fragment for it.
        Intent intent = new Intent(context, DeviceAuthActivity.class);
        intent.putExtra("selected_device_type", SELECTED_TYPE_SUPPORT_603_SERIES);
        intent.putExtra(KEY_PAY_TYPE, PAY_TYPE_NORMAL_PAY);
        intent.putExtra(KEY_APP_CODE, appCode);
        return intent;
    }


    /**
     * NFC swipe
     */
    public static Intent newIntentForBlueToothNfcTouch(Context context, String appCode) {
        // 602-series type with NFC touch pay, which makes initData hide the right title button.
        Intent intent = new Intent(context, DeviceAuthActivity.class);
        intent.putExtra("selected_device_type", SELECTED_TYPE_602_SERIES);
        intent.putExtra(KEY_PAY_TYPE, PAY_TYPE_NFC_TOUCH_PAY);
        intent.putExtra(KEY_APP_CODE, appCode);
        return intent;
    }

    /**
     * normal swipe
     */
    public static Intent newIntentForBlueToothNormal(Context context, String appCode) {
        Intent intent = new Intent(context, DeviceAuthActivity.class);
        intent.putExtra("selected_device_type", SELECTED_TYPE_602_SERIES);
        intent.putExtra(KEY_PAY_TYPE, PAY_TYPE_NORMAL_PAY);
        intent.putExtra(KEY_APP_CODE, appCode);
        return intent;
    }

    private void setListener() {
        // Closes this screen when an event arrives on this bus key; the activity is passed as the
        // owner of the registration. The lambda returns null to satisfy the callback's return
        // type.
        FlowBus.INSTANCE.with("bus_key_close_activity_for_box_update_success")
                .register(this, o -> {
                    finish();
                    return null;
                });
    }

    @Override
    public void finish() {
        // A result is set only when a box context and a current box both exist; otherwise the
        // caller gets the platform default, canceled. Being connected but not registered, or the
        // reverse, counts as canceled.
        if (null != mCashBoxContext && null != mCashBoxContext.getCurrentBox()) {
            ICashBox cashBox = mCashBoxContext.getCurrentBox();
            boolean isConnection = cashBox.isConnected();
            boolean isRegister = cashBox.isRegisted();
            if (!isConnection || !isRegister) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                setResult(Activity.RESULT_OK);
            }
        }
        // Lets the Bluetooth fragment finish its own work before the activity closes; this is
        // skipped if initData never ran.
        if (mBtAuthFragment != null) {
            mBtAuthFragment.onFinish();
        }
        super.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_auth_new);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because mTitlebar is null until binding.
        mSwitchConTypeTv = mTitlebar.getRightBtnView();
        try {
            // A failure is logged and swallowed, leaving countlyViewModel null; searchBT then
            // catches the resulting exception.
            countlyViewModel = new ViewModelProvider(this).get(CountlyViewModel.class);
        } catch (Throwable e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        setListener();
        // Runs last, because it needs the title bar and the switch button set above.
        initData();
    }

    @Override
    public void onDestroy() {
        // Drops the static fragment reference held by BoxBtAuthFragment, so it does not outlive
        // this activity.
        BoxBtAuthFragment.sInstance = null;
        super.onDestroy();
    }

    @Override
    public void onLocalReceiveForActivity(String intentAction) {
        super.onLocalReceiveForActivity(intentAction);
        // Matched case-insensitively against the one action registered below; the superclass
        // handles the action first.
        if ("action_close_pay_page".equalsIgnoreCase(intentAction)) {
            finish();
        }
    }

    @Override
    public List<String> registerLocalBroadcastActionList() {
        // The only local broadcast action this screen subscribes to; receiving it closes the
        // screen.
        List<String> result = new ArrayList<>();
        result.add("action_close_pay_page");
        return result;
    }

    public void searchBT(Boolean t23Support, Boolean dspSearchOpt, List<String> serialNoOrigin
            , List<String> serialNoSearch, Boolean isSupportBTMSearch, String orderNo) {
        try {
            // Passes the search parameters to the analytics view model unchanged; any failure,
            // including a null view model, is logged and not rethrown.
            countlyViewModel.searchBT(t23Support, dspSearchOpt,
                    serialNoOrigin, serialNoSearch, isSupportBTMSearch, orderNo);
        } catch (Throwable e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public void setRightBtnEnable(boolean enable) {
        // Null before onCreate has taken the button from the title bar, so earlier calls are
        // ignored.
        if (mSwitchConTypeTv != null) {
            mSwitchConTypeTv.setEnabled(enable);
        }
    }
}
