/*
 * Plain public-field response whose result code is the string "1" on success.
 */
package com.torderel.openplatform.network.model;

public class StatResponse {
    public static final String RESULT_CODE_SUCCESS = "1";
    public String errorCode;
    public String errorDesc;
    public String resultCode;
}
