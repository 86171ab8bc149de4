/*
 * Supplies storage credentials from an OssTokenInfo. OssTokenSubscriber builds one per token
 * response and hands it to the uploader. Each getCredentials call reads the four values from the
 * held token info and wraps them in a new OssCredentials.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.OssTokenInfo;

public class TokenCredentialsAdapter extends CredentialsSource {

    private OssTokenInfo tokenInfo;

    public TokenCredentialsAdapter(OssTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    @Override
    public OssCredentials getCredentials() {
        String accessKeyId = tokenInfo.getAccessKeyId();
        String accessKeySecret = tokenInfo.getAccessKeySecret();
        String securityToken = tokenInfo.getSecurityToken();
        String expiration = tokenInfo.getExpiration();
        return new OssCredentials(accessKeyId, accessKeySecret, securityToken, expiration);
    }

}
