/*
 * Checks the field 55 TLV parser and writer. Tags keep the case they had as map keys, long-form
 * lengths are read and written, convertTlv emits upper-case hex, and an element whose value runs
 * past the end ends the parse.
 */
package com.torderel.openplatform.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class SAXUnionFiled55UtilsTest {
    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Test
    public void field55IsSplitByTagKeepingItsCaseAndWrittenBack() {
        String longValue = repeat("ab", 130);
        // The 130-byte value is over 127, so its length takes the long form 81 82: one length byte
        // follows, and 0x82 = 130.
        String field55 = "9f2608" + "0123456789abcdef" + "5f3401" + "01" + "9f108182" + longValue + "9504" + "00000000";

        Map<String, TLV> map = SAXUnionFiled55Utils.saxUnionField55ToMap(field55);

        assertEquals(4, map.size());
        assertEquals("0123456789abcdef", map.get("9f26").getValue());
        assertEquals(8, map.get("9f26").getLength());
        assertEquals("01", map.get("5f34").getValue());
        assertEquals(130, map.get("9f10").getLength());
        // Keys are case-sensitive: only the lowercase tag as it was read is found.
        assertNull(map.get("9F26"));

        Map<String, TLV> tc = new LinkedHashMap<>();
        tc.put("5F34", new TLV("5F34", 1, "01"));
        tc.put("9f10", map.get("9f10"));
        // convertTlv follows the map's insertion order and upper-cases tag, length and value,
        // writing 130 as 81 82 again.
        assertEquals("5F340101" + "9F108182" + longValue.toUpperCase(), SAXUnionFiled55Utils.convertTlv(tc));
    }

    @Test
    public void anElementRunningPastTheEndEndsTheParse() {
        // 9f36 claims five bytes but only two follow, so the parse stops there and keeps just the
        // 5a element.
        Map<String, TLV> map = SAXUnionFiled55Utils.saxUnionField55ToMap("5a021234" + "9f3605" + "0001");

        assertEquals(1, map.size());
        assertEquals("1234", map.get("5a").getValue());
    }
}
