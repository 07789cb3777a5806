/*
 * Handles UserAuth.login with exactly the steps of ToLoginHandler; only the module name differs.
 * Its private MODULE_NAME hides the parent's public constant rather than replacing it.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

public final class UserAuthLoginHandler extends ToLoginHandler {
    private static final String MODULE_NAME = "UserAuth.login";
    public static final UserAuthLoginHandler.Companion Companion = new UserAuthLoginHandler.Companion();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public UserAuthLoginHandler(Application application) {
        super(application);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
