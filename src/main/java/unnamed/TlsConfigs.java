/*
 * Builds TLS settings for an HTTP client from optional trusted certificates and an optional BKS
 * client key store. createSslConfig loads both, builds a TLS SSLContext, and returns its socket
 * factory together with the trust manager it was built with. With custom certificates, server
 * chains are checked first against the platform trust store and then against the custom ones;
 * without them the platform's default X509 trust manager is used alone. Loading failures are
 * printed and treated as if that input were absent, while missing algorithms and key-management
 * errors become AssertionErrors.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsConfigs {
    /**
     * certificates may be null or empty, and keyStore or keyStorePass may be null; each of these
     * just leaves that part out. The returned trustManager is the same object installed in the
     * context, so clients that need both can be given the matching pair.
     */
    public static SslConfig createSslConfig(InputStream[] certificates, InputStream keyStore, String keyStorePass) {
        SslConfig sslConfig = new SslConfig();
        try {
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // Null key managers are passed straight to init, which then uses the provider's
            // defaults.
            KeyManager[] keyManagers = loadKeyManagers(keyStore, keyStorePass);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // Custom trust is layered on top of the system trust store rather than replacing
                // it.
                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // Without custom certificates, use the platform's default trust store
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManager = findX509TrustManager(factory.getTrustManagers());
            }
            // A null SecureRandom lets the provider choose its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            // These checked exceptions are rethrown as AssertionError, so callers get an Error
            // rather than a checked exception.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when no certificates are given or when any step fails; otherwise the trust
     * managers built from an in-memory key store holding every given certificate.
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        TrustManager[] managers = null;
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = null;
                try {
                    keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null creates an empty key store that certificates can then be
                    // added to.
                    keyStore.load(null);
                    int index = 0;
                    for (InputStream cert : certificates) {
                        // Each certificate is stored under its index as alias, "0", "1" and so on,
                        // so every entry is distinct.
                        String certificateAlias = Integer.toString(index++);
                        Certificate certificate = certificateFactory.generateCertificate(cert);
                        keyStore.setCertificateEntry(certificateAlias, certificate);

                        try {
                            // A stream is closed right after its certificate is read, and close
                            // failures are ignored.
                            if (cert != null) {
                                cert.close();
                            }
                        } catch (IOException e) {
                        }
                    }

                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    managers = trustManagerFactory.getTrustManagers();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // The outer catch also covers getting the X.509 factory, whose failure likewise
                // leaves the result null.
                e.printStackTrace();
            }
        }

        return managers;
    }

    /**
     * Needs both the stream and the password; the same password opens the BKS store and unlocks
     * its private keys. Returns null if either is missing or any step fails.
     */
    private static KeyManager[] loadKeyManagers(InputStream key, String keyPwd) {
        KeyManager[] managers = null;
        if (key != null && keyPwd != null) {
            try {
                // BKS is the Bouncy Castle key store format; where that type is unavailable a
                // KeyStoreException is caught and the result stays null.
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(key, keyPwd.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, keyPwd.toCharArray());
                managers = kmf.getKeyManagers();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return managers;
    }

    /**
     * Returns the first X509TrustManager in the array, or null if there is none; the array itself
     * must not be null.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager)tm;
            }
        }

        return null;
    }

    /**
     * Checks server chains against the platform trust store first and only turns to the manager
     * built from the given certificates if that store rejects the chain, so a chain passes if
     * either one accepts it.
     */
    static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * The system manager is looked up once here, from a factory initialised with a null key
         * store, which selects the platform's default trust anchors.
         */
        public FallbackTrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore)null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            this.systemTrustManager = TlsConfigs.findX509TrustManager(trustManagers);
            this.fallbackTrustManager = trustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                this.systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // The system manager's exception is discarded; if the fallback also rejects the
                // chain, its exception is the one that reaches the caller.
                this.fallbackTrustManager.checkServerTrusted(chain, authType);
            }

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Delegates to the hostname verifier that HttpsURLConnection uses by default, in a form that
     * can be handed to any client taking a HostnameVerifier.
     */
    public static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostName, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
        }
    }

    /**
     * Holder for the results of createSslConfig; both fields are set together only when it
     * succeeds.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
