package com.torderel.minicashbox.utils;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation a photo's EXIF data asks for.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * @return 0, 90, 180 or 270 degrees; 0 when the file has no readable orientation
     */
    public static int getExifOrientation(String filePath) {
        try {
            int orientation = new ExifInterface(filePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
