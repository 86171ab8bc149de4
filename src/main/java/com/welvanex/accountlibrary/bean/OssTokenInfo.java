/*
 * Gson-mapped set of temporary storage credentials returned by getOSSToken in APIService: key id,
 * key secret, security token, expiration, bucket name and endpoint. Every field is a String, so
 * expiration is kept exactly as sent and is not parsed into a time.
 */
package com.welvanex.accountlibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OssTokenInfo implements Serializable{

    /**
     * The JSON names use underscores while the Java fields are camelCase. The SerializedName
     * annotations bridge the two, so renaming a field leaves parsing intact, but editing an
     * annotation changes which key is read.
     */
    @SerializedName("access_key_id")
    private String accessKeyId;

    @SerializedName("access_key_secret")
    private String accessKeySecret;

    @SerializedName("security_token")
    private String securityToken;

    @SerializedName("expiration")
    private String expiration;

    @SerializedName("bucket_name")
    private String bucketName;

    @SerializedName("end_point")
    private String endPoint;

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
