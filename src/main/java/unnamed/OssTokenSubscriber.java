/*
 * Links the token request to the upload. When the token response arrives, it writes the token info
 * and a newly built uploader into the shared OssUploadManager, then starts uploading the held
 * images with the downstream subscriber. Completion and errors of the token request are forwarded
 * downstream when a downstream subscriber is set, and errors are logged first.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.OssTokenInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.List;

import rx.Subscriber;

class OssTokenSubscriber extends Subscriber {

    final OssUploadManager manager;
    final Subscriber downstream;
    final List images;

    OssTokenSubscriber(OssUploadManager manager, Subscriber subscriber, List images) {
        this.manager = manager;
        this.downstream = subscriber;
        this.images = images;
    }

    @Override
    public void onNext(Object o) {
        // The raw Subscriber receives Object, so the item must be a RespResult carrying
        // OssTokenInfo, or the cast fails.
        handleToken((RespResult<OssTokenInfo>) o);
    }

    @Override
    public void onCompleted() {
        if (downstream != null) {
            downstream.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("OssUploadImage", new Object[]{"getOSSToken error: " + e.getMessage()});
        if (downstream != null) {
            downstream.onError(e);
        }
    }

    public void handleToken(RespResult<OssTokenInfo> result) {
        // The token info is stored first because the credentials adapter and the uploader's
        // endpoint and bucket are read from it, and the uploader is replaced before uploadAll is
        // called.
        manager.tokenInfo = result.getData();
        TokenCredentialsAdapter credentialsSource = new TokenCredentialsAdapter(manager.tokenInfo);
        manager.uploader = manager.createUploader(manager.tokenInfo.getEndPoint(), manager.tokenInfo.getBucketName(), credentialsSource);
        Logger.log("OssUploadImage", new Object[]{"ossTokenInfo is " + manager.tokenInfo.toString()});
        manager.uploadAll(images, downstream);
    }

}
