/*
 * Turns a Retrofit result or a thrown error into a success or error wrapper through the shared
 * companion instance. For a 2xx response, the body's own success check via IBaseResponse decides
 * the outcome. A failed status is logged from the error body and mapped to a generic
 * request-failed error. For a throwable, the exception type picks one of three fixed error codes,
 * with a fallback for any other error.
 */
package com.torderel.commonlib.network.response;

import com.torderel.commonlib.logger.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
*  业务返回结果的封装类
 *  泛型 T BaseResponse 的 body 泛型
* */
public abstract class ApiResponse<T> {

    private static final String ERROR_CODE_CONNECT_FAILED = "1001";
    private static final String ERROR_CODE_TIME_OUT = "1002";
    private static final String ERROR_CODE_IO_EXCEPTION = "1003";

    private static final String ERROR_MESSAGE_CONNECT_FAILED = "连接失败";
    private static final String ERROR_MESSAGE_REQUEST_FAILED = "请求后台失败";

    public ApiResponse(DefaultConstructorMarker marker) {
        this();
    }

    protected ApiResponse() {

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

     /**
         * 创建对应的响应封装类
         *
         * @param response Retrofit Response
         * @param <T>      ResponseBody
         */
        public final <T> ApiResponse<T> create(Response<T> response) {
            if (response.isSuccessful()) {
                //网络请求成功

                T responseData = response.body();
                // A null body also fails the instanceof test, so an empty successful response
                // throws here as well.
                IBaseResponse baseResponse = responseData instanceof IBaseResponse ? (IBaseResponse) responseData : null;

                if (baseResponse == null) {
                    throw new IllegalStateException("返回参数需要实现 IBaseResponse 接口");
                }

                if (baseResponse.checkIsSuccessResult()) {
                    //业务操作成功
                    return new ApiSuccessResponse<T>(response);
                } else {
                    //业务操作失败
                    return new ApiErrorResponse<>(
                            baseResponse.responseErrorMessage(),
                            baseResponse.responseErrorCode(),
                            response);
                }
            } else {
                // string() consumes the error body; its text is used only for the log line and is
                // not kept in the result.
                ResponseBody errorBody = response.errorBody();
                String errorContent;
                // The IOException from string() is thrown on through rethrow without wrapping;
                // throwing rethrow's result ends the branch, so errorContent stays definitely
                // assigned.
                try {
                    errorContent = errorBody != null ? errorBody.string() : null;
                } catch (IOException e) {
                    // IOException 不经包装直接抛给调用方
                    throw rethrow(e);
                }
                Log.INSTANCE.error("网络异常:" + errorContent);
                return new ApiErrorResponse<>(ERROR_MESSAGE_REQUEST_FAILED, null, null);
            }
        }

        /**
         * 网络请求出现异常时 创建响应的 response
         */
        public final <T> ApiErrorResponse<T> create(Throwable error) {
            // Order matters: ConnectException and SocketTimeoutException are both IOExceptions, so
            // they are tested before the general IOException case; a SocketTimeoutException yields
            // code "1002" with the connect-failed message.
            if (error instanceof ConnectException) {
                return new ApiErrorResponse<>(ERROR_MESSAGE_CONNECT_FAILED, ERROR_CODE_CONNECT_FAILED, null);
            } else if (error instanceof TimeoutException || error instanceof SocketTimeoutException) {
                return new ApiErrorResponse<>(ERROR_MESSAGE_CONNECT_FAILED, ERROR_CODE_TIME_OUT, null);
            } else if (error instanceof IOException) {
                return new ApiErrorResponse<>(ERROR_MESSAGE_CONNECT_FAILED, ERROR_CODE_IO_EXCEPTION, null);
            } else {
                // The second argument holds the throwable's message, or an empty string when the
                // throwable or its message is null.
                String message = error != null ? error.getMessage() : null;
                return new ApiErrorResponse<>(
                        ERROR_MESSAGE_REQUEST_FAILED,
                        message != null ? message : "",
                        null);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    public static final Companion Companion = new Companion();
}
