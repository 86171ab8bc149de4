/*
 * Handles the result of the avatar update request made through PortraitPresenter. Both success and
 * error first dismiss the loading indicator through the view's context, which must be a
 * BaseActivity or the cast throws. Success reports the image's path to the view, and an error
 * shows the exception message as a toast.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.PostImage;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.net.RespResult;

import rx.Subscriber;

/**
 * Ends the avatar update by dismissing the loading indicator and reporting back to the view.
 */
class AvatarUpdateSubscriber extends Subscriber {

    final PortraitPresenter presenter;
    final PostImage image;

    AvatarUpdateSubscriber(PortraitPresenter presenter, PostImage image) {
        this.presenter = presenter;
        this.image = image;
    }

    @Override
    public void onNext(Object o) {
        // Items must be RespResult; the response content itself is never read.
        handleResult((RespResult) o);
    }

    /**
     * Nothing to do here, because onNext and onError already end the loading state.
     */
    @Override
    public void onCompleted() {

    }

    /**
     * Hides the loading indicator before showing the error text, which may be null.
     */
    @Override
    public void onError(Throwable e) {
        ((BaseActivity) presenter.view.getContext()).dismissLoading();
        presenter.view.showToastMessage(e.getMessage());
    }

    public void handleResult(RespResult result) {
        ((BaseActivity) presenter.view.getContext()).dismissLoading();
        // Reports the local file path, not the remote URL.
        presenter.view.onString(image.getPath());
    }

}
