/*
 * Row data where titleType, one of the two constants, tells readers whether titleObject is text or
 * an image; content holds the row's text.
 */
package com.torderel.minicashbox.bean;

public class TradeSuccessRecyclerData {
    public static final int TITLE_TYPE_TEXT = 0;
    public static final int TITLE_TYPE_IMAGE = 1;
    public Object titleObject;
    public String content;
    public int titleType;

    public TradeSuccessRecyclerData() {
        super();
    }

    public TradeSuccessRecyclerData(int titleType, Object titleObj, String content) {
        super();
        this.titleType = titleType;
        this.titleObject = titleObj;
        this.content = content;
    }
}
