/*
 * Uploads a list of images to OSS and keeps a token and an uploader between calls. upload first
 * checks the held token's expiration. If a refresh is needed, it requests a new token on an io
 * thread and passes this manager, the images and the subscriber to OssTokenSubscriber on the main
 * thread. Otherwise uploadAll sends each image through the current uploader. createUploader builds
 * the client for a token's endpoint and bucket, and tokenInfo and uploader are the shared state
 * that later calls depend on.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.welvanex.accountlibrary.bean.OssTokenInfo;
import com.welvanex.accountlibrary.bean.PostImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared entry for image uploads: keeps the current OSS token and the uploader built for it, and
 * fetches a new token first when needed.
 */
public class OssUploadManager {

    /**
     * Only the first call's context is kept. Later calls return the same instance whatever context
     * they pass.
     */
    private static OssUploadManager instance;
    private Context context;
    private OssApiClient ossApi;

    /**
     * Package-visible so other code in this package can replace it; needsTokenRefresh reads only
     * its expiration string.
     */
    OssTokenInfo tokenInfo;
    /**
     * uploadAll calls this directly, so it must be assigned whenever tokenInfo holds an unexpired
     * token.
     */
    OssImageUploader uploader;

    private OssUploadManager(Context context) {
        this.context = context;
        ossApi = new OssApiClient();
    }

    public static OssUploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OssUploadManager.class) {
                instance = new OssUploadManager(context);
            }
        }
        return instance;
    }

    /**
     * Fetches a token first when none is held or it has expired. Otherwise it uploads straight
     * away with the uploader built for the current token.
     */
    public void upload(List<PostImage> images, Subscriber<PostImage> subscriber) {
        if (needsTokenRefresh()) {
            Logger.log("OssUploadImage", new Object[]{"begin getting oss token."});
            fetchTokenThenUpload(images, subscriber);
        } else {
            Logger.log("OssUploadImage", new Object[]{"begin uploading images."});
            uploadAll(images, subscriber);
        }
    }

    /**
     * The index follows the millisecond time with no separator. For example, prefix "portrait/",
     * time 1234 and index 0 give "portrait/12340.png".
     */
    public String generateObjectName(String prefix, int index) {
        return prefix + Calendar.getInstance().getTimeInMillis() + index + ".png";
    }

    private boolean needsTokenRefresh() {
        // Starts true, so a missing token or an unparseable expiration both lead to a refresh.
        boolean needsTokenRefresh = true;
        if (tokenInfo != null) {
            String expiration = tokenInfo.getExpiration();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The trailing 'Z' is matched as a literal, so the zone must be set to GMT explicitly.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date exptime = sdf.parse(expiration);
                // Date.compareTo returns -1 only when the expiry is strictly before now. A token
                // expiring this very millisecond still counts as valid.
                needsTokenRefresh = -1 == exptime.compareTo(new Date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return needsTokenRefresh;
    }

    private void fetchTokenThenUpload(List<PostImage> images, @Nullable Subscriber<PostImage> subscriber) {
        // The token request runs on an io thread and its result arrives on the main thread; the
        // subscriber passed on here may be null.
        ossApi.getOssToken(RequestParams.commonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OssTokenSubscriber(this, subscriber, images));
    }

    /**
     * Timeouts are 15000 ms, with at most 5 concurrent requests and 2 retries per failed request.
     */
    OssImageUploader createUploader(String endpoint, String bucketName, CredentialsProvider credentialsProvider) {
        OssClientConfig config = new OssClientConfig();
        config.setConnectionTimeout(15000);
        config.setSocketTimeout(15000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        // The client gets the context kept from the first getInstance call.
        OssClient ossClient = new OssClient(context, endpoint, credentialsProvider, config);
        return new OssImageUploader(ossClient, bucketName);
    }

    /**
     * Needs the uploader field set by the token handler. Each image gets its own upload call, and
     * all of them share one subscriber.
     */
    void uploadAll(List<PostImage> images, Subscriber<PostImage> subscriber) {
        // Uploads are started one after another without waiting for each other; an empty list
        // starts none and makes no call on the subscriber from here.
        for (PostImage item : images) {
            Logger.log("OssUploadImage", new Object[]{"item.urlPath is " + item.getRemoteUrl()});
            uploader.uploadImage(item, subscriber);
        }
    }

}
