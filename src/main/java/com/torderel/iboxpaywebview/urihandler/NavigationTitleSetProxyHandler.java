/*
 * Reuses NavigationSetHandler for title requests, told apart from the back and menu handlers only
 * by its module name.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 设置标题: Nav.setTitle?title=..
 */
public class NavigationTitleSetProxyHandler extends NavigationSetHandler {

    public static final String MODULE_NAME = "Nav.setTitle";

    public NavigationTitleSetProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
