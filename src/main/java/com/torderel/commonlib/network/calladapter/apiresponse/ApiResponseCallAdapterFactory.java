/*
 * Adapts Retrofit methods whose type is Call<ApiResponse<T>>. A suspend method reaches the factory
 * in that form. get checks both generic layers to find T and tells Retrofit to convert the body as
 * T. It then wraps each raw call in ApiResponseCall. The wrapper leaves the network work,
 * cancelling and state to the raw call, and hands every outcome on as a successful Retrofit
 * response carrying an ApiResponse.
 */
package com.torderel.commonlib.network.calladapter.apiresponse;

import com.torderel.commonlib.network.response.ApiResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit method (suspend, or returning Call) declare ApiResponse&lt;T&gt;: every answer,
 * HTTP or business error and failed connection alike, arrives as the ApiResponse that
 * ApiResponse.Companion.create builds, not as an exception.
 */
public final class ApiResponseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories; a bare Call without type
        // arguments is declined as well.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // For Call<ApiResponse<User>>, apiResponseType is ApiResponse<User> and bodyType below is
        // User.
        Type apiResponseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(apiResponseType) != ApiResponse.class || !(apiResponseType instanceof ParameterizedType)) {
            return null;
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) apiResponseType);
        return new CallAdapter<Object, Call<ApiResponse<Object>>>() {
            @Override
            public Type responseType() {
                // The converter parses the body as T rather than as ApiResponse, because the
                // ApiResponse is built here from the converted response.
                return bodyType;
            }

            @Override
            public Call<ApiResponse<Object>> adapt(Call<Object> call) {
                // Each adapted call gets its own wrapper around the raw call that Retrofit made.
                return new ApiResponseCall<>(call);
            }
        };
    }

    private static final class ApiResponseCall<T> implements Call<ApiResponse<T>> {
        private final Call<T> delegate;

        ApiResponseCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<ApiResponse<T>> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    ApiResponse<T> result;
                    try {
                        result = ApiResponse.Companion.create(response);
                    } catch (Exception e) {
                        // A body that is not an IBaseResponse reaches the caller as this exception.
                        callback.onFailure(ApiResponseCall.this, e);
                        return;
                    }
                    callback.onResponse(ApiResponseCall.this, Response.success(result));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // A connection or conversion failure goes to onResponse as a success carrying
                    // the failure ApiResponse, so the caller's onFailure is not used for it.
                    ApiResponse<T> result = ApiResponse.Companion.create(t);
                    callback.onResponse(ApiResponseCall.this, Response.success(result));
                }
            });
        }

        @Override
        public Response<ApiResponse<T>> execute() throws IOException {
            Response<T> response;
            try {
                response = delegate.execute();
            } catch (IOException e) {
                ApiResponse<T> failure = ApiResponse.Companion.create(e);
                return Response.success(failure);
            }
            return Response.success(ApiResponse.Companion.create(response));
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<ApiResponse<T>> clone() {
            // The copy wraps a clone of the raw call, so it can run again on its own.
            return new ApiResponseCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            // The wrapper holds no state except the delegate, so request, timeout, cancel and
            // status all come from it.
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
