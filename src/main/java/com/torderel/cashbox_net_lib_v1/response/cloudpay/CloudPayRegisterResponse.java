/*
 * Extends CashBoxResponse, so success still means resultCode "1", and adds a nested Data object
 * that carries one mobile string; getData returns null until setData is called.
 */
package com.torderel.cashbox_net_lib_v1.response.cloudpay;

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse;

public final class CloudPayRegisterResponse extends CashBoxResponse {
  private Data data;

  public final Data getData() {
    return data;
  }

  public final void setData(Data data) {
    this.data = data;
  }

  public static final class Data {
    private String mobile;

    public final String getMobile() {
      return mobile;
    }

    public final void setMobile(String mobile) {
      this.mobile = mobile;
    }
  }
}
