/*
 * Enumerates two QR code payment kinds.
 */
package com.torderel.minicashbox.business.pay;

public enum QRCodeType {
    ALIPAY,
    WEIPAY,
}
