/*
 * Platform backed by Conscrypt. buildIfSupported returns an instance only when Conscrypt's engine
 * socket class loads and Conscrypt reports itself available, and as a side effect it turns on
 * engine sockets by default. Contexts use Conscrypt's OpenSSL provider, and sockets that are not
 * Conscrypt's are left untouched.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;
import org.conscrypt.OpenSSLProvider;

public final class ConscryptPlatform
  extends Platform
{
  public static ConscryptPlatform buildIfSupported()
  {
    try
    {
      Class.forName("org.conscrypt.ConscryptEngineSocket");
      if (!Conscrypt.isAvailable()) {
        return null;
      }
      Conscrypt.setUseEngineSocketByDefault(true);
      return new ConscryptPlatform();
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
  
  public static Provider newProvider()
  {
    return new OpenSSLProvider();
  }
  
  @Override
  public final void configureSocket(SSLSocket sslSocket, String hostname, List protocols)
  {
    if (Conscrypt.isConscrypt(sslSocket))
    {
      // Session tickets and the SNI hostname are set only when a hostname is given. ALPN protocols
      // are set in every case, after conversion by Platform.alpnProtocolNames.
      if (hostname != null)
      {
        Conscrypt.setUseSessionTickets(sslSocket, true);
        Conscrypt.setHostname(sslSocket, hostname);
      }
      Conscrypt.setApplicationProtocols(sslSocket, (String[])Platform.alpnProtocolNames(protocols).toArray(new String[0]));
    }
  }
  
  @Override
  public final SSLContext createSslContext()
  {
    try
    {
      // Each call makes a new OpenSSLProvider.
      return SSLContext.getInstance("TLS", newProvider());
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      throw new IllegalStateException("No TLS provider", localNoSuchAlgorithmException);
    }
  }
  
  @Override
  public final String getApplicationProtocol(SSLSocket sslSocket)
  {
    if (Conscrypt.isConscrypt(sslSocket)) {
      return Conscrypt.getApplicationProtocol(sslSocket);
    }
    return null;
  }
}
