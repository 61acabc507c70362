// Stand-in for OkHttp's Platform: the JDK's own TLS, logging through java.util.logging.
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Platform {
    public static final int INFO = 4;
    public static final int WARN = 5;
    /**
     * Always this base class, while OkHttp picks an Android, Conscrypt or JDK 9 platform when one
     * fits.
     */
    public static final Platform platform = new Platform();

    /** The protocols' names for ALPN, without http/1.0. */
    public static List alpnProtocolNames(List protocols) {
        List names = new ArrayList();
        for (Object protocol : protocols) {
            if (!"http/1.0".equals(protocol.toString())) {
                names.add(protocol.toString());
            }
        }
        return names;
    }

    public void configureSocket(SSLSocket sslSocket, String hostname, List protocols) {
    }

    public SSLContext createSslContext() {
        try {
            return SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("No TLS provider", e);
        }
    }

    public String getApplicationProtocol(SSLSocket sslSocket) {
        return null;
    }

    /** WARN is a warning, any other level information. */
    public void log(String message, int level, Throwable t) {
        Logger.getLogger(Platform.class.getName()).log(level == WARN ? Level.WARNING : Level.INFO, message, t);
    }
}
