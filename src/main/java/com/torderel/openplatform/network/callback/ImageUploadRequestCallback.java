/*
 * Handles image upload requests with every hook left empty, pinning ImageUploadResponse as the
 * model class.
 */
package com.torderel.openplatform.network.callback;

import com.torderel.openplatform.network.model.ImageUploadResponse;

public class ImageUploadRequestCallback extends BaseHttpRequestCallback<ImageUploadResponse> {
    /**
     * Returns the class directly instead of using the base reflection. A further subclass would
     * have a non-parameterized superclass, so the reflection would give Object.class.
     */
    @Override
    public Class getModelClazz() {
        return ImageUploadResponse.class;
    }

    @Override
    public void onSuccess(ImageUploadResponse resultInfo) {

    }

    @Override
    public void onFailed(ImageUploadResponse data) {
    }

    @Override
    public void onLoginTimeOut(ImageUploadResponse data) {
    }

    @Override
    public void onException(int state, String errorTxt) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onReceive(String responseStr) {
    }

    @Override
    public void onFinish() {

    }
}
