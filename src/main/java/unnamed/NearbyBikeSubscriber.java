/*
 * Handles the bike-list reply of a route query. It dismisses the MapActivity float fragment's
 * loading state, redraws or clears the markers, then shows the bike tip for the reply's type.
 */
package unnamed;

import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;

class NearbyBikeSubscriber extends ResultSubscriber<BikeListBean> {
        final BikeMapPresenter presenter;

        NearbyBikeSubscriber(BikeMapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BikeListBean bikeListBean) {
            ((MapActivity)presenter.view.getContext()).floatFragment.dismissLoading();
            // A null list clears the markers. Any non-null list, empty included, is redrawn
            // through showMobiles.
            if (bikeListBean.getMobiles() != null) {
                presenter.showMobiles(bikeListBean.getMobiles());

                // An empty list forces type 2 before showBikeTip reads it.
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
