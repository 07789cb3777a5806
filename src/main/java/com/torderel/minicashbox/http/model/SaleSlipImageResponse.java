package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

/**
 * 签名图片接口返回结果
 */
public class SaleSlipImageResponse extends BaseResponse {

	/**
	 * saleSlipKeyOut  签名图片
	 */
	public String saleSlipKeyOut;
}
