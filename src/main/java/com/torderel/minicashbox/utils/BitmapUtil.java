/*
 * Compresses photos for storage. zipImageFileToFile reads only the image bounds and picks a
 * sampling factor from the maximum height and width. It then decodes the scaled bitmap, turns it
 * upright with rotate using the angle from MediaUtils.getExifOrientation, and hands it to
 * bitmapSaveFile. bitmapSaveFile re-encodes the bitmap as JPEG, lowers the quality until the data
 * is under the size limit, and writes it to the target path. rotate recycles its input whenever it
 * rotates, so callers must use only the returned bitmap.
 */
package com.torderel.minicashbox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Message of the Exception that bitmapSaveFile throws when encoding runs out of memory.
     */
    public static final String EXCEPTION_BITMAP_OUTOF_MEMORY = "out of memory";

    public static File bitmapSaveFile(String path, Bitmap bitmap)
            throws Exception {

        ByteArrayOutputStream baos = null;
        byte[] photobytes = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            baos = new ByteArrayOutputStream();
            // The first encode is at quality 80. The loop then retries at 90, 80, 70 and so on
            // down to 0, and stops once the data fits. The test uses whole kilobytes, so 103423
            // bytes passes while 103424 bytes triggers another pass.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int quality = 100;
            while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                // After the pass at quality 0 the loop exits, so the file is written even if it is
                // still over the limit.
                if (quality < 10) {
                    break;
                }
                baos.reset();//重置baos即清空baos
                quality -= 10;//每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里按quality%压缩，把压缩后的数据存放到baos中
            }
            // 在 linux 平台上，只赋予本应用可读写的权限
            Util.chmod("600", path);
            file = new File(path);
            //create the parent path
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                try {
                    if (!file.getParentFile().mkdirs()) {
                        Log.INSTANCE.debug("bitmapUtil:", "Create file path failed " + file.getPath());
                    }
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
            //create file if not exists
            if (!file.exists() && !file.createNewFile()) {
                Log.INSTANCE.debug("bitmapUtil:", "Create file failed " + file.getPath());
            }
            photobytes = baos.toByteArray();
            fos = new FileOutputStream(file);

            fos.write(photobytes);
            fos.flush();
        } catch (OutOfMemoryError error) {
            throw new Exception(EXCEPTION_BITMAP_OUTOF_MEMORY);
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }

        }
        System.gc();
        return file;
    }

    /**
     * 压缩图片
     *
     * @param imgFile 要压缩的图片文件
     */
    public static File zipImageFileToFile(File imgFile, int maxHeight, int maxWidth) throws Exception {
        // Compresses in place: the source path is also the target, so the original file is
        // overwritten.
        if (imgFile == null || !imgFile.exists() || !imgFile.isFile()) {
            throw new FileNotFoundException("file not exists or file is not a file,maybe a folder");
        }
        String filePath = imgFile.getPath();
        return zipImageFileToFile(filePath, filePath, maxHeight, maxWidth);
    }

    /**
     * 将源文件压缩到目标文件
     *
     * @param imgFilePath 源文件path
     * @param targetPath  目标文件path
     * @return 压缩后的文件
     */
    public static File zipImageFileToFile(String imgFilePath, String targetPath, int maxHeight, int maxWidth) throws Exception {
        Bitmap bm = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFilePath, options);
        final int srcWidth = options.outWidth;
        final int srcHeight = options.outHeight;
        int inSampleSize = 1;

        // Example: a photo 3000 high by 4000 wide with a maximum of 1280 by 720 gives
        // min(round(2.34), round(5.56)) = min(2, 6) = 2.
        if (srcHeight > maxHeight || srcWidth > maxWidth) {
            inSampleSize = Math.min(Math.round((float) srcHeight / maxHeight),
                    Math.round((float) srcWidth / maxWidth));
        }
        // A ratio under 0.5 rounds to 0, for example a width of 300 against a maximum of 720, so
        // the factor is clamped to 1 (no downsampling).
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        options.inJustDecodeBounds = false;
        // This second decode loads the pixels at the chosen factor. If the file cannot be decoded,
        // bm is null and the method returns null without writing anything.
        bm = BitmapFactory.decodeFile(imgFilePath, options);
        if (bm != null) {
            return bitmapSaveFile(targetPath, rotate(bm, MediaUtils.getExifOrientation(imgFilePath)));
        }
        return null;
    }


    /**
     * 旋转图片
     */
    public static Bitmap rotate(Bitmap b, int degrees) {
        Log.INSTANCE.debug("angle=" + degrees);
        // An angle of 0 or any multiple of 360 returns the input untouched and not recycled.
        if (degrees != 0 && degrees % 360 != 0) {
            boolean w_h = false;
            // Only exactly 90 and 270 swap width and height; 180 keeps the original size.
            if (degrees == 90 || degrees == 270) {
                w_h = true;
            }

            int w = b.getWidth();
            int h = b.getHeight();
            int new_w = w_h ? h : w;
            int new_h = w_h ? w : h;
            Bitmap c = Bitmap.createBitmap(new_w, new_h, b.getConfig());
            Canvas canvas = new Canvas(c);
            Matrix m = new Matrix();
            // The translation centres the old image on the new canvas before it is rotated about
            // the canvas centre. Example: 400x300 at 90 degrees gives a 300x400 canvas with dx =
            // -50 and dy = 50, so the image centre lands on (150, 200), the pivot.
            float dx = (new_w - w) / 2.0F;
            float dy = (new_h - h) / 2.0F;
            m.preTranslate(dx, dy);
            m.postRotate((float) degrees, (float) c.getWidth() / 2.0F, (float) (c.getHeight() / 2));
            canvas.drawBitmap(b, m, null);
            // The source is recycled here, so the caller must not read or draw it afterwards.
            b.recycle();
            return c;
        } else {
            return b;
        }
    }
}
