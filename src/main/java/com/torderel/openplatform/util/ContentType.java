/*
 * Maps each kind of uploaded file part to the MIME type text that getMimeType returns.
 */
package com.torderel.openplatform.util;

/**
 * Media types of uploaded file parts.
 */
public enum ContentType {
    PNG("image/png"),
    JPEG("image/jpeg"),
    TEXT("text/plain");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
