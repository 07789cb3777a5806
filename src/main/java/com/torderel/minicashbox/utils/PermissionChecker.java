/*
 * Decides whether the merchant behind a cashbox user is a registered merchant by reading the
 * merchant type from its login response. A missing object or any failure yields false after
 * logging.
 */
package com.torderel.minicashbox.utils;

import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.model.CashboxUserModel;
import com.torderel.openplatform.network.model.LoginResponse;

/**
 * 权限检查类.
 */
public class PermissionChecker {

    /**
     * 检查当前商户是否为注册商户
     *
     * @return boolean true-是注册商户，false-其他
     */
    public static boolean isRegistMerchant(CashboxUserModel cashboxUserModel) {

        // Both the model and its login response must be present; if either is null, an error is
        // logged and the method answers false rather than throwing.
        if (cashboxUserModel == null) {
            Log.INSTANCE.error("cashboxUserModel is null");
            return false;
        }
        LoginResponse mchtUserModel = cashboxUserModel.getLoginUserModel();
        if (mchtUserModel == null) {
            Log.INSTANCE.error("userModel is null");
            return false;
        }
        try {
            //merchantType为4是注册商户
            return TextUtils.equals(mchtUserModel.getMerchantType(), "4");
        } catch (Exception e) {
            // Any exception while reading the type is logged and falls through to false.
            Log.INSTANCE.error(e, e.getMessage());
        }
        return false;
    }

}
