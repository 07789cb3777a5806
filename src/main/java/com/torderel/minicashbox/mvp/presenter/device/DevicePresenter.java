/*
 * Checks whether the app is running on an emulator or a rooted device, and reports one verdict to
 * the bound view. The emulator test runs first, so a rooted emulator gets the emulator message and
 * the root test is skipped.
 */
package com.torderel.minicashbox.mvp.presenter.device;

import android.annotation.SuppressLint;

import com.torderel.minicashbox.mvp.base.BasePresenter;
import com.torderel.minicashbox.mvp.contract.device.IDeviceContract;
import com.torderel.openplatform.util.DeviceUtil;

public class DevicePresenter extends BasePresenter implements IDeviceContract.Presenter {
    /**
     * Kept with the contract's own View type so the result can be sent through
     * handleSafePhoneResult.
     */
    private IDeviceContract.View mView;
    private static final String ERROR_MSG_RUN_IN_EMULATOR = "检测到正在使用模拟器登录盒小圈，请确认环境是否安全及是否继续使用盒小圈";
    private static final String ERROR_MSG_RUN_IN_ROOT = "检测到在root环境中运行盒小圈，请确认环境是否安全及是否继续使用盒小圈";

    public DevicePresenter(IDeviceContract.View view) {
        super(view);
        this.mView = view;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void checkIsSafePhone() {
        if (DeviceUtil.isEmulator()) {
            mView.handleSafePhoneResult(false, ERROR_MSG_RUN_IN_EMULATOR);
        } else if (DeviceUtil.isDeviceRooted()) {
            mView.handleSafePhoneResult(false, ERROR_MSG_RUN_IN_ROOT);
        } else {
            // Only reached when both checks return false; the view then gets true with an empty
            // message.
            mView.handleSafePhoneResult(true, "");
        }
    }
}
