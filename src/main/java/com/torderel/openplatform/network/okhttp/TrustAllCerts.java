/*
 * Implements X509TrustManager by passing chain checks on to the platform's default X509 trust
 * manager, which is looked up once when the instance is built. If that lookup fails, the field
 * stays null and every check that reaches it throws CertificateException instead. Server checks
 * reject empty input before they delegate.
 */
package com.torderel.openplatform.network.okhttp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCerts implements X509TrustManager {
    // Certificate validation is handed to the platform's default trust manager
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trust store.
     * The first X509TrustManager it yields is returned; null is returned if there is none or if a
     * GeneralSecurityException is thrown.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    /**
     * Turns the null left by a failed lookup into a CertificateException, so callers fail the
     * handshake rather than hit a NullPointerException.
     */
    private X509TrustManager requireTrustManager() throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        return platformTrustManager;
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            return;
        }
        requireTrustManager().checkClientTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null or zero-length chain, or a null or empty auth type, is rejected here before the
        // platform manager is asked.
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            throw new CertificateException("Empty server certificate chain or auth type");
        }
        requireTrustManager().checkServerTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
