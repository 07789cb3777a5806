/*
 * Builds bitmaps with ZXing: CODE_128 barcodes, QR codes, and a copy of a QR bitmap with a logo
 * drawn in its centre. The barcode and QR methods use the same steps. ZXing encodes the text into
 * a BitMatrix, each cell becomes one ARGB pixel in a row-major int array, and that array is copied
 * into a new ARGB_8888 bitmap. Each method returns null when it fails, so callers must check the
 * result.
 */
package com.torderel.minicashbox.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.torderel.commonlib.logger.Log;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRCodeUtil {

    /**
     * A null QR bitmap gives null, and a null logo gives the QR bitmap itself with no copy.
     * Otherwise the result is a new bitmap, or null if drawing throws.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrBitmap;
        }
        int qrBitmapW = qrBitmap.getWidth();
        int qrBitmapH = qrBitmap.getHeight();
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        // The scale factor makes the logo one quarter of the QR width. Only the logo's width is
        // used, and the same factor is applied to both axes, so the logo keeps its aspect ratio.
        // Example: a 400-wide QR with a 200-wide logo gives f = 100 / 200 = 0.5.
        float f = 1.00f * qrBitmapW / 4 / logoW;
        Bitmap bmp = Bitmap.createBitmap(qrBitmapW, qrBitmapH, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling around the centre keeps the centred logo centred. With the example above,
            // the logo is drawn at 100..300 before scaling and lands at 150..250 on the canvas,
            // 100 px wide.
            canvas.scale(f, f, qrBitmapW / 2.0f, qrBitmapH / 2.0f);
            canvas.drawBitmap(logo, (qrBitmapW - logoW) / 2.0f, (qrBitmapH - logoH) / 2.0f, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A failed draw gives null rather than a partly drawn bitmap.
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }

    /**
     * ZXing may return a matrix of a different size than requested, so the pixel array and the
     * bitmap are sized from the matrix. On a WriterException the result is null.
     */
    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight) {

        Bitmap ruseltBitmap = null;
        /**
         * 生产一维码
         */
        try {
            final int WHITE = 0xFFFFFFFF;
            final int BLACK = 0xFF000000;

            MultiFormatWriter qrWriter = new MultiFormatWriter();
            BitMatrix BitMatrix = qrWriter.encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);

            int width = BitMatrix.getWidth();
            int height = BitMatrix.getHeight();

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Row-major fill: the cell at (x, y) goes to index y * width + x, with set
                    // cells black and clear cells white.
                    pixels[offset + x] = BitMatrix.get(x, y) ? BLACK : WHITE;
                }
            }
            ruseltBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            ruseltBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return ruseltBitmap;
    }

    /**
     * 生成二维码
     *
     * @param content   二维码中内容
     * @param widthPix  宽度
     * @param heightPix 高度
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // The defaults are UTF-8 text, error correction level "H", a margin of 2 modules, and
        // black on white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码
     *
     * @param content 二维码中内容
     * @param widthPix 宽度
     * @param heightPix 高度
     * @param characterSet 字符集
     * @param errorCorrectionLevel 容错级别
     * @param margin 边距
     * @param colorBlack 二维码显示的颜色
     * @param colorWhite  底层背景
     * @return 二维码图片，失败时为 null
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, @Nullable String characterSet,
                                            @Nullable String errorCorrectionLevel, @Nullable String margin,
                                            @ColorInt int colorBlack, @ColorInt int colorWhite) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Zero and negative sizes return null here.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {

            // A hint is added only for a non-empty argument, so a null or empty charset, level or
            // margin leaves ZXing's own default in place.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }


            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // The pixels are sized and indexed by the requested width and height. Example: with
            // widthPix 300, the cell (5, 2) is stored at 2 * 300 + 5 = 605.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (WriterException e) {
            // The error is logged and the method goes on to return null.
            Log.INSTANCE.error(e, e.getMessage());
        }

        return null;
    }
}
