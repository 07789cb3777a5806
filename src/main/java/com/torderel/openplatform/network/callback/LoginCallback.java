/*
 * Lists the ways a login attempt can end, each carrying the UserModel, an error code and text, or
 * nothing.
 */
package com.torderel.openplatform.network.callback;

import com.torderel.openplatform.model.UserModel;

public interface LoginCallback {
    /**
     * 登录成功
     */
    void isSucLogin(UserModel userModel);

    /**
     * 需要选择商户
     */
    void needChooseMerchant(UserModel userModel);

    /**
     * 需要强制修改密码
     */
    void needForceChangePassword(UserModel userModel);

    /**
     * 失败
     */
    void hasNetError(int errorCode, String content);

    /**
     * Receives the raw result and error codes as strings for any outcome not covered by the other
     * methods.
     */
    void otherStatus(UserModel userModel, String resultCode, String errorCode, String errorDesc);

    /**
     * 显示重新授权页面
     */
    void showAuthLogin();
}
