package unnamed;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.PostImage;
import com.welvanex.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PortraitPresenter implements ErrorAction {

    UserApiClient userApi;
    StringCallback view;
    private OssUploadManager uploader;

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public PortraitPresenter(StringCallback callback) {
        this.view = callback;
        userApi = new UserApiClient();
        // Needs a context from the view when the presenter is built. The uploader is the shared
        // singleton.
        uploader = OssUploadManager.getInstance(view.getContext());
    }

    public void handleError(Throwable e) {

    }


    /**
     * Sends the uploaded image's remote URL as the new avatar. The response goes to
     * AvatarUpdateSubscriber.
     */
    public void updateAvatar(PostImage postImage) {
        String icon = postImage.getRemoteUrl();
        userApi.refreshHeadIcon(RequestParams.portraitParams(icon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarUpdateSubscriber(this, postImage));
    }

    /**
     * The view's context must be a BaseActivity, otherwise the cast throws. The loading indicator
     * shown here is dismissed by AvatarUpdateSubscriber.
     */
    public void uploadImage(String path) {
        ((BaseActivity) view.getContext()).showError(R.string.account_loading_upload_image);
        List<PostImage> images = new ArrayList<>();
        PostImage image = new PostImage(path, 0, false);
        // The remote name is set before the upload so the same URL can later be sent by
        // updateAvatar.
        image.setRemoteUrl(uploader.generateObjectName("portrait/", 0));
        images.add(image);
        uploader.upload(images, new AvatarUploadSubscriber(this, images));
    }

}
