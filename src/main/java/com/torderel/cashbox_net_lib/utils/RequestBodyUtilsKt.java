/*
 * Wraps a file or text into an OkHttp request body. Every file is labelled image/png whatever its
 * contents, and text is labelled text/plain.
 */
package com.torderel.cashbox_net_lib.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBodyUtilsKt {

    private static final String IMAGE_MIME_TYPE = "image/png";
    private static final String TEXT_MIME_TYPE = "text/plain";

    public static final RequestBody convertToRequestBody(File file) {
        return RequestBody.create(MediaType.parse(IMAGE_MIME_TYPE), file);
    }

    public static final RequestBody convertToRequestBody(String text) {
        return RequestBody.create(MediaType.parse(TEXT_MIME_TYPE), text);
    }
}
