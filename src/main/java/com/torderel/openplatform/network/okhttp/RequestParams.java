/*
 * Collects request values and file streams and turns them into an OkHttp body according to the
 * DataType. Plain values go into urlParams and files into fileParams as FileWrapper entries.
 * getRequestBody picks wrapped JSON, raw JSON, multipart or form encoding. toJsonObj gives the
 * wrapper form that serves both as JSON body and as the text HttpTaskHelper signs. Both maps are
 * ConcurrentHashMaps, which reject null keys and values, so the put overloads filter nulls.
 */
package com.torderel.openplatform.network.okhttp;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.util.ContentType;
import com.torderel.openplatform.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {


    /**
     * This key is left out of both the size count and the value comparison in equals.
     */
    public final static String REQUEST_SERIAL_FLAG = "_t";
    /**
     * 是否需要自动把urlParams包装成形如{"requestBody":"...","serviceId":null}的请求体
     * 默认true
     */
    public boolean isNeedAutoAddRequestBody = true;
    /**
     * ConcurrentHashMap throws on a null key, so overloads that check only the value still need a
     * non-null key.
     */
    private ConcurrentHashMap<String, Object> urlParams;
    private ConcurrentHashMap<String, FileWrapper> fileParams;
    private DataType mDataType;


    public RequestParams(DataType type) {
        mDataType = type;
        urlParams = new ConcurrentHashMap<>();
        fileParams = new ConcurrentHashMap<>();
    }

    public void clearMap() {
        urlParams.clear();
        fileParams.clear();
    }

    public DataType getDataType() {
        return mDataType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof RequestParams) {
            RequestParams temp = (RequestParams) obj;
            boolean sameeType = temp.getDataType().equals(mDataType);
            boolean sameParams = false;
            Map<String, Object> otherUrlParams = temp.getUrlParams();
            if (otherUrlParams != null && this.urlParams != null) {
                int originSize = this.urlParams.containsKey(REQUEST_SERIAL_FLAG) ?
                        this.urlParams.size() - 1 : this.urlParams.size();
                int otherSiez = otherUrlParams.containsKey(REQUEST_SERIAL_FLAG) ?
                        otherUrlParams.size() - 1 : otherUrlParams.size();
                sameParams = originSize == otherSiez;
                if (sameParams) {
                    for (Map.Entry<String, Object> entry : otherUrlParams.entrySet()) {
                        if (!REQUEST_SERIAL_FLAG.equals(entry.getKey())) {
                            sameParams = entry.getValue().equals(this.urlParams.get(entry.getKey()));
                            if (!sameParams) {
                                break;
                            }
                        }
                    }
                }
            } else {
                sameParams = true;
            }
            isEqual = sameeType && sameParams;
        }
        return isEqual;
    }

    public RequestBody getRequestBody() {
        RequestBody requestBody = null;
        // URL_JSON sends the toJsonObj wrapper, or the raw map as JSON when
        // isNeedAutoAddRequestBody is false. URL_STAT_DATE_UPLOAD always sends the wrapper.
        if (DataType.URL_JSON == mDataType) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), isNeedAutoAddRequestBody ? toJsonObj().toString() : GsonUtils.toJsonTree(urlParams).toString());
        } else if (DataType.URL_STAT_DATE_UPLOAD == mDataType) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), toJsonObj().toString());
        } else {
            Set<Map.Entry<String, Object>> set = urlParams.entrySet();
            boolean sendMultiPart = false;
            // Each value becomes a text part through String.valueOf, and each file with a stream
            // becomes an IORequestBody part. With no parts the body stays null, and HttpTask then
            // sends a GET.
            if (DataType.MULTIPAR == mDataType || DataType.MULTIPAR_TFS == mDataType) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : set) {
                    multipartBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    sendMultiPart = true;
                }


                for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                    FileWrapper fileWrapper = entry.getValue();
                    if (fileWrapper.inputStream != null) {
                        IORequestBody ioRequestBody = new IORequestBody(fileWrapper.contentType, fileWrapper.fileSize, fileWrapper.inputStream);
                        multipartBuilder.addFormDataPart(entry.getKey(), fileWrapper.getFileName(), ioRequestBody);
                        sendMultiPart = true;
                    }
                }
                if (sendMultiPart) {
                    requestBody = multipartBuilder.build();
                }
            } else {
                // FORM, BODY and any other type are sent as form fields. An empty map gives a null
                // body.
                FormBody.Builder formBuilder = new FormBody.Builder();
                boolean content_not_empty = urlParams.size() > 0;
                if (content_not_empty) {
                    for (Map.Entry<String, Object> entry : set) {
                        formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    requestBody = formBuilder.build();
                }
            }
        }

        return requestBody;
    }


    /**
     * 添加参数。
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void put(String key, String value) {
        // Both the key and the value must pass Util.checkString, or nothing is stored.
        if (Util.checkString(key)
                && Util.checkString(value)) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, Object value) {
        if (value != null) {
            urlParams.put(key, value);
        }

    }

    public void put(String key, Long value) {
        if (value != null) {
            urlParams.put(key, value);
        }

    }

    public void put(String key, Double value) {
        // A null Double becomes the text "null" through String.valueOf before the check. Float and
        // boolean are also stored as text, while Integer and Long stay numbers in the JSON.
        put(key, String.valueOf(value));
    }

    public void put(String key, Float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, Integer value) {
        if (value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, List list) {
        if (list != null) {
            urlParams.put(key, list);
        }
    }

    public void put(String key, File file) {
        // Missing or empty files are skipped.
        if (file == null || !file.exists() || file.length() == 0) {
            return;
        }
        try {
            boolean isPng = false;
            boolean isJpg = false;

            // The type is guessed from the file name. Containing "png" or "PNG" gives PNG, "jpg"
            // or "JPG" gives JPEG, and anything else gives TEXT, so "a.jpeg" is sent as TEXT. The
            // two checks are independent, so a name matching both is stored twice under the same
            // key and the JPEG entry replaces the PNG one.
            if (file.getName().lastIndexOf("png") > 0 || file.getName().lastIndexOf("PNG") > 0) {
                isPng = true;
            }

            if (isPng) {
                // The FileInputStream opened here stays open in fileParams until the multipart
                // body reads it.
                put(key, new HttpFileInputStream(new FileInputStream(file), file.getName(), file.length()), ContentType.PNG);
            }

            if (file.getName().lastIndexOf("jpg") > 0 || file.getName().lastIndexOf("JPG") > 0) {
                isJpg = true;
            }


            if (isJpg) {
                put(key, new HttpFileInputStream(new FileInputStream(file), file.getName(), file.length()), ContentType.JPEG);
            }

            if (!isPng && !isJpg) {
                put(key, new HttpFileInputStream(new FileInputStream(file), file.getName(), file.length()), ContentType.TEXT);
            }


        } catch (FileNotFoundException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public void put(String key, HttpFileInputStream fileInputStream) {
        // Without an explicit type, the stream is sent as PNG.
        put(key, fileInputStream, ContentType.PNG);
    }

    public void put(String key, HttpFileInputStream fileInputStream, ContentType contentType) {
        // The key must pass Util.checkString. A second file under the same key replaces the first.
        if (Util.checkString(key) && fileInputStream != null) {
            fileParams.put(key, new FileWrapper(fileInputStream.getInputStream(), fileInputStream.getName(), contentType, fileInputStream.getFileSize()));
        }
    }

    public Map<String, Object> getUrlParams() {
        return urlParams;
    }


    public JSONObject toJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so "serviceId" does not appear in
            // the result. For example, put("a","1") gives {"requestBody":"{\"a\":\"1\"}"}, where
            // requestBody holds the map's JSON as a string.
            jsonObject.put("serviceId", null);

            if (urlParams != null && !urlParams.isEmpty()) {
                jsonObject.put("requestBody", GsonUtils.toJsonTree(urlParams).toString());
            } else {
                jsonObject.put("requestBody", "");
            }

        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return jsonObject;
    }


    public String toString() {

        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            if (result.length() > 10) {
                result.append("&");
            }

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
            if (result.length() > 10) {
                result.append("&");
            }

            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }
        return result.toString();
    }

    /**
     * Holds what IORequestBody needs for one multipart file part: the stream, its content type and
     * its length.
     */
    public static class FileWrapper {
        InputStream inputStream;
        String fileName;
        ContentType contentType;

        public FileWrapper(InputStream inputStream, String fileName, ContentType contentType, long fileSize) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
            this.fileSize = fileSize;
        }

        private long fileSize;

        public String getFileName() {
            // The fallback name keeps the multipart filename from being null.
            return fileName != null ? fileName : "nofilename";
        }
    }
}
