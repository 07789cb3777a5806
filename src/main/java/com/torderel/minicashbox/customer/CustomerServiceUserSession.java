/*
 * Treats a user as logged in when CashBoxContext holds login info whose userToken is neither null
 * nor blank. The context is read on every call, so the answer follows the current login state.
 */
package com.torderel.minicashbox.customer;

import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import kotlin.text.StringsKt;

/**
 * 客服服务的登录态判断。
 * <p>
 * 使用 CashBoxContext.getUserInfo 的 userToken 是否非空来判断当前用户是否处于登录态。
 */
public final class CustomerServiceUserSession {

    /**
     * 当前是否存在可用于业务接口的登录用户。
     */
	public boolean hasLoginUser() {
		LoginResponse loginResponse = CashBoxContext.getsInstance().getUserInfo();
		String userToken = loginResponse != null ? loginResponse.getUserToken() : null;
		return userToken != null && !StringsKt.isBlank(userToken);
	}
}
