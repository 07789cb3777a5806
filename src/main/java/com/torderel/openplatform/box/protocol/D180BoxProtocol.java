/*
 * Builds the fixed byte payloads for IC card requests: a constant six-byte domain, and an 18-byte
 * domain made of a six-byte tag, then the amount, then the current local time, each as 12 digits
 * packed into six BCD bytes.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class D180BoxProtocol {

    public static byte[] getICCard55Domain() {
        String retStr = "E3" + "0200" + "0002" + "0000";
        byte[] frameDomainData = ByteUtils.hexString2ByteArray(retStr);
        return frameDomainData;
    }

    public static byte[] getICCardPan(String amount) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        java.util.Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // Left-pads with zeros to 12 digits, so "1500" becomes "000000001500"; a longer amount is
        // left as it is, fails the length check below and makes the method return null.
        if (amount.length() <= 12) {
            amount = "000000000000".substring(0, 12 - amount.length()) + amount;
        }
        Log.INSTANCE.verbose("amount: " + amount + "  str: " + str);
        if (amount.length() != 12 || str.length() != 12) {
            Log.INSTANCE.error("the length of amount and str are not equal 12, amount: " + amount + "; str: " + str);
            return null;
        }
        byte[] amount_bytes = ByteUtils.str2Bcd(amount);
        byte[] str_bytes = ByteUtils.str2Bcd(str);
        //tag E3获取IC卡 0200 获取DECODE$
        byte[] tag = new byte[]{(byte) 0xE3, 0x02, 0x00, 0x0E, 0x00, 0x02};
        //IC卡参数
        byte[] frameDomainData = new byte[18];

        // Layout of the result: bytes 0-5 are the tag, 6-11 the amount and 12-17 the yyMMddHHmmss
        // time.
        System.arraycopy(tag, 0, frameDomainData, 0, tag.length);
        System.arraycopy(amount_bytes, 0, frameDomainData, tag.length, 6);
        System.arraycopy(str_bytes, 0, frameDomainData, tag.length + 6, 6);

        return frameDomainData;
    }
}
