/*
 * Loads the deposit state for a DepositView. loadDeposit sends the common request parameters
 * through the shared transformers and hands the result to a DepositSubscriber, which reaches back
 * into this presenter's view. As an ErrorAction, the presenter routes errors to handleError.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseActivity;

public class DepositPresenter implements ErrorAction {

    DepositView view;
    BaseActivity activity;
    DepositApiClient depositApi;

    @Override
    public void call(Object o) {
        // The argument must be a Throwable, or this cast throws ClassCastException.
        handleError((Throwable) o);
    }

    public DepositPresenter(DepositView view) {
        this.view = view;
        depositApi = new DepositApiClient();
    }

    public void loadDeposit() {
        depositApi.getDepositState(RequestParams.commonParams())
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.unwrapResult())
                .subscribe(new DepositSubscriber(this));
    }

    public void handleError(Throwable e) {
    }

}
