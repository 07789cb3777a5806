/*
 * Helpers for a photo-picking flow: shared request and result keys and codes, an error builder for
 * denied camera or gallery permission, and a success builder that turns a chosen image file into
 * JSON. buildSuccessData first passes the path through compressImageIfNeeded, which may produce a
 * resized file via BitmapUtil. It then reads the resulting file fully and stores it as Base64
 * under pictureBase64. The class holds no mutable state and is reached through INSTANCE.
 */
package com.torderel.minicashbox.utils;

import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.torderel.wallet.kits.core.modules.PhotoChoiceType;
import kotlin.Unit;

public final class PictureChoiceUtils {

    public static final PictureChoiceUtils INSTANCE = new PictureChoiceUtils();

    /**
     * The cancel code and text are public and are not used inside this class.
     */
    public static final String ERROR_CODE_CANCEL = "-2";

    public static final String ERROR_DESC_CANCEL = "取消";

    public static final String KEY_TYPE = "type";

    public static final String KEY_COMPRESS_WIDTH = "compressWidth";

    public static final String KEY_COMPRESS_HEIGHT = "compressHeight";

    public static final String VALUE_TYPE_ALL = "all";

    public static final String VALUE_TYPE_CAMERA = "camera";

    public static final String VALUE_TYPE_GALLERY = "gallery";

    public static final String RESULT_KEY_PICTURE_BASE64 = "pictureBase64";

    /**
     * The permission-denied codes stay private and reach callers only through buildChoiceError.
     */
    private static final String ERROR_CODE_CAMERA_PERMISSION_DENIED = "-1";

    private static final String ERROR_DESC_CAMERA_PERMISSION_DENIED = "相机权限未开启";

    private static final String ERROR_CODE_GALLERY_PERMISSION_DENIED = "-3";

    private static final String ERROR_DESC_GALLERY_PERMISSION_DENIED = "相册权限未开启";

    private PictureChoiceUtils() {
    }

    public final PictureChoiceError buildChoiceError(PhotoChoiceType choicePhotoType) {
        Intrinsics.checkNotNullParameter(choicePhotoType, "choicePhotoType");
        // Only PICK_PHOTO maps to the gallery error (-3); every other choice type gets the camera
        // error (-1).
        if (choicePhotoType == PhotoChoiceType.PICK_PHOTO) {
            return new PictureChoiceError(ERROR_CODE_GALLERY_PERMISSION_DENIED, ERROR_DESC_GALLERY_PERMISSION_DENIED);
        }
        return new PictureChoiceError(ERROR_CODE_CAMERA_PERMISSION_DENIED, ERROR_DESC_CAMERA_PERMISSION_DENIED);
    }

    /**
     * Any exception from compressing or reading the file propagates to the caller.
     */
    public final JSONObject buildSuccessData(String filePath, int compressWidth, int compressHeight) throws Exception {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File imageFile = compressImageIfNeeded(filePath, compressWidth, compressHeight);

        JSONObject successData = new JSONObject();
        String absolutePath = imageFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "imageFile.absolutePath");
        // JSONObject.put returns the same object, so result is successData with the Base64 string
        // added.
        JSONObject result = successData.put(RESULT_KEY_PICTURE_BASE64, encodeBase64File(absolutePath));
        Intrinsics.checkNotNullExpressionValue(result, "JSONObject().put(\n      \u2026.absolutePath),\n        )");
        return result;
    }

    private final File compressImageIfNeeded(String filePath, int compressWidth, int compressHeight) throws Exception {
        File orgImageFile = new File(filePath);
        // When both sizes are zero or negative, no compression happens and the original file is
        // encoded as is.
        if (compressWidth <= 0 && compressHeight <= 0) {
            return orgImageFile;
        }
        int targetHeight;
        int targetWidth;
        // When exactly one size is positive, the other is derived from the image's real
        // dimensions.
        if (compressWidth <= 0 || compressHeight <= 0) {

            BitmapFactory.Options option = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the width and height into option without allocating
            // pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, option);

            // A bound of zero or less means BitmapFactory could not decode the file as an image,
            // so the original is returned before any division by these values.
            if (option.outWidth <= 0) {
                return orgImageFile;
            }

            if (option.outHeight <= 0) {
                return orgImageFile;
            }

            // Example: compressWidth 0, compressHeight 300 and bounds 1000x500 give targetHeight
            // (int)(1000*300/500) = 600, then targetWidth 300; Math.max keeps a derived value at
            // least 1.
            targetHeight = compressWidth > 0 ? compressWidth : Math.max(1, (int) ((float) (option.outWidth * compressHeight) / option.outHeight));
            // Example: compressWidth 400, compressHeight 0 and bounds 1000x500 give targetHeight
            // 400 and targetWidth (int)(500*400/1000) = 200.
            targetWidth = compressHeight > 0 ? compressHeight : Math.max(1, (int) ((float) (option.outHeight * targetHeight) / option.outWidth));
        } else {
            // When both sizes are positive, they are used directly without reading the bounds.
            targetHeight = compressWidth;
            targetWidth = compressHeight;
        }
        File file = BitmapUtil.zipImageFileToFile(orgImageFile, targetWidth, targetHeight);
        Intrinsics.checkNotNullExpressionValue(file, "zipImageFileToFile(image\u2026argetHeight, targetWidth)");
        return file;
    }

    private final String encodeBase64File(String filePath) throws IOException {
        File file = new File(filePath);
        // The buffer is presized to the file length, so it normally doesn't grow while copying.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) file.length());
        FileInputStream inputStream = new FileInputStream(filePath);
        try {
            // The file is copied in 64 KiB chunks until read returns -1 at end of file.
            byte[] buf = new byte[64 * 1024];
            while (true) {
                int length = inputStream.read(buf);
                if (length == -1) {
                    Unit unit = Unit.INSTANCE;
                    break;
                }
                outputStream.write(buf, 0, length);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(inputStream, throwable);
            }
        }
        // On the normal path the stream is closed before the bytes are encoded.
        CloseableKt.closeFinally(inputStream, null);
        byte[] bytes = outputStream.toByteArray();
        // NO_WRAP produces a single line with no inserted line breaks, so the result fits directly
        // as a JSON string value.
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(base64, "encodeToString(outputStr\u2026eArray(), Base64.NO_WRAP)");
        return base64;
    }


}
