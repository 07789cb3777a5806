/*
 * Two static helpers wrap text or a file in an OkHttp RequestBody with a fixed media type. Any
 * file passed in is labelled image/png, whatever its contents.
 */
package com.torderel.cashbox_net_lib_v1.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class RequestBodyUtilsKt {

    private static final String TEXT_MIME_TYPE = "text/plain";
    private static final String IMAGE_MIME_TYPE = "image/png";

    /**
     * 转为 [RequestBody]，方便使用扩展方法进行上传请求
     * */
    public static final RequestBody convertToRequestBody(String text) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(TEXT_MIME_TYPE), text);
        // Throws if create returned null; the string is only the message label for that error.
        Intrinsics.checkNotNullExpressionValue(requestBody, "create(MediaType.parse(TEXT_MIME_TYPE), this)");
        return requestBody;
    }


    /**
     * 转为 [RequestBody]，方便使用扩展方法进行上传请求
     * */
    public static final RequestBody convertToRequestBody(File file) {
        // The body reads from the file when it is written, so the file must still exist then.
        RequestBody requestBody = RequestBody.create(MediaType.parse(IMAGE_MIME_TYPE), file);
        Intrinsics.checkNotNullExpressionValue(requestBody, "create(MediaType.parse(IMAGE_MIME_TYPE), this)");
        return requestBody;
    }
}
