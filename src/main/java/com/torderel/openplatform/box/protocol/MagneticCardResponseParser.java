/*
 * Turns a reply frame of type 0xE1 and cmd 0x02 into a MagneticCardTracksResponse that keeps the
 * raw payload. For an accepted status it also splits the payload into hex strings: bytes 0 to 2
 * become the leading card digits, bytes 3 and 4 the trailing digits, and every byte from index 5
 * on the track cipher text. Any other type or command, a null payload, or one of three bytes or
 * fewer gives null.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.Util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MagneticCardResponseParser implements IBoxResponseParser {
    private static final int TYPE = 0xe1;
    private static final int CMD = 0x02;

    public static final Companion Companion = new Companion(null);

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        // A four-byte payload passes this check but fails the five-byte test below, so it yields a
        // response holding only status and frame data.
        if (type != TYPE || cmd != CMD || data == null || data.length <= 3) {
            return null;
        }

        MagneticCardTracksResponse response = new MagneticCardTracksResponse();
        response.status = status;
        response.setFrameData(data);

        // Only status 0 or 88 (decimal, 0x58) with at least five bytes fill the card fields.
        // Otherwise they return null.
        if ((status != 0 && status != 88) || data.length < 5) {
            return response;
        }

        // One builder is reused for all three fields, and setLength(0) after each keeps them from
        // running together. With a payload of exactly 5 bytes the cipher loop runs zero times, so
        // trackCipherText is the empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            builder.append(Util.toHex(Integer.valueOf(data[i])));
        }
        response.setCardFirst6(builder.toString());
        builder.setLength(0);
        for (int i = 3; i < 5; i++) {
            builder.append(Util.toHex(Integer.valueOf(data[i])));
        }
        response.setCardLast4(builder.toString());
        builder.setLength(0);

        for (int i = 5, length = data.length; i < length; i++) {
            builder.append(Util.toHex(Integer.valueOf(data[i])));
        }
        response.setTrackCipherText(builder.toString());
        builder.setLength(0);

        return response;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
