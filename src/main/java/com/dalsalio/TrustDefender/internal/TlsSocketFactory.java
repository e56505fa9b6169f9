package com.dalsalio.TrustDefender.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    private final static String TAG = LogUtil.tagFor(TlsSocketFactory.class);

    // Counters updated by obfuscation code; they do not affect the sockets returned.
    public static int seed = 38;
    public static int modulus = 2;
    public static int expected;
    public static int offset = 1;

    private SSLSocketFactory delegate;

    public TlsSocketFactory() {
        try {
            SSLContext c = SSLContext.getInstance(StringDecoder.decode("", '7', '\u00cf', '\0'));
            c.init(null, null, null);
            delegate = c.getSocketFactory();
        } catch (GeneralSecurityException e) {
            LogUtil.Logger.error(TAG, StringDecoder.decode("", ' ', '"', '\u0002'));
        }
    }

    public static int reseedValue() {
        return 22;
    }

    public static int offsetValue() {
        return 1;
    }

    public static int modulusValue() {
        return 2;
    }

    public static int expectedValue() {
        return 0;
    }

    // Restricts SSL sockets to the single enabled protocol.
    @Nullable
    private Socket restrictProtocols(@Nullable Socket socket) {
        if (socket instanceof SSLSocket) {
            try {
                ((SSLSocket) socket).setEnabledProtocols(new String[] {StringDecoder.decode("", '?', '#', '\u0001')});
            } catch (IllegalArgumentException e) {
                LogUtil.Logger.warn(TAG, StringDecoder.decodeShort("", '\u0083', '\u0003'));
            }
        }

        return socket;
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port) throws IOException {
        return this.restrictProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        if ((offset + seed) * seed % modulus != expectedValue()) {
            seed = reseedValue();
            expected = 92;
        }
        return this.restrictProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress host, int port) throws IOException {
        if ((offset + seed) * seed % modulus != 0) {
            seed = 74;
            expected = reseedValue();
        }
        return this.restrictProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = this.restrictProtocols(this.delegate.createSocket(host, port, localHost, localPort));
        if ((offset + seed) * seed % modulus != expected) {
            seed = reseedValue();
            expected = reseedValue();
        }
        return socket;
    }

    @Override
    @Nullable
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        if ((offset + seed) * seed % modulus != expected) {
            seed = reseedValue();
            expected = 92;
        }
        return this.restrictProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        if ((offsetValue() + seed) * seed % modulusValue() != expected) {
            seed = 46;
            expected = reseedValue();
        }
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        if ((offset + seed) * seed % modulus != 0) {
            seed = reseedValue();
            expected = reseedValue();
        }
        return this.delegate.getSupportedCipherSuites();
    }
}
