/*
 * Models a network call outcome with two implementations: Success holding data, and Failed holding
 * a code, message, optional data and the Throwable behind it. The interface declares no methods,
 * so a reader must check which class a result is before reading fields. All fields can be changed
 * through setters.
 */
package com.torderel.cashbox_net_lib.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 网络请求结果
 */
public interface Result<T> {

    public static final class Failed<T>
    implements Result<T> {
        
        private String code;
        
        private T data;
        
        private String message;
        
        private Throwable throwsInfo;

        public Failed(String code, String message, T data, Throwable throwsInfo) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.throwsInfo = throwsInfo;
        }

        public final String getCode() {
            return this.code;
        }

        public final T getData() {
            return this.data;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Throwable getThrows() {
            return this.throwsInfo;
        }

        public final void setCode(String str) {
            this.code = str;
        }

        public final void setData(T t) {
            this.data = t;
        }

        public final void setMessage(String str) {
            this.message = str;
        }

        public final void setThrows(Throwable throwsInfo) {
            this.throwsInfo = throwsInfo;
        }

        // 默认参数: mask 第 3 位为 data, 第 4 位为 throwsInfo
        public Failed(String code, String message, Object data, Throwable throwsInfo, int mask, DefaultConstructorMarker marker) {
            // The int acts as flags. With mask 4, data becomes null and throwsInfo is kept; with
            // 12 both become null; with 0 both pass through. The marker is never read.
            this(code, message, (T) ((mask & 4) != 0 ? null : data), (mask & 8) != 0 ? null : throwsInfo);
        }
    }

    public static final class Success<T>
    implements Result<T> {
        
        private T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public final void setData(T t) {
            this.data = t;
        }
    }
}
