/*
 * Unchecked exception carrying an error code and message, plus a small key-value attachment map
 * that is created on the first putAttach.
 */
package com.torderel.minicashbox.business.exception;

import androidx.collection.LruCache;

public class CashboxException extends RuntimeException {
    private int mErrorCode;

    private String mErrorMsg;

    private LruCache<String, Object> mAttachMap;

    /**
     * The error code stays 0 with this constructor.
     */
    public CashboxException(String message) {
        super(message);
        this.mErrorMsg = message;
    }

    public CashboxException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
        this.mErrorMsg = message;
    }

    public Object getAttach(String key) {
        return mAttachMap == null ? null : mAttachMap.get(key);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public synchronized void putAttach(String key, Object value) {
        if (mAttachMap == null) {
            // Capacity of 5 entries: a sixth key evicts the least recently used one. getAttach
            // returns null for every key until the first put.
            mAttachMap = new LruCache<>(5);
        }

        mAttachMap.put(key, value);
    }
}
