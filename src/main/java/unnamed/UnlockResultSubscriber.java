/*
 * Judges each unlock-status reply. Status 0 resets the retry count and builds a bean with the bike
 * code as detail and the order id as title. It then shows that bean as the ride state and stops
 * polling.
 */
package unnamed;

import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.IsunlockBean;

class UnlockResultSubscriber extends ResultSubscriber<IsunlockBean> {
        final BikeUnlockPresenter presenter;
        final String bikeCode;

        UnlockResultSubscriber(BikeUnlockPresenter presenter, String bikeCode) {
            this.presenter = presenter;
            this.bikeCode = bikeCode;
        }

        @Override
        public void onSuccess(IsunlockBean isunlockBean) {
            // Any other status keeps polling running, so the next tick queries again.
            if (isunlockBean.getStatus() == 0) {
                presenter.retryCount = 0;
                ConfirmOpenBikeBean unlockBean = new ConfirmOpenBikeBean();
                unlockBean.setDetail(bikeCode);
                unlockBean.setTitle(isunlockBean.getOrderId());
                presenter.view.showRideState(unlockBean);
                presenter.stopPolling();
            }
        }

        @Override
        public void onFailure(String message) {
            // A failed query ends polling at once and toasts the message.
            presenter.retryCount = 0;
            presenter.stopPolling();
            presenter.view.showToastMessage(message);
        }
    }
