/*
 * Draws codes with the zxing writer and turns them into camera-like luminance planes. These are
 * passed to QrCodeScannerActivity.decode with the plane's width and height, which must return the
 * text, or null when nothing is found.
 */
package com.torderel.android.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class QrCodeScannerActivityTest {
    /** A camera frame's luminance plane showing the code, black on white. */
    private static byte[] frame(BitMatrix code) {
        byte[] y = new byte[code.getWidth() * code.getHeight()];
        for (int row = 0; row < code.getHeight(); row++) {
            for (int col = 0; col < code.getWidth(); col++) {
                // The index is row-major, row * width + col; dark modules become 0 and light ones
                // 255, which is stored as the byte -1.
                y[row * code.getWidth() + col] = (byte) (code.get(col, row) ? 0 : 255);
            }
        }
        return y;
    }

    @Test
    public void readsAQrCodeMadeFromKnownText() throws Exception {
        String text = "https://qr.pay-gateway.example/pay?code=134567890123456789&商户=测试";
        // The UTF-8 bytes are passed as ISO-8859-1 characters so that each byte goes into the code
        // unchanged. The check holds only if decode turns those bytes back into the original text,
        // Chinese characters included.
        BitMatrix code = new MultiFormatWriter().encode(new String(text.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, 300, 300);
        assertEquals(text, QrCodeScannerActivity.decode(frame(code), 300, 300));
    }

    @Test
    public void readsABarCodeHeldAcrossTheFrame() throws Exception {
        String payCode = "134567890123456789";
        // a bar code whose bars run along the frame's long side, as the sensor sees one held level in portrait
        BitMatrix code = new MultiFormatWriter().encode(payCode, BarcodeFormat.CODE_128, 400, 120);
        byte[] level = frame(code);
        byte[] across = new byte[level.length];
        for (int row = 0; row < 120; row++) {
            for (int col = 0; col < 400; col++) {
                // Transposes the 400×120 image into a 120×400 one: pixel (row, col) moves to (col,
                // row). The bars now change down the columns instead of along the rows.
                across[col * 120 + row] = level[row * 400 + col];
            }
        }
        // Width 120 and height 400 describe the transposed plane.
        assertEquals(payCode, QrCodeScannerActivity.decode(across, 120, 400));
    }

    @Test
    public void findsNothingInABlankFrame() {
        byte[] blank = new byte[320 * 240];
        java.util.Arrays.fill(blank, (byte) 200);
        // A uniform grey frame holds no code, and decode returns null rather than throwing.
        assertNull(QrCodeScannerActivity.decode(blank, 320, 240));
    }
}
