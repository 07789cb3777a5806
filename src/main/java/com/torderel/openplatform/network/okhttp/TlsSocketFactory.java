/*
 * Wraps another SSLSocketFactory so that each socket it creates has its enabled TLS protocol
 * versions set to one fixed list before it is returned. Each createSocket overload passes its
 * arguments unchanged to the delegate and runs the result through patch. The cipher suite queries
 * are passed straight to the delegate. The delegate is fixed at construction and shared by all
 * calls.
 */
package com.torderel.openplatform.network.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
    public static final Companion Companion = new Companion();
    /**
     * Passed as-is to setEnabledProtocols, which throws IllegalArgumentException for a version the
     * provider does not support, and that exception would come out of createSocket.
     */
    private static final String[] TLS_ARRAY = {"TLSv1.1", "TLSv1.2", "TLSv1"};
    private final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Only SSLSocket instances are changed; any other Socket the delegate returns comes back
     * untouched.
     */
    private final Socket patch(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_ARRAY);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket createSocket = this.delegate.createSocket(socket, host, port, autoClose);
        return patch(createSocket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port);
        return patch(createSocket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port, localHost, localPort);
        return patch(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port);
        return patch(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        return patch(createSocket);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
