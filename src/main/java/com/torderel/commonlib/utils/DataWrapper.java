/*
 * A mutable holder for a result that carries data, an error code and an error message. The
 * constructors leave any unset part null, so new DataWrapper(x) has x as its data and no error
 * fields. @Keep stops code shrinking from removing or renaming the class.
 */
package com.torderel.commonlib.utils;

import androidx.annotation.Keep;

@Keep
public final class DataWrapper<T> {
	private T data;
	// errCode和errMsg
	private String errorCode;
	private String errorMessage;

	public DataWrapper() {
		this(null, null,null);
	}

	/**
	 * A result with data and no error.
	 */
	public DataWrapper(T data) {
		this(data, null, null);
	}

	public DataWrapper(T data, String errorCode, String errorMessage) {
		this.data = data;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public T getData() {
		return data;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
