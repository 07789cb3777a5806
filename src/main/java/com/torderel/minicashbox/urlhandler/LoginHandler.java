/*
 * Keeps ToLoginHandler's handling unchanged and only registers it under the module name "login".
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

public class LoginHandler extends ToLoginHandler {

    public LoginHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return "login";
    }
}
