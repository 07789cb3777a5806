/*
 * Static helpers for IC card strings: one trims a trailing f from card numbers, and two rebuild
 * subsets of a field 55 TLV string for reversal and advice messages. Each builder parses field 55
 * into a tag-to-TLV map, copies the tags it needs when present, then writes every copied entry
 * back as tag, two-hex-digit length and value. The copied tags come out in HashMap iteration
 * order, not the order they are checked in.
 */
package com.torderel.openplatform.iccard;

import com.torderel.openplatform.tlv.SAXUnionFiled55Utils;
import com.torderel.openplatform.tlv.TLV;

import java.util.HashMap;
import java.util.Map;

/**
 * IC卡公共
 */
public class ICtools {
    /**
     * 去除卡号末尾的f
     */
    public static String filtCardNoTailF(String cardNo) {
        // Only one lowercase f is removed, so "1234f" becomes "1234" while "1234F" is returned as
        // is; an empty string makes substring(-1) throw, and null throws NullPointerException.
        if ("f".equals(cardNo.substring(cardNo.length() - 1))) {
            return cardNo.substring(0, cardNo.length() - 1);
        }
        return cardNo;
    }

    /**
     * ic卡组装dc数据
     */
    public static String getDCData(String fieldData55) {

        return null;
    }

    /**
     * ic卡组装冲正接口55域data
     */
    public static String getDCDataForReverse(String fieldData55) {
        // Lookups below use lowercase tag keys, so a tag is copied only if the parser stored it
        // under exactly that spelling.
        Map<String, TLV> field55Map = SAXUnionFiled55Utils.saxUnionField55ToMap(fieldData55);
        // Five tags are considered here; any tag absent from field 55 is simply left out of the
        // result.
        Map<String, TLV> reverseMap = new HashMap<String, TLV>();
        //与冲正相关的数据元TAG
        //TVR(95)
        if (field55Map.containsKey("95")) {
            reverseMap.put("95", field55Map.get("95"));
        }
        //IFD Serial Number(9f1e)
        if (field55Map.containsKey("9f1e")) {
            reverseMap.put("9f1e", field55Map.get("9f1e"));
        }
        //Issuer Application Data(9f10)
        if (field55Map.containsKey("9f10")) {
            reverseMap.put("9f10", field55Map.get("9f10"));
        }
        //Application Transaction Counter(ATC)(9f36)
        if (field55Map.containsKey("9f36")) {
            reverseMap.put("9f36", field55Map.get("9f36"));
        }
        //Script Result(df31)
        if (field55Map.containsKey("df31")) {
            reverseMap.put("df31", field55Map.get("df31"));
        }
        StringBuilder dCDataSB = new StringBuilder();
        for (String sTag : reverseMap.keySet()) {
            TLV tv = field55Map.get(sTag);
            //[55域]:标记（sTag），长度（sLen），值（sValue）
            String sLen = String.format("%02x", tv.getLength());
            String sTag1 = tv.getTag();
            String sValue = tv.getValue();
            dCDataSB.append(sTag1 + sLen + sValue);
        }
        // An input holding none of the five tags yields an empty string.
        return dCDataSB.toString();
    }

    /**
     * ic卡组装 二次授权55域data(IC卡加密数据)
     */
    public static String getDCDataForAdvice(String fieldData55) {
        // Same scheme as the reversal builder but with eleven tags, each copied only when present.
        Map<String, TLV> field55Map = SAXUnionFiled55Utils.saxUnionField55ToMap(fieldData55);
        Map<String, TLV> adviceMap = new HashMap<String, TLV>();
        //与二次授权相关的数据元TAG
        //Terminal Capability(9f33)
        if (field55Map.containsKey("9f33")) {
            adviceMap.put("9f33", field55Map.get("9f33"));
        }
        //TVR(95)
        if (field55Map.containsKey("95")) {
            adviceMap.put("95", field55Map.get("95"));
        }
        //Unpredicatable Number(9f37)
        if (field55Map.containsKey("9f37")) {
            adviceMap.put("9f37", field55Map.get("9f37"));
        }
        //IFD Serial Number(9f1e)
        if (field55Map.containsKey("9f1e")) {
            adviceMap.put("9f1e", field55Map.get("9f1e"));
        }
        //Issuer Application Data(9f10)
        if (field55Map.containsKey("9f10")) {
            adviceMap.put("9f10", field55Map.get("9f10"));
        }
        //Cryptogram(9f26)
        if (field55Map.containsKey("9f26")) {
            adviceMap.put("9f26", field55Map.get("9f26"));
        }
        //Application Transaction Counter(ATC)(9f36)
        if (field55Map.containsKey("9f36")) {
            adviceMap.put("9f36", field55Map.get("9f36"));
        }
        //Application Interchange Profile(82)
        if (field55Map.containsKey("82")) {
            adviceMap.put("82", field55Map.get("82"));
        }
        //Script Result(df31)
        if (field55Map.containsKey("df31")) {
            adviceMap.put("df31", field55Map.get("df31"));
        }
        //Terminal Country Code(9f1a)
        if (field55Map.containsKey("9f1a")) {
            adviceMap.put("9f1a", field55Map.get("9f1a"));
        }
        //Transaction Date(9a)
        if (field55Map.containsKey("9a")) {
            adviceMap.put("9a", field55Map.get("9a"));
        }
        StringBuilder dCDataSB = new StringBuilder();
        for (String sTag : adviceMap.keySet()) {
            // Entries are read from field55Map; they are the same TLV objects adviceMap holds, so
            // either map gives the same result.
            TLV tv = field55Map.get(sTag);
            //[55域]:标记（sTag），长度（sLen），值（sValue）
            String sLen = String.format("%02x", tv.getLength());
            String sTag1 = tv.getTag();
            String sValue = tv.getValue();
            dCDataSB.append(sTag1 + sLen + sValue);
        }
        // An input holding none of the eleven tags yields an empty string.
        return dCDataSB.toString();
    }
}
