/*
 * Reuses NavigationSetHandler unchanged for back-key requests; the only difference from the other
 * Nav handlers is the module name.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 设置返回键: Nav.setBack?backEnable=false&backID=..，返回键点击时回调 {"menuClicked": backID}。
 */
public class NavigationBackProxyHandler extends NavigationSetHandler {

    /**
     * Must match the module name in incoming requests; the parent's behaviour is not changed.
     */
    public static final String MODULE_NAME = "Nav.setBack";

    public NavigationBackProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
