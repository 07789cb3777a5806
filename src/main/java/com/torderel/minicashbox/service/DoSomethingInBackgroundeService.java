/*
 * Uploads one crash log file from the current version's crash folder, deletes it once the upload
 * succeeds, and then stops the service. The work starts from onCreate, so it runs once each time
 * the service is created. If there is no file to send, the service stops at once. Otherwise it
 * stops in the request's onFinish callback. Binding is not supported.
 */
package com.torderel.minicashbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.DeviceUtil;
import com.torderel.openplatform.util.FileUtil;

import java.io.File;

public class DoSomethingInBackgroundeService extends Service {

    /**
     * Used to build the intents that stop this service.
     */
    public static final Class CLASS_NAME = DoSomethingInBackgroundeService.class;

    private void uploadCrashLog(){
        File uploadFile = null;
        try {
            String appVersionName = DeviceUtil.getAppVersionName(this);
            // The folder is the app file path plus "Crash" plus the version name; for example,
            // version 2.1 gives .../Crash2.1/. Folders for other versions are never looked at.
            File filePath = new File(FileUtil.getFilePath(this).getPath() + File.separator + "Crash" + appVersionName + File.separator);
            if (filePath.exists() && filePath.isDirectory()) {
                File[] files = filePath.listFiles();
                if (files != null && files.length > 0) {
                    // Only the first entry that listFiles returns is sent on each run, and
                    // listFiles does not guarantee any order.
                    uploadFile = files[0];
                }
            }
        } catch (Exception e) {
            // An error while locating the folder leaves uploadFile null, which leads to the early
            // stop below.
            Log.INSTANCE.error(e, e.getMessage());
        }
        // Missing entries and directories are rejected here. If a directory happens to be listed
        // first, the run stops without uploading anything.
        if (uploadFile == null || !uploadFile.isFile()) {
            stopService(new Intent(this, CLASS_NAME));
            return;
        }
        RequestParams requestParams = new RequestParams(DataType.MULTIPAR);
        requestParams.put("log", uploadFile);
        //version_crash_log
        requestParams.put("merchantId", DeviceUtil.getAppVersionName(this) + "_crash_log");
        final File finalUploadFile = uploadFile;
        TordeRelHttpRequest.request("debug_offline.htm", requestParams, new BaseHttpRequestCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                // This is the only place the service is stopped once an upload request has been
                // sent.
                stopService(new Intent(DoSomethingInBackgroundeService.this, CLASS_NAME));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The file is deleted only in onSuccess, so after a failed upload it stays in the
                // folder for a later start.
                if (finalUploadFile.exists()) {
                    boolean delete = finalUploadFile.delete();
                    Log.INSTANCE.debug(String.valueOf(delete));
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 在这里完成你的工作
         */
        uploadCrashLog();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
