/*
 * Title bar controls a host offers: presence, bar and back-button visibility, and back enabling.
 */
package com.torderel.minicashbox.webview;

/**
 * 方法有：是否显示标题栏、设置标题栏可见、设置返回按钮可见、设置是否可以返回
 */
public interface ITitlebar {

    boolean hasTitleBar();

    void setTitleBarVisible(boolean visible);

    void setTitleBarBackBtnVisible(boolean visible);

    void setBackEnable(boolean enable);
}
