/*
 * Uploads a byte array as one object with a single signed PUT. The constructor normalises the
 * endpoint and builds an okhttp client whose timeouts come from OssClientConfig. putObject gets
 * credentials, computes Content-MD5, Date and the optional x-oss headers, and signs a string built
 * from them with HMAC-SHA1. It then executes the request with retries. The request is built once,
 * so every retry carries the same Date and signature.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

/**
 * Stand-in for the Aliyun OSS Android client (OSSClient), whose service can't be had here: a small
 * working uploader that PUTs the object bytes with okhttp to {endpoint}/{bucket}/{objectKey}, signed
 * the OSS way ("Authorization: OSS accessKeyId:signature", x-oss-security-token) with the STS
 * credentials of the token the app's server hands out; the endpoint comes from that token reply.
 */
public class OssClient {
    private final String endpoint;
    private final CredentialsProvider credentialsProvider;
    private final OssClientConfig config;
    private final OkHttpClient httpClient;

    public OssClient(Context context, String endpoint, CredentialsProvider credentialsProvider, OssClientConfig config) {
        // Endpoints without a scheme (e.g. "oss-cn-hangzhou.aliyuncs.com") are taken as http.
        String url = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.credentialsProvider = credentialsProvider;
        this.config = config;
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(config.getMaxConcurrentRequest());
        httpClient = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Uploads data as bucketName/objectKey (blocking). callbackParams (callbackUrl, callbackBody),
     * when given, go in the x-oss-callback header. Failed attempts (I/O error or 5xx) are retried
     * up to maxErrorRetry times; returns the reply body, throws on failure.
     */
    public String putObject(String bucketName, String objectKey, byte[] data, Map<String, String> callbackParams)
            throws IOException {
        // Credentials are requested on every upload, so the provider decides when to refresh them.
        OssCredentials credentials = credentialsProvider.getCredentials();
        // The type is guessed from the key's extension, for example .jpg gives image/jpeg. The
        // same value goes into the signed string and into the body's Content-Type, and the two
        // must match for the signature to verify.
        String contentType = URLConnection.guessContentTypeFromName(objectKey);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        String contentMd5 = ByteString.of(data).md5().base64();
        // The HTTP date format in GMT; Locale.US keeps day and month names in English whatever the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        Request.Builder builder = new Request.Builder()
                .url(endpoint + "/" + bucketName + "/" + objectKey)
                .header("Content-MD5", contentMd5)
                .header("Date", date);
        // Canonicalized x-oss-* headers, sorted by name, as the OSS signature wants them.
        StringBuilder ossHeaders = new StringBuilder();
        if (callbackParams != null) {
            // The parameters become a JSON object, then base64 of its UTF-8 bytes; that exact
            // string is both sent and signed.
            String callback = ByteString.encodeUtf8(new JSONObject(callbackParams).toString()).base64();
            builder.header("x-oss-callback", callback);
            ossHeaders.append("x-oss-callback:").append(callback).append('\n');
        }
        if (credentials.getSecurityToken() != null) {
            builder.header("x-oss-security-token", credentials.getSecurityToken());
            ossHeaders.append("x-oss-security-token:").append(credentials.getSecurityToken()).append('\n');
        }
        // The signed string is verb, MD5, type and date on separate lines, then the x-oss lines,
        // then /bucket/key. With only a token this gives "PUT", MD5, type, date,
        // "x-oss-security-token:T", "/bucket/key".
        String stringToSign = "PUT\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n" + ossHeaders
                + "/" + bucketName + "/" + objectKey;
        builder.header("Authorization", "OSS " + credentials.getAccessKeyId() + ":"
                + sign(credentials.getAccessKeySecret(), stringToSign));
        Request request = builder.put(RequestBody.create(MediaType.parse(contentType), data)).build();

        IOException failure = null;
        // With maxErrorRetry 2 there are up to three attempts. A 4xx reply stops at once, while a
        // 5xx reply or an I/O error retries immediately, with no pause.
        for (int attempt = 0; attempt <= config.getMaxErrorRetry(); attempt++) {
            try (Response response = httpClient.newCall(request).execute()) {
                // The body is read before the status check so its text can go into the failure
                // message.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    return body;
                }
                failure = new IOException("OSS upload failed: HTTP " + response.code() + " " + body);
                if (response.code() < 500) {
                    break;
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        // Throws the last failure seen, either the HTTP status error or the I/O exception.
        throw failure;
    }

    private static String sign(String secret, String stringToSign) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key is the secret's UTF-8 bytes; the result is the base64 of the 20-byte SHA-1
            // MAC.
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            return ByteString.of(mac.doFinal(stringToSign.getBytes("UTF-8"))).base64();
        } catch (java.security.GeneralSecurityException e) {
            // Crypto setup errors are wrapped, so callers only have to handle IOException.
            throw new IOException(e);
        }
    }
}
