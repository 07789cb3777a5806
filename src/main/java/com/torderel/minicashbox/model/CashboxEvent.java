/*
 * Serializable event holding a result code, a source string and a JSON payload, next to broadcast
 * action strings and a result key. The payload is stored as JSON text: setData converts with
 * toString, and getData parses a new JSONObject on every call, so edits to a returned object do
 * not change the event.
 */
package com.torderel.minicashbox.model;

import com.torderel.commonlib.logger.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class CashboxEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Broadcast Action: 接受到服务器通知，更新首页数据，主要是获取首页数据
     */
    public static final String REFRESH_HOMEPAGE_ACTION = "com.torderel.minicashbox.REFRESH_HOMEPAGE";
    /**
     * 通知首页显示通知，首页在需要显示，不显示时，显示通知图片
     */
    public static final String NOTIFICATION_ACTION = "com.torderel.minicashbox.NOTIFICATION";
    /**
     * Broadcast Action: 支付信息动作
     */
    public static final String PAY_RESULT_ACTION = "com.torderel.minicashbox.PAYRESULT";

    /**
     * 结果类型
     */
    public static final String RESULT = "result";
    /**
     * result defaults to 0, so an event whose result was never set does not equal RESULT_OK.
     */
    public static final int RESULT_OK = 1;

    private int result;
    private String payFrom;
    private String data;

    public JSONObject getData() {
        // Any exception while parsing, such as from malformed text, is logged and an empty object
        // is returned, so callers never get null.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return new JSONObject();
        }
    }

    public String getPayFrom() {
        return payFrom;
    }

    public int getResult() {
        return result;
    }

    /**
     * Throws NullPointerException when passed null, because toString is called on the argument.
     */
    public void setData(final JSONObject data) {
        this.data = data.toString();
    }

    public void setPayFrom(final String from) {
        this.payFrom = from;
    }

    public void setResult(final int result) {
        this.result = result;
    }
}
