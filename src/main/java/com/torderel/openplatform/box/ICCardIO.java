/*
 * Declares six void IC card operations: PAN reading, reversal info, 55-domain data, DC data writes
 * and failure reporting.
 */
package com.torderel.openplatform.box;

public interface ICCardIO {
    void clearICCardReversalInfo();

    void getICCardPan(String arg);

    void getICCardReversalInfo();

    void getIcCard55Domain(String amount);

    void transactionFailed(boolean isICCardTransaction);

    void writeIcCardDcData(String data);
}
