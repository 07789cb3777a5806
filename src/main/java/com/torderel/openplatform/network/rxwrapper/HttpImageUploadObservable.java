/*
 * Uploads one image as a multipart request each time the observable is subscribed. The content
 * comes from the byte array if one is given, otherwise from the file. The response is parsed as
 * ImageUploadV1Response and delivered through RxCallback, which also serves as the subscriber's
 * Disposable.
 */
package com.torderel.openplatform.network.rxwrapper;

import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.HttpFileInputStream;
import com.torderel.openplatform.network.okhttp.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.File;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

public class HttpImageUploadObservable extends Observable<ImageUploadV1Response> {
    private byte[] mFileByte;
    private File mFile;
    private int mTimeout;

    public HttpImageUploadObservable(File file, byte[] bytes, int requestTimeout) {
        this.mFileByte = bytes;
        this.mFile = file;
        this.mTimeout = requestTimeout;
    }

    @Override
    public void subscribeActual(Observer<? super ImageUploadV1Response> observer) {
        RequestParams requestParams = new RequestParams(DataType.MULTIPAR);
        byte[] fileBytes = this.mFileByte;
        // Bytes take precedence: when both bytes and a file are given, the file is ignored.
        if (fileBytes != null) {
            requestParams.put("image", new HttpFileInputStream(new ByteArrayInputStream(fileBytes), "image", fileBytes.length));
        } else {
            File file = this.mFile;
            // With neither input usable, the Rx contract still requires onSubscribe before
            // onError, so an empty Disposable is handed over first.
            if (file == null || !file.exists()) {
                observer.onSubscribe(Disposables.empty());
                observer.onError(new IllegalArgumentException("file or bytes is null"));
                return;
            }
            requestParams.put("image", this.mFile);
        }
        requestParams.put("fileType", "5");
        // false means that on failure the result code is copied from the response status rather
        // than kept as sent; see RxCallback.onFailed.
        RxCallback<ImageUploadV1Response> rxCallback = new RxCallback<>(observer, false, ImageUploadV1Response.class);
        observer.onSubscribe(rxCallback);
        TordeRelHttpRequest.request("upload/v2/image.json", requestParams, rxCallback, this.mTimeout);
    }
}
