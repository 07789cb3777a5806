/*
 * Copies a folder tree out of the APK assets into a file-system directory and creates directories
 * under the app cache. copyAssetsToFiles calls itself for each entry. An entry that lists no
 * children is treated as a file and streamed to disk. The returned path, or "", tells the caller,
 * and the method's own recursion, whether the entry was copied as a directory.
 */
package com.torderel.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件相关操作
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * 从assets 目录拷贝文件到file目录
     *
     * @param context
     * @param fromPath 相对assets的文件夹路径
     * @param toPath   目标文件夹路径
     */
    public String copyAssetsToFiles(Context context, String fromPath, String toPath) {

        try {
            String[] assetsFileList = context.getAssets().list(fromPath);
            // A non-empty listing means fromPath is a folder. A file or an empty folder lists
            // nothing and falls through to return "".
            if (assetsFileList.length != 0) {
                File workingFile = new File(toPath);
                //如果文件夹不存在，或者创建文件夹失败
                if (!workingFile.exists() && !workingFile.mkdirs()) {
                    //创建文件夹失败
                    return "";
                }
                for (String file : assetsFileList) {
                    // For example, "models/a.bin" lists no children, so the recursive call returns
                    // "". The entry is then copied as a file to toPath/a.bin.
                    String contents = copyAssetsToFiles(context, fromPath + '/' + file,
                            new File(workingFile, file).getPath());
                    //如果子文件目录为空，说明copy该文件
                    if (contents.isEmpty()) {
                        File realFile = new File(workingFile, file);
                        // Existing files are never overwritten, so a file already on disk keeps
                        // its old contents.
                        if (!realFile.exists()) {
                            InputStream is = null;
                            OutputStream os = null;
                            boolean done = false;
                            try {
                                is = context.getAssets().open(fromPath + '/' + file);
                                os = new FileOutputStream(realFile);
                                byte[] buffer = new byte[1024];
                                int length;
                                // read() returns -1 at end of stream, which ends the loop. Each
                                // pass writes only the bytes actually read, up to 1024.
                                while ((length = is.read(buffer)) > 0) {
                                    os.write(buffer, 0, length);
                                }
                                // Closing inside the try block lets a failed flush on close skip
                                // done = true, so the partly written file is then deleted.
                                os.close();
                                os = null;
                                done = true;
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                // Deletes the partial file when reading or writing threw, so a
                                // later call copies it again instead of skipping it as already
                                // present.
                                if (!done) {
                                    realFile.delete();
                                }
                            }
                        }
                    }
                }
                return workingFile.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 确保创建目录
     * @param context 上下文
     * @param path 相对路径
     * @return 返回文件
     */
    public File ensureDir(Context context,String path){
        // The path is resolved under the app cache directory. The mkdirs result is ignored, so the
        // returned File may not exist if creation failed.
        File workingFile = new File(context.getCacheDir(),path);
        if (!workingFile.exists()) {
            workingFile.mkdirs();
        }
        return workingFile;
    }
}
