/*
 * Per-socket TLS contract: support and ALPN checks, reading the selected protocol, and configuring
 * a socket with a hostname and protocol list.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {

    boolean isSupported(SSLSocket sslSocket);

    boolean isAlpnSupported();

    String selectedProtocol(SSLSocket sslSocket);

    void configureTls(
            SSLSocket sslSocket, String hostname, List protocols);
}
