/*
 * Single-method interface that returns the OssCredentials requests are signed with.
 */
package unnamed;

/**
 * Source of the credentials the OSS client signs its requests with.
 */
public interface CredentialsProvider {
    OssCredentials getCredentials();
}
