// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: camera frame helpers: the preview rotation and NV21-to-JPEG conversion.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public final class RotateSetting {
    private static final int FRONT_CAMERA_PORTRAIT = 270;

    private RotateSetting() {
    }

    /** Degrees the front-camera frames must be turned to stand upright. */
    public static int getRotate() {
        return FRONT_CAMERA_PORTRAIT;
    }

    /** Turns an NV21 camera frame into an upright (and, if asked, mirrored) JPEG. */
    public static byte[] rawCamDataToJpg(int degrees, byte[] nv21, int width, int height, boolean mirror) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        if (degrees % 360 == 0 && !mirror) {
            return out.toByteArray();
        }
        Bitmap frame = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        Bitmap turned = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        out.reset();
        turned.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
