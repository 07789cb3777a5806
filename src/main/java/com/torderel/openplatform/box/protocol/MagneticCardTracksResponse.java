/*
 * Holds the parsed result of a magnetic card read: the raw frame plus hex strings for the leading
 * and trailing card digits and the track cipher text, which MagneticCardResponseParser fills in
 * through the setters. The constructor stamps type 0xE1 and cmd 0x02, the same pair the static
 * isMagneticCardResponse compares against, so a freshly built instance passes that check.
 * isContainBankNumInTrackText cross-checks the three strings, while isIcCardTouching looks only at
 * whether frame bytes are present.
 */
package com.torderel.openplatform.box.protocol;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MagneticCardTracksResponse extends BaseBoxResponse {
    private static final int MAGNETIC_TRACK_TYPE = 0xE1;
    private static final int MAGNETIC_TRACK_CMD = 0x02;
    public static final Companion Companion = new Companion(null);
    private String cardFirst6;
    private String cardLast4;
    private byte[] frameData;
    private String trackCipherText;

    public MagneticCardTracksResponse() {
        this.type = MAGNETIC_TRACK_TYPE;
        this.cmd = MAGNETIC_TRACK_CMD;
        this.status = 0;
    }

    public final String getCardFirst6() {
        return this.cardFirst6;
    }

    public final String getCardLast4() {
        return this.cardLast4;
    }

    public final byte[] getFrameData() {
        return this.frameData;
    }

    public final String getTrackCipherText() {
        return this.trackCipherText;
    }

    public final void setCardFirst6(String cardFirst6) {
        this.cardFirst6 = cardFirst6;
    }

    public final void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * getFrameData and isIcCardTouching.
     */
    public final void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public final void setTrackCipherText(String trackCipherText) {
        this.trackCipherText = trackCipherText;
    }

    /**
     * False when trackCipherText is null or StringsKt.isBlank holds. True only when StringsKt.startsWith with cardFirst6 and
     * StringsKt.endsWith with cardLast4 both hold. A null first6 or last4 is passed as an empty string.
     */
    public final boolean isContainBankNumInTrackText() {
        // Example: with trackCipherText "ABCD1234", cardFirst6 "AB" and cardLast4 "34" the result
        // is true, and with cardLast4 "35" it is false. The false argument makes both comparisons
        // case-sensitive.
        boolean contains = false;
        if (this.trackCipherText == null || StringsKt.isBlank(this.trackCipherText)) {
            return false;
        }
        String trackText = this.trackCipherText;
        Intrinsics.checkNotNull(trackText);
        String first6 = this.cardFirst6;
        if (first6 == null) {
            first6 = "";
        }
        if (StringsKt.startsWith(trackText, first6, false)) {
            // The field is read and checked a second time rather than reusing trackText, and both
            // names hold the same reference here.
            String trackTextAgain = this.trackCipherText;
            Intrinsics.checkNotNull(trackTextAgain);
            String last4 = this.cardLast4;
            if (last4 == null) {
                last4 = "";
            }
            if (StringsKt.endsWith(trackTextAgain, last4, false)) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * Returns true whenever frameData holds at least one byte, whatever those bytes are. A null or
     * empty array gives false.
     */
    public final boolean isIcCardTouching() {
        byte[] data = this.frameData;
        if (data != null) {
            Intrinsics.checkNotNull(data);
            if (!(data.length == 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // trimIndent works on the whole string, base class text included, so that text's
        // indentation decides how much of the 15-space prefix is removed. The trailing blank line
        // is dropped.
        return StringsKt.trimIndent(
                super.toString() + "\n               CardFirst6: " + this.cardFirst6 + "\n               CardLast4: " + this.cardLast4
                        + "\n               TrackCipherText: " + this.trackCipherText + "\n               ");
    }

    /**
     * Forwards to the companion's check so Java callers need not go through Companion.
     */
    public static final boolean isMagneticCardResponse(BaseBoxResponse response) {
        return Companion.isMagneticCardResponse(response);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final boolean isMagneticCardResponse(BaseBoxResponse response) {
            // A null response fails here with Kotlin's null-parameter exception before any field
            // is read.
            Intrinsics.checkNotNullParameter(response, "response");
            return response.type == MAGNETIC_TRACK_TYPE && response.cmd == MAGNETIC_TRACK_CMD;
        }
    }
}
