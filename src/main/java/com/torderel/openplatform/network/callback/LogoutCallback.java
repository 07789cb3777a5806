/*
 * A logout outcome is reported through one of these two methods.
 */
package com.torderel.openplatform.network.callback;

public interface LogoutCallback {
    void onLogout();

    void onLogoutFailed();
}
