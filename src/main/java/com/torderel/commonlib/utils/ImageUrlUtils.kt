/*
 * Provides static helpers that show remote images in views and put image bytes into local storage.
 * loadNetUrlToView turns its arguments into ImageLoaderOptions and hands the built options to
 * ImageLoaderManager. mapBitmapToByteArray reads a whole HTTP response into memory. The two
 * download functions write a file into the app's external Pictures directory and, when asked, pass
 * it to saveImageToGallery, which copies it into MediaStore; decoding runs on Dispatchers.Default
 * and the gallery copy runs on Dispatchers.IO.
 */
package com.torderel.commonlib.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions
import com.torderel.commonlib.imageframework.options.Priority
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.utils.OkHttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 *
 * 转换，下载图片的一些操作
 *
 */
class ImageUrlUtils {
    companion object {
        /**
         * 加载网络图片并按[ImageView]scaleType显示图片， 也可以不设置正常显示图片
         */
        fun loadNetUrlToView(
            view : View,
            url : String?,
            scaleType : ImageView.ScaleType = ImageView.ScaleType.FIT_XY, //目标scaleType,设置默认FIT XY
            placeHolderResId : Int? = null,//加载等待图片
            errorResId : Int? = null,//加载失败图片
            priority : Priority? = null,//优先级
            isCircle : Boolean = false,
            radius : Int = 0,//加载圆角矩形
            destResId : Int? = null,//默认加载destResId R.drawable......
            isGif : Boolean = true,
            errorScaleType : ImageView.ScaleType = ImageView.ScaleType.FIT_XY
        ) {
            // The image source is chosen in order: a non-blank url, then destResId, otherwise an
            // empty URL. The error scale type is set only together with errorResId, and the radius
            // is set only when it is positive.
            ImageLoaderOptions.Builder()
                .setView(view).setDestScaleType(scaleType).setIsGif(isGif)
                .setPriority(priority).setIsCircle(isCircle)
                .apply { if (!url.isNullOrBlank()) setDestNetUrl(url) else if (destResId != null) setDestResId(destResId) else setDestNetUrl("") }
                .apply { placeHolderResId?.apply { setPlaceHolderResId(this) } }
                .apply { errorResId?.apply { setErrorResId(this); setErrorScaleType(errorScaleType) } }
                .apply { if (radius > 0) setImageRadius(radius) }
                .builder().apply { ImageLoaderManager.showImage(this) }
        }

        /**
         * This is a blocking call and throws on a malformed URL or an I/O failure, since nothing
         * here catches them. The response is copied in 2048-byte chunks until read returns -1.
         */
        fun mapBitmapToByteArray(urlParams : String) : ByteArray? {
            (URL(urlParams).openConnection() as? HttpURLConnection)?.apply {
            requestMethod = "GET"
            // This limits only connecting; reads keep the connection's default timeout.
            connectTimeout = 4000
            try {
                val inputStream = this.inputStream
                val baos = ByteArrayOutputStream()
                val buffer = ByteArray(2048)
                var len = 0
                while (true) {
                    /*先从输入流inputStream中读取东西到buffer，如果读取到了-1，说明读完了，直接跳出*/
                    len = inputStream.read(buffer)
                    if (len == -1) {
                        break
                    }
                    baos.write(buffer, 0, len)
                }
                inputStream.close()//读完记得关闭
                return baos.toByteArray()
            } finally {
                // Runs on both the normal return and a thrown exception.
                disconnect()
            }
            }
            // Reached only when the opened connection is not an HttpURLConnection, for example
            // with a non-HTTP scheme.
            return null
        }

        @Keep
        class DownloadBase64ImageResult(val saveFile : File? , val saveToGalleryResult : Boolean)

        /**
         * Accepts either raw Base64 or a data URL, and names the file after the current time in
         * milliseconds with a .png suffix.
         */
        suspend fun downloadBase64Image(context : Context, imgData : String, saveToGallery : Boolean = false) : DownloadBase64ImageResult {
            return withContext(Dispatchers.Default) {
                val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val saveFile = path!!.combine("${System.currentTimeMillis()}.png")
                var result = false
                try {
                    // For "data:image/png;base64,XYZ" only "XYZ" is decoded; input with no comma
                    // makes index 1 throw, which the catch below handles.
                    val formatImgData = if (imgData.startsWith("data:image")) {
                        val base64Data = imgData.split(",")[1]
                        Base64.decode(base64Data, Base64.DEFAULT)
                    } else {
                        Base64.decode(imgData, Base64.DEFAULT)
                    }
                    // Any decodable format is re-encoded as PNG. Undecodable bytes make
                    // decodeByteArray return null, so the compress call throws and lands in the
                    // catch.
                    result = BitmapFactory.decodeByteArray(formatImgData, 0, formatImgData.size)
                        .compress(Bitmap.CompressFormat.PNG, 100, saveFile.outputStream())
                    // A failed compress returns no file, even if some bytes were written.
                    if (!result) return@withContext DownloadBase64ImageResult(null, false)
                    if (saveToGallery) {
                        result = saveImageToGallery(context, saveFile)
                        Log.debug("保存到相册结果 : $result")
                    }
                } catch (e : Exception) {
                    Log.error(e.message, e)
                    // 出错时仅在已写入内容的情况下返回文件
                    return@withContext DownloadBase64ImageResult(
                        if (saveFile.exists() && saveFile.length() > 0L) saveFile else null, false)
                }
                // saveToGalleryResult is true only when the gallery copy was asked for and made.
                return@withContext DownloadBase64ImageResult(saveFile, saveToGallery && result)
            }
        }

        /**
         * 下载图片
         */
        suspend fun downloadImage(context : Context, url : String?, saveToGallery : Boolean = false) : File? {
            // A null or blank url returns null before any I/O is done.
            if (url.isNullOrBlank()) return null
            // Uri decodes the segment and File(...).name keeps only its last component, so
            // "/a/..%2Fimg.png" yields "img.png".
            var imageName = Uri.parse(url).lastPathSegment?.let { File(it).name }
            // "." and ".." would name a directory rather than a file, so they are replaced by a
            // timestamped name.
            if (imageName.isNullOrBlank() || imageName == "." || imageName == "..") {
                imageName = "${System.currentTimeMillis()}.png"
            }
            val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val saveFile = path!!.combine(imageName)
            // The file must sit directly inside the Pictures directory once resolved; otherwise
            // nothing is downloaded.
            if (saveFile.canonicalFile.parentFile != path.canonicalFile) return null
            var result = OkHttpUtils.downloadFile(url, saveFile)
            if (!result) return null
            if (!saveToGallery) {
                return saveFile
            }
            // The gallery result is only logged; the downloaded file is returned either way.
            result = saveImageToGallery(context, saveFile)
            Log.debug("保存到相册结果 : $result")
            return saveFile
        }

        /**
         * 保存图片到系统相册
         */
        private suspend fun saveImageToGallery(context : Context, file : File, mimeType : String? = "image/png") : Boolean {
            if (!file.exists()) {
                return false
            }
            return withContext(Dispatchers.IO) {
                try {
                    val relativePath = Environment.DIRECTORY_PICTURES + "/" + context.packageName
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    // IS_PENDING set to 1 hides the entry from other apps until it is reset below.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    val resolver = context.contentResolver
                    val u = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ?: return@withContext false
                    val source = file.source().buffer()
                    val sink = (resolver.openOutputStream(u) ?: return@withContext false).sink().buffer()
                    val result = OkHttpUtils.copyFile(source, sink)
                    // The values are cleared so that the update changes only IS_PENDING.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(u, values, null, null)
                    return@withContext result
                } catch (e : Exception) {
                    Log.error(e.message, e)
                    return@withContext false
                }
            }
        }
    }
}
