/*
 * Reuses NavigationSetHandler for menu requests; only the module name Nav.setMenu separates it
 * from the other navigation handlers.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 设置菜单: Nav.setMenu?menu=[{"id":..,"title":..}]，点击时回调 {"menuClicked": id}。
 */
public class NavigationMenuProxyHandler extends NavigationSetHandler {

    /**
     * The name requests use to reach this handler.
     */
    public static final String MODULE_NAME = "Nav.setMenu";

    public NavigationMenuProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
