/*
 * CashboxException built from a message alone, so its code stays 0.
 */
package com.torderel.minicashbox.business.exception;

public class CashboxNetworkException extends CashboxException {


    public CashboxNetworkException(String message) {
        super(message);
    }
}
