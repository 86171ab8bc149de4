/*
 * Handles a bike-list reply for BikeMapPresenter. It hides the loading state on the MapActivity's
 * float fragment, redraws or clears the bike markers, and passes the reply's type to the view's
 * bike tip.
 */
package unnamed;

import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;

class BikeListSubscriber extends ResultSubscriber<BikeListBean> {
        final BikeMapPresenter presenter;

        BikeListSubscriber(BikeMapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BikeListBean bikeListBean) {
            ((MapActivity)presenter.view.getContext()).floatFragment.dismissLoading();
            // A null list only clears the old markers. A non-null list, even an empty one, goes
            // through showMobiles, which clears them first.
            if (bikeListBean.getMobiles() != null) {
                presenter.showMobiles(bikeListBean.getMobiles());

                // An empty list replaces the server's type with 2 before showBikeTip reads it.
                if (bikeListBean.getMobiles().size() <= 0) {
                    bikeListBean.setType(2);
                }
            } else {
                presenter.clearMarkers();
            }
            presenter.view.showBikeTip(bikeListBean.getType());
        }

        @Override
        public void onFailure(String message) {
            ((MapActivity)presenter.view.getContext()).floatFragment.dismissLoading();
        }
    }
