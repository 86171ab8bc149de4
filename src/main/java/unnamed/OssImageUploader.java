/*
 * Wraps OssClient.putObject in an rx Observable per image. The file is read fully into memory and
 * uploaded on the io scheduler, and the result is relayed to the caller's subscriber on the main
 * thread. For each request the uploader passes itself to OssCallbackParams, and getCallbackUrl
 * reads the callback address this instance was built with.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.PostImage;
import com.welvanex.accountlibrary.controller.Oss.OssCallbackParams;

import java.io.File;
import java.util.concurrent.Callable;

import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads images into one OSS bucket: each image's local file goes up under its remote name
 * (PostImage.getRemoteUrl()), with the server callback parameters of OssCallbackParams.
 */
public class OssImageUploader {
    private final OssClient ossClient;
    private final String bucketName;
    /** Where OSS reports a finished upload to the app's server. */
    private final String callbackUrl;

    public OssImageUploader(OssClient ossClient, String bucketName) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        // Fixed at construction, so a later change to ApiUrls.baseUrl does not reach this
        // instance.
        this.callbackUrl = ApiUrls.baseUrl + "/userappapi/oss/callback";
    }

    public static String getCallbackUrl(OssImageUploader uploader) {
        return uploader.callbackUrl;
    }

    /**
     * Uploads on the io scheduler; the image goes to subscriber.onNext on the main thread, a
     * failure to onError. onCompleted is not sent, because one subscriber serves every image of a
     * batch.
     */
    public void uploadImage(final PostImage image, final Subscriber<PostImage> subscriber) {
        Observable.fromCallable(new Callable<PostImage>() {
            @Override
            public PostImage call() throws Exception {
                byte[] data;
                // The whole image is read into memory because putObject takes a byte array to
                // hash, sign and send.
                try (BufferedSource source = Okio.buffer(Okio.source(new File(image.getPath())))) {
                    data = source.readByteArray();
                }
                ossClient.putObject(bucketName, image.getRemoteUrl(), data, new OssCallbackParams(OssImageUploader.this));
                // The same PostImage is returned so the subscriber can tell which image finished.
                return image;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostImage>() {
                    @Override
                    public void call(PostImage uploaded) {
                        subscriber.onNext(uploaded);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // File read errors and upload errors both arrive here, on the main thread.
                        subscriber.onError(e);
                    }
                });
    }
}
