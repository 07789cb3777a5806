/*
 * Immutable holder for an upload's stream, file name and byte size; it never reads or closes the
 * stream itself.
 */
package com.torderel.openplatform.network.okhttp;

import java.io.InputStream;

/**
 * A file to upload: its stream, name and size in bytes.
 */
public class HttpFileInputStream {
    private final InputStream inputStream;
    private final String name;
    /**
     * Size in bytes as given by the caller; nothing here checks it against the stream.
     */
    private final long fileSize;

    public HttpFileInputStream(InputStream inputStream, String name, long fileSize) {
        this.inputStream = inputStream;
        this.name = name;
        this.fileSize = fileSize;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getName() {
        return name;
    }

    public long getFileSize() {
        return fileSize;
    }
}
