/*
 * Selects how RequestParams encodes a request body and which response field holds the result code.
 */
package com.torderel.openplatform.network.okhttp;

public enum  DataType {
    BODY,
    FORM,
    MULTIPAR,
    MULTIPAR_TFS,
    URL_JSON,
    URL_STAT_DATE_UPLOAD

}
