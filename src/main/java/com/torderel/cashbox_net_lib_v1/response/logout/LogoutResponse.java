/*
 * Implements IBaseResponse on its own rather than through CashBoxResponse. Success comes from an
 * Integer status instead of a string code, and the one remark string serves as both the error code
 * and the error message.
 */
package com.torderel.cashbox_net_lib_v1.response.logout;

import com.torderel.commonlib.network.response.IBaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogoutResponse implements IBaseResponse {
  private static final int STATUS_SUCCESS = 1;
  private Integer status;
  private String remark;



  public final Integer getStatus() {
    return status;
  }
  public final void setStatus(Integer status) {
    this.status = status;
  }
  public final String getRemark() {
    return remark;
  }
  public final void setRemark(String remark) {
    this.remark = remark;
  }
  public static final Companion Companion = new Companion(null);
  @Override
  public boolean checkIsSuccessResult() {
    // The null check avoids the NullPointerException that unboxing would throw; status 1 gives
    // true, while 0 or null give false.
    if (status != null) {
      return status == STATUS_SUCCESS;
    }
    return false;
  }
  @Override
  public String responseErrorCode() {
    // Returns the same remark as responseErrorMessage, since this response has no separate code.
    return remark;
  }
  @Override
  public String responseErrorMessage() {
    return remark;
  }
  public static final class Companion {
    private Companion() {
    }
    public /* synthetic */ Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
