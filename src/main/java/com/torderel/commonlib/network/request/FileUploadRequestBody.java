/*
 * Wraps another request body to report upload progress. Type and length come from the wrapped
 * body, and writing goes through a counting sink that calls the callback after each chunk reaches
 * the real sink.
 */
package com.torderel.commonlib.network.request;

import com.torderel.commonlib.network.callback.IFileProgressCallBack;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class FileUploadRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final IFileProgressCallBack progressCallBack;

    public FileUploadRequestBody(RequestBody delegate, IFileProgressCallBack progressCallBack, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the callback argument is discarded and null is used, so no
        // progress is reported.
        this(delegate, (mask & 2) != 0 ? null : progressCallBack);
    }

    /**
     * 构造器
     *
     * @param delegate       原 requestBody 对象
     * @param progressCallBack 进度回调
     */
    public FileUploadRequestBody(RequestBody delegate, IFileProgressCallBack progressCallBack) {
        this.delegate = delegate;
        this.progressCallBack = progressCallBack;
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // 记录当前写入到 sink 的长度
        BufferedSink wrapSink = Okio.buffer(new ForwardingSink(sink) {
            private long currentWriteSize = 0L;
            // Read once, when the counting sink is built; OkHttp bodies report -1 for an unknown
            // length, and that value is passed on as the total.
            private long totalSize = contentLength();

            /**
             *
             * @param source     和原参数 source 保持一致
             * @param byteCount  本次 write 到 Sink 的 byteCount 大小
             * @throws IOException
             */
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counting happens only after the write returns, so a failed write is not reported
                // as progress.
                super.write(source, byteCount);
                currentWriteSize += byteCount;
                if (progressCallBack != null) {
                    progressCallBack.progressUpdate(currentWriteSize, totalSize);
                }
            }
        });

        this.delegate.writeTo(wrapSink);
        // The buffered wrapper may still hold bytes after the delegate finishes; flushing pushes
        // them through the counting sink so the last progress update is sent.
        wrapSink.flush();
    }
}
