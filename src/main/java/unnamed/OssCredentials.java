package unnamed;

/**
 * A temporary OSS credential: access key pair, security token and its expiration.
 */
public class OssCredentials {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String expiration;

    public OssCredentials(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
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

    public String getExpiration() {
        return expiration;
    }
}
