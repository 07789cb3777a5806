/*
 * Wraps a response body so that reading it reports download progress. Type and length come from
 * the wrapped body, and source() returns a buffered source over a counting wrapper that calls the
 * callback after each read.
 */
package com.torderel.commonlib.network.response;

import com.torderel.commonlib.network.callback.IFileProgressCallBack;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 *  文件下载 ResponseBody 的包装类，
 */
public final class FileDownloadResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final IFileProgressCallBack progressCallBack;

    public FileDownloadResponseBody(ResponseBody delegate, IFileProgressCallBack progressCallBack, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the callback is replaced with null, which turns progress
        // reporting off.
        this(delegate, (mask & 2) != 0 ? null : progressCallBack);
    }

    public FileDownloadResponseBody(ResponseBody delegate, IFileProgressCallBack progressCallBack) {
        this.delegate = delegate;
        this.progressCallBack = progressCallBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {

        // 封装  Source
        ForwardingSource forwardingSource = new ForwardingSource(delegate.source()) {
            // Each call to source() builds a new wrapper, so the count starts again from zero.
            private long currentReadSize = 0L;

            /**
             *
             * @param sink 该 sink 已包含本次读到的内容
             * @param byteCount   本次 read 到的长度
             */
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readSize = super.read(sink, byteCount);

                // A read returns -1 at end of stream; skipping non-positive results keeps that
                // from lowering the count or sending a spurious update.
                if (readSize > 0) {
                    currentReadSize += readSize;
                    if (progressCallBack != null) {
                        // The total is asked of the delegate on every read and may be -1 when the
                        // length is unknown.
                        progressCallBack.progressUpdate(currentReadSize, contentLength());
                    }
                }
                return readSize;
            }
        };

        return Okio.buffer(forwardingSource);
    }
}
