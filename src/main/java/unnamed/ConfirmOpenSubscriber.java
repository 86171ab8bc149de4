/*
 * Delivers the confirm-open reply to the unlock view. On success the bike number is stored as the
 * bean's detail before showUnlockSuccess. On failure loading is dismissed and showUnlockFailed is
 * called.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;

class ConfirmOpenSubscriber extends ResultSubscriber<ConfirmOpenBikeBean> {
        final BikeUnlockPresenter presenter;
        final String bikeNo;

        ConfirmOpenSubscriber(BikeUnlockPresenter presenter, String bikeNo) {
            this.presenter = presenter;
            this.bikeNo = bikeNo;
        }

        @Override
        public void onSuccess(ConfirmOpenBikeBean unlockBean) {
            unlockBean.setDetail(bikeNo);
            presenter.view.showUnlockSuccess(unlockBean);
        }

        @Override
        public void onFailure(String message) {
            ((BaseActivity)presenter.view.getContext()).dismissLoading();
            presenter.view.showUnlockFailed();
        }
    }
