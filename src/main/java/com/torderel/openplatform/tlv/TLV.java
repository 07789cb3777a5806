package com.torderel.openplatform.tlv;

/**
 * One BER-TLV data element of an IC card's field 55: tag and value as hex text, length in bytes.
 */
public class TLV {
    private final String tag;
    private final int length;
    private final String value;

    public TLV(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return value;
    }
}
