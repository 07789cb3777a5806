/*
 * Receives the outcomes of a login attempt: success, a forced password change, a merchant choice,
 * a network error, another status, or a request to show authorised login.
 */
package com.torderel.openplatform.box;

import com.torderel.openplatform.model.UserModel;

/**
 * Outcome of {@link CashBoxContext#login}.
 */
public interface CashBoxLoginCallback {
    void onSuccessLogin(UserModel userModel);

    void needForceChangePassword(UserModel userModel);

    void needChooseMerchant(UserModel userModel);

    void onNetError(int errorCode, String message);

    void onOtherStatus(UserModel userModel, String status, String code, String message);

    void showAuthLogin();
}
