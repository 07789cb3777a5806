package com.torderel.openplatform.tlv;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and writes field 55 (the IC card data of a UnionPay trade) as BER-TLV hex text.
 */
public class SAXUnionFiled55Utils {
    /**
     * Splits the hex text into its elements, keyed by tag. Tags and values keep the case of the
     * input. A tag whose low five bits are all set continues while the next byte has its high bit
     * set; a length byte of 0x81 or 0x82 is followed by one or two length bytes. Parsing stops at
     * the first element that runs past the end of the text.
     */
    public static Map<String, TLV> saxUnionField55ToMap(String hex) {
        Map<String, TLV> map = new LinkedHashMap<>();
        if (hex == null) {
            return map;
        }
        int pos = 0;
        int end = hex.length() - hex.length() % 2;
        while (pos + 4 <= end) {
            int tagStart = pos;
            int first = readByte(hex, pos);
            pos += 2;
            if ((first & 0x1F) == 0x1F) {
                while (pos + 2 <= end && (readByte(hex, pos) & 0x80) != 0) {
                    pos += 2;
                }
                pos += 2;
            }
            if (pos + 2 > end) {
                break;
            }
            String tag = hex.substring(tagStart, pos);
            int length = readByte(hex, pos);
            pos += 2;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (pos + count * 2 > end) {
                    break;
                }
                length = Integer.parseInt(hex.substring(pos, pos + count * 2), 16);
                pos += count * 2;
            }
            if (pos + length * 2 > end) {
                break;
            }
            map.put(tag, new TLV(tag, length, hex.substring(pos, pos + length * 2)));
            pos += length * 2;
        }
        return map;
    }

    /**
     * Writes the elements back as upper-case hex, each as tag, BER length and value, in the
     * map's iteration order.
     */
    public static String convertTlv(Map<String, TLV> map) {
        StringBuilder sb = new StringBuilder();
        for (TLV tlv : map.values()) {
            int length = tlv.getValue().length() / 2;
            String lengthHex;
            if (length < 0x80) {
                lengthHex = String.format(Locale.ROOT, "%02X", length);
            } else if (length <= 0xFF) {
                lengthHex = String.format(Locale.ROOT, "81%02X", length);
            } else {
                lengthHex = String.format(Locale.ROOT, "82%04X", length);
            }
            sb.append(tlv.getTag().toUpperCase(Locale.ROOT)).append(lengthHex)
                    .append(tlv.getValue().toUpperCase(Locale.ROOT));
        }
        return sb.toString();
    }

    private static int readByte(String hex, int pos) {
        return Integer.parseInt(hex.substring(pos, pos + 2), 16);
    }
}
