/*
 * Carries the result of a QR-code payment request on top of the shared BaseResponse fields: an
 * order number, the QR code and its info, picture links in several sizes, a confirmation code and
 * an error description. It is a plain bean with accessors only.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

public class QrCodePayResponse extends BaseResponse{

	/**
	 * This field is public while the others are private, so it can be read or changed either
	 * directly or through its accessors.
	 */
	public String confirmCode;
	private String orderNo;
	private String picUrl;
	private String qrCode;
	private String qrInfo;
	/**
	 * Two more picture links besides picUrl; nothing here links them to each other.
	 */
	private String bigPicUrl; 
	private String smallPicUrl;
	private String torderelErrorDesc;//错误描述
	
	public String getConfirmCode() {
		return confirmCode;
	}
	public void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getQrInfo() {
		return qrInfo;
	}
	public void setQrInfo(String qrInfo) {
		this.qrInfo = qrInfo;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}
	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}
	public String getSmallPicUrl() {
		return smallPicUrl;
	}
	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}
	public String getTorderelErrorDesc() {
		return torderelErrorDesc;
	}
	public void setTorderelErrorDesc(String torderelErrorDesc) {
		this.torderelErrorDesc = torderelErrorDesc;
	}
}
