/*
 * Extends CashBoxResponse with a nested Data object that holds two strings: a status code and a
 * switch flag. Data also defines the allowed values as String constants, "1" to "4" for status and
 * "1" or "0" for the switch. Callers match these with equals, not ==, because the fields are
 * strings and may be null when never set. Data's Companion has no members.
 */
package com.torderel.cashbox_net_lib_v1.response.cloudpay;

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueryRegisterStatusResponse extends CashBoxResponse {
  private Data data;

  public final Data getData() {
    return data;
  }

  public final void setData(Data data) {
    this.data = data;
  }

  public static final class Data {
    /**
     * 状态, 1-老用户绑定了手机号并注册, 2-新用户绑定了手机号但是没有注册, 3-注册成功未支付, 4-注册并支付成功
     */
    private String status;
    /**
     * 开关, 1-开启, 0-关闭
     */
    private String pullMchtSwitch;

    /**
     * Returns null if setStatus was never called, so match from the constant side, e.g.
     * STATUS_NEW_USER_REGISTER_AND_PAY.equals(getStatus()).
     */
    public final String getStatus() {
      return status;
    }

    public final void setStatus(String status) {
      this.status = status;
    }

    public final String getPullMchtSwitch() {
      return pullMchtSwitch;
    }

    public final void setPullMchtSwitch(String pullMchtSwitch) {
      this.pullMchtSwitch = pullMchtSwitch;
    }

    public static final String STATUS_NEW_USER_BIND_PHONE_NOT_REGISTER = "2"; // 新用户绑定了手机号但是没有注册
    public static final String STATUS_NEW_USER_REGISTER_AND_NOT_PAY = "3"; // 注册成功未支付
    public static final String STATUS_NEW_USER_REGISTER_AND_PAY = "4"; // 注册并支付成功

    public static final String STATUS_OLD_USER_BIND_PHONE_AND_REGISTER = "1"; // 老用户绑定了手机号并注册了

    /**
     * For example, PULL_MCHT_SWITCH_OPEN.equals(getPullMchtSwitch()) is false both for "0" and for
     * a null field.
     */
    public static final String PULL_MCHT_SWITCH_OPEN = "1";
    public static final String PULL_MCHT_SWITCH_CLOSE = "0";

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
      private Companion() {
      }
      public /* synthetic */ Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }
}
