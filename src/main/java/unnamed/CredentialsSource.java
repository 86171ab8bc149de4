/*
 * Abstract class that declares getCredentials abstract again, leaving each subclass to supply the
 * credentials.
 */
package unnamed;

/**
 * Credentials provider for short-lived (STS) tokens fetched from the app's own server.
 */
public abstract class CredentialsSource implements CredentialsProvider {

    @Override
    public abstract OssCredentials getCredentials();
}
