/*
 * Runs LogoutHandler's request handling under the module name UserAuth.logout; nothing else is
 * overridden.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

public class UserAuthLogoutHandler extends LogoutHandler {
    public UserAuthLogoutHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return "UserAuth.logout";
    }
}
