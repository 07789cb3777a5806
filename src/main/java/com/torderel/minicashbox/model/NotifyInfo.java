/*
 * Serializable holder for three strings: the content to display, a URL used on click, and a
 * content type.
 */
package com.torderel.minicashbox.model;

import java.io.Serializable;

/**
 * 主页通知信息
 */

public class NotifyInfo implements Serializable {


    /**
     * Fixed serial version id keeps stored instances readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String content;
    private String clickUrl;
    /**
     * All three fields start null and are only set through the plain setters below.
     */
    private String contentType;

    public NotifyInfo() {
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setClickUrl(final String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }
}
