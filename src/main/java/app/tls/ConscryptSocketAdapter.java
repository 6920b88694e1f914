/*
 * Selects Conscrypt TLS handling: a socket matches only when Conscrypt support is present and the
 * socket is a Conscrypt one.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import platform.ConscryptCheck;
import platform.ConscryptPlatform;

public final class ConscryptSocketAdapter implements TlsSocketAdapterFactory {
  @Override
  public final boolean matches(SSLSocket socket) {
      boolean initialized = ConscryptPlatform.initialized;
      // Short-circuits, so isConscrypt is not called when support is missing.
      return ConscryptCheck.isSupported() && Conscrypt.isConscrypt(socket);
  }

  @Override
  public final TlsSocketAdapter create(SSLSocket socket) {
      return new ConscryptTlsSocketAdapter();
  }
}
