/*
 * Gives login screens one facade over two data sources. Reads and writes of remembered login state
 * (the agreement checkbox, the remember-password flag, the last account and the last password) go
 * to the local source. Network calls (agreement, self-register visibility, password check, token
 * refresh and SMS) go to the remote source. Every method is a Kotlin suspend function seen from
 * Java: it takes a Continuation and returns either its result or the coroutine-suspended marker.
 * The class holds no state besides the two sources, so calls may come in any order.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.request.agreement.LoginAgreementBody;
import com.torderel.cashbox_net_lib.request.merchant.LoginSMSRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse;
import com.torderel.cashbox_net_lib.response.login.IsShowSelfRegisterResponse;
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse;
import com.torderel.cashbox_net_lib_v1.request.password.CheckLoginPasswordBody;
import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.local.LoginDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRepository {
  /**
   * Local store for remembered login choices; its type name clashes with the remote one, which is
   * why the remote field is written with its full package.
   */
  private final LoginDataSource local;

  private final com.torderel.minicashbox.datasource.remote.LoginDataSource remote;

  /**
   * Both sources are required: checkNotNullParameter throws at construction if either is null, so
   * no method needs a null check later.
   */
  public LoginRepository(LoginDataSource local,
      com.torderel.minicashbox.datasource.remote.LoginDataSource remote) {
    Intrinsics.checkNotNullParameter(local, "local");
    Intrinsics.checkNotNullParameter(remote, "remote");
    this.local = local;
    this.remote = remote;
  }

  public final Object loadAgreeCheckBoxIsCheckedCache(
      Continuation<? super java.lang.Boolean> continuation) {
    // Returns the local source's value unchanged, or the suspended marker if it suspends; in that
    // case the Boolean comes back later through the continuation.
    return local.loadAgreeCheckBoxIsCheckedCache(continuation);
  }

  public final Object loadIsCheckedRememberPassword(
      Continuation<? super java.lang.Boolean> continuation) {
    return local.loadIsCheckedRememberPassword(continuation);
  }

  public final Object loadLastLoginAccount(Continuation<? super String> continuation) {
    return local.loadLastLoginAccount(continuation);
  }

  public final Object loadLastLoginPassword(Continuation<? super String> continuation) {
    return local.loadLastLoginPassword(continuation);
  }

  public final Object requestLoginAgreement(LoginAgreementBody body,
      Continuation<? super ApiResponse<LoginAgreementResponse>> continuation) {
    return remote.requestLoginAgreement(body, continuation);
  }

  public final Object requestIsShowSelfRegister(
      Continuation<? super ApiResponse<IsShowSelfRegisterResponse>> continuation) {
    return remote.requestIsShowSelfRegister(continuation);
  }

  public final Object requestCheckLoginPasswordForRepeal(CheckLoginPasswordBody body,
      Continuation<? super ApiResponse<CashBoxResponse>> continuation) {
    return remote.requestCheckLoginPasswordForRepeal(body, continuation);
  }

  public final Object saveLastLoginAccount(String account,
      Continuation<? super Unit> continuation) {
    // Once the local call completes without suspending, its own return value is dropped and Unit
    // is returned at once. Only the suspended marker is passed up, so the caller can resume later
    // through the same continuation.
    Object result = local.saveLastLoginAccount(account, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object saveIsCheckedRememberPassword(boolean isChecked,
      Continuation<? super Unit> continuation) {
    Object result = local.saveIsCheckedRememberPassword(isChecked, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object saveAgreeCheckBoxChecked(Continuation<? super Unit> continuation) {
    Object result = local.saveAgreeCheckBoxChecked(continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object saveLastLoginPassword(String password,
      Continuation<? super Unit> continuation) {
    Object result = local.saveLastLoginPassword(password, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object refreshToken(TokenRequestBody body,
      Continuation<? super ApiResponse<TokenResponse>> continuation) {
    return remote.refreshToken(body, continuation);
  }

  public final Object requestSMS(LoginSMSRequestBody body,
      Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
    return remote.requestSMS(body, continuation);
  }
}
