/*
 * Holds settlement description entries keyed by string. Each entry has older private fields with
 * accessors, plus two newer public fields without accessors.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.Map;

/**
 * 结算描述接口返回结果
 */
public class SettleDescResponse extends BaseResponse{

	 /**
	  * The getter and setter hand out and store this map itself, not a copy, so changes made by a
	  * caller are seen here; it is null until set.
	  */
	 private Map<String,SettleDescItem> data;

	public Map<String, SettleDescItem> getData() {
		return data;
	}

	public void setData(Map<String, SettleDescItem> data) {
		this.data = data;
	}
/**
 * 结算描述符实体
 *
 */
public class SettleDescItem{
	  /**
	   * 说明输入折扣
	   */
	 private String titleType;
	 /***
	  * 折扣内容描述
	  */
	 private String titleDesc;
	 /**
	  * 引导客户跳转抓换费率
	  */
	 private String redirectUrl;
	    /**
	     * 新版结算弹窗描述结尾
	     */
	 public String titleDescNew;
	    /**
	     * 新版结算页面跳转地址
	     */
	 public String redirectUrlNew;

	/**
	 * Only the three private fields have accessors; titleDescNew and redirectUrlNew are reached
	 * directly.
	 */
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public String getTitleDesc() {
		return titleDesc;
	}
	public String getTitleType() {
		return titleType;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public void setTitleDesc(String titleDesc) {
		this.titleDesc = titleDesc;
	}
	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}

  }
}
