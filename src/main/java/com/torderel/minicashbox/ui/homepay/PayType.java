package com.torderel.minicashbox.ui.homepay;

/**
 * 收款方式
 */
public enum PayType {
  /**
   * 全部
   */
  ALL,

  /**
   * 刷卡
   */
  POS,

  /**
   * 二维码
   */
  QR_CODE
}
