/*
 * Immutable holder of the three values OssClient needs to sign a request.
 */
package unnamed;

/**
 * A temporary OSS credential: access key pair and security token (the expiration is not kept).
 */
public class OssCredentials {
    private final String accessKeyId;
    private final String accessKeySecret;
    /**
     * May be null; OssClient then sends no x-oss-security-token header and leaves it out of the
     * signed string.
     */
    private final String securityToken;

    public OssCredentials(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
