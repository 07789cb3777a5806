/*
 * OkHttp request body that copies an InputStream straight into the request and reports a media
 * type and length supplied by the caller.
 */
package com.torderel.openplatform.network.okhttp;

import com.torderel.openplatform.util.ContentType;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A multipart file part streamed from an InputStream, which is closed once written.
 */
public class IORequestBody extends RequestBody {
    private final ContentType contentType;
    private final long contentLength;
    private final InputStream inputStream;

    public IORequestBody(ContentType contentType, long contentLength, InputStream inputStream) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.inputStream = inputStream;
    }

    @Override
    public MediaType contentType() {
        // A null ContentType gives a null media type, so no content type is declared for this
        // body.
        return contentType == null ? null : MediaType.parse(contentType.getMimeType());
    }

    @Override
    public long contentLength() {
        // Must equal the number of bytes the stream yields, as OkHttp uses it for the length
        // header.
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Closing the Okio source closes the InputStream, so this body can be written only once.
        try (Source source = Okio.source(inputStream)) {
            sink.writeAll(source);
        }
    }
}
