/*
 * Receives uploaded images for the avatar: each one emitted is marked selected and handed to
 * PortraitPresenter.updateAvatar. On error it dismisses the loading indicator, which requires the
 * view's context to be a BaseActivity, and then shows a failure toast.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.PostImage;
import com.welvanex.baselibrary.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

/**
 * Subscriber for avatar uploads; each PostImage it receives becomes the new avatar through the
 * owner presenter.
 */
class AvatarUploadSubscriber extends Subscriber {
    final PortraitPresenter owner;
    final List images;

    AvatarUploadSubscriber(PortraitPresenter owner, List images) {
        this.owner = owner;
        this.images = images;
    }

    /**
     * Each item must be a PostImage; any other type throws ClassCastException.
     */
    public void onNext(Object item) {
        handleUploaded((PostImage) item);
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        ((BaseActivity) owner.view.getContext()).dismissLoading();
        Iterator iterator = images.iterator();
        PostImage image;
        while (iterator.hasNext()) {
            image = (PostImage) iterator.next();
            if (image.isSelected()) {
            }
        }
        // The same fixed message is shown whatever the error's cause.
        owner.view.showToastMessage("上传图片失败");
    }

    public void handleUploaded(PostImage image) {
        // The image is marked selected before it is passed on.
        image.setSelected(true);
        // The presenter receives the image already marked selected.
        owner.updateAvatar(image);
    }

}
