/*
 * Request failure with the fixed result code 412, carrying the server's failed response.
 */
package com.torderel.openplatform.exception;

import com.torderel.openplatform.network.model.BaseResponse;

public class LoginTimeOutException extends RequestFailedException {

    public LoginTimeOutException(BaseResponse failedResponse) {
        super(412, failedResponse);
    }

}
