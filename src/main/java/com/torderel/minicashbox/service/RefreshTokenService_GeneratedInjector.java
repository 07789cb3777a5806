/*
 * Injection entry point that the service's component implements to set RefreshTokenService's
 * fields.
 */
package com.torderel.minicashbox.service;

public interface RefreshTokenService_GeneratedInjector {
    void injectRefreshTokenService(RefreshTokenService refreshTokenService);
}
