/*
 * Holds a card payment reply (card number, points, and result-screen button text and links) and
 * passes it between components as a Parcelable. The base class's error code, error description and
 * result code travel with the six own fields. decryptCardNo turns the stored cipher text back into
 * clear text.
 */
package com.torderel.openplatform.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torderel.openplatform.util.Des3Coder;
import com.torderel.openplatform.util.EncodeUtil;

import java.nio.charset.StandardCharsets;

/**
 * Reply of a card payment. It travels to the failure screen as a Parcelable.
 */
public class NormalTradingCallbackResponse extends BaseResponse implements Parcelable {
    /** The key TradingData enciphers the IC card number with. */
    private static final String CARD_NO_KEY = "REPLACE_WITH_KEY";

    private String cardNo;
    private String integral;
    private String integralButtonName;
    private String integralSkipUrl;
    private String payResultBtnContent;
    private String payResultSkipUrl;

    public NormalTradingCallbackResponse() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: the three base fields
     * first, then the six own fields. Changing one order without the other shifts every value.
     */
    protected NormalTradingCallbackResponse(Parcel in) {
        setErrorCode(in.readString());
        setErrorDesc(in.readString());
        setResultCode(in.readInt());
        cardNo = in.readString();
        integral = in.readString();
        integralButtonName = in.readString();
        integralSkipUrl = in.readString();
        payResultBtnContent = in.readString();
        payResultSkipUrl = in.readString();
    }

    /**
     * Android rebuilds the object through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<NormalTradingCallbackResponse> CREATOR = new Creator<NormalTradingCallbackResponse>() {
        @Override
        public NormalTradingCallbackResponse createFromParcel(Parcel in) {
            return new NormalTradingCallbackResponse(in);
        }

        @Override
        public NormalTradingCallbackResponse[] newArray(int size) {
            return new NormalTradingCallbackResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getErrorCode());
        dest.writeString(getErrorDesc());
        dest.writeInt(getResultCode());
        dest.writeString(cardNo);
        dest.writeString(integral);
        dest.writeString(integralButtonName);
        dest.writeString(integralSkipUrl);
        dest.writeString(payResultBtnContent);
        dest.writeString(payResultSkipUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The card number in clear. The server sends it as hex 3DES cipher text; a value that does
     * not decipher is returned as it came.
     */
    public String decryptCardNo() {
        // Only text made of whole 16-digit hex groups is deciphered, since each group is one
        // 8-byte 3DES block; a 19-digit plain card number fails the match and is returned
        // untouched.
        if (cardNo == null || !cardNo.matches("([0-9A-Fa-f]{16})+")) {
            return cardNo;
        }
        // The hex is turned into bytes and deciphered with the UTF-8 bytes of CARD_NO_KEY; a null
        // result from Des3Coder falls back to the original text.
        byte[] plain = Des3Coder.decrypt(EncodeUtil.hexStringToByte(cardNo), CARD_NO_KEY.getBytes(StandardCharsets.UTF_8));
        return plain == null ? cardNo : new String(plain, StandardCharsets.UTF_8);
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralButtonName() {
        return integralButtonName;
    }

    public String getIntegralSkipUrl() {
        return integralSkipUrl;
    }

    public String getPayResultBtnContent() {
        return payResultBtnContent;
    }

    public String getPayResultSkipUrl() {
        return payResultSkipUrl;
    }
}
