/*
 * Carries a random value from the box as a hex string. The constructor sets type 225, which is
 * 0xE1, and cmd 3.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.utils.ConvertUtils;

import kotlin.text.Charsets;

public final class RandomResponse extends BaseBoxResponse {
    private String randomHexString;

    public RandomResponse() {
        type = 225;
        cmd = 3;
        status = 0;
    }

    public final String getRandomHexString() {
        return this.randomHexString;
    }

    /**
     * Turns the hex back into bytes, then builds a String with charset Charsets.UTF_8.
     */
    public final String parseStr() {
        final String hex = randomHexString;
        byte[] origin = ConvertUtils.Companion.hexString2Bytes(hex);

        // Byte sequences that are not valid UTF-8 become replacement characters here rather than
        // raising an error.
        return new String(origin, Charsets.UTF_8);
    }

    public final void setRandomHexString(String randomHexString) {
        this.randomHexString = randomHexString;
    }

    @Override
    public String toString() {
        // Shows only the hex value, or an empty string when it is unset, and leaves out the base
        // class fields.
        String hex = this.randomHexString;
        return hex == null ? "" : hex;
    }
}
