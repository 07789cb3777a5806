/*
 * Adapts the upload response to the IBaseResponse contract by mapping success and the error code
 * and text onto the fields inherited from BaseResponse.
 */
package com.torderel.openplatform.network.model;

import com.torderel.commonlib.network.response.IBaseResponse;

public class ImageUploadResponse extends BaseResponse implements IBaseResponse {
    private String imageUrl;

    @Override
    public boolean checkIsSuccessResult() {
        // Either field equal to 1 counts as success. For example, resultCode 0 with status 1
        // returns true, and both at the default 0 return false.
        return getResultCode() == BaseResponse.RESULT_CODE_SUCCESS || getStatus() == BaseResponse.RESULT_CODE_SUCCESS;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String responseErrorCode() {
        return getErrorCode();
    }

    @Override
    public String responseErrorMessage() {
        return getErrorDesc();
    }
}
