/*
 * A factory that hands out PlainTlsSocketAdapter instances.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import platform.ProviderCheck;
import platform.ProviderPlatform;

public final class PlainSocketAdapter implements TlsSocketAdapterFactory {
  // Touches the provider platform, but never matches a socket.
  @Override
  public final boolean matches(SSLSocket socket) {
      boolean initialized = ProviderPlatform.initialized;
      ProviderCheck.isSupported();
      return false;
  }

  @Override
  public final TlsSocketAdapter create(SSLSocket socket) {
      return new PlainTlsSocketAdapter();
  }
}
