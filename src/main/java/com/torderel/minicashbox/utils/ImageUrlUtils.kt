/*
 * Holds two image helpers. loadNetUrlToView turns its arguments into an ImageLoaderOptions builder
 * and passes the built options to ImageLoaderManager. mapBitmapToByteArray downloads the whole
 * body at a URL into memory with a blocking HTTP GET.
 */
package com.torderel.minicashbox.utils

import android.view.View
import android.widget.ImageView
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions
import com.torderel.commonlib.imageframework.options.Priority
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class ImageUrlUtils {
    companion object {
        fun loadNetUrlToView(
            view: View, netUrl: String?, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY, placeHolderId: Int? = null,
            errorResId: Int? = null, priority: Priority? = null, isCircle: Boolean = false, radiusDp: Int = 0, destResId: Int? = null,
            isGif: Boolean = true, errorScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
        ) {
            val builder = ImageLoaderOptions.Builder().setView(view).setDestScaleType(scaleType).setIsGif(isGif).setPriority(priority)
                .setIsCircle(isCircle)
            // A null or blank URL falls back to destResId; when that is also absent, an empty URL
            // is set.
            if (null != netUrl && !netUrl.isBlank()) {
                builder.setDestNetUrl(netUrl)
            } else {
                if (null != destResId) {
                    builder.setDestResId(destResId)
                } else {
                    builder.setDestNetUrl("")
                }
            }
            if (null != placeHolderId) {
                builder.setPlaceHolderResId(placeHolderId)
            }
            // The error scale type is applied only together with an error resource.
            if (null != errorResId) {
                builder.setErrorResId(errorResId)
                builder.setErrorScaleType(errorScaleType)
            }
            // A radius of zero or less leaves the radius unset.
            if (radiusDp > 0) {
                builder.setImageRadius(radiusDp)
            }

            ImageLoaderManager.showImage(builder.builder())
        }

        /**
         * Does blocking network I/O, so callers keep it off the main thread. A malformed URL
         * throws, a connection that is not HTTP returns null, and read errors propagate.
         */
        fun mapBitmapToByteArray(urlParams: String): ByteArray? {
            val url = URL(urlParams)
            val connection: URLConnection = url.openConnection()
            val httpConnection = connection as? HttpURLConnection ?: return null
            httpConnection.requestMethod = "GET"
            // Only the connect timeout is set, to 4000 ms; no read timeout is set here.
            httpConnection.connectTimeout = 4000
            try {
                val inputStream = httpConnection.inputStream
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(2048)

                var len = 0
                try {
                    // Copies in chunks of up to 2048 bytes until read returns -1; a 5000-byte body
                    // arrives as 2048, 2048 and 904.
                    while ((inputStream.read(buffer).also { len = it }) != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                } finally {
                    inputStream.close()
                }

                return outputStream.toByteArray()
            } finally {
                // Runs on success and on exception, so the connection is always released.
                httpConnection.disconnect()
            }
        }
    }
}
