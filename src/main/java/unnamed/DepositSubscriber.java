/*
 * Receives the unwrapped DepositInfo for DepositPresenter and, on success, tells the presenter's
 * view that loading finished. The info itself is not passed on.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.DepositInfo;

class DepositSubscriber extends ResultSubscriber<DepositInfo> {

    final DepositPresenter presenter;

    DepositSubscriber(DepositPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DepositInfo depositInfo) {
        presenter.view.onDepositLoaded();
    }

    @Override
    public void onFailure(String msg) {

    }

}
