/*
 * Shows each route-detail reply on the route view. The ten-second route poll starts only for the
 * first query, which passes autoRefresh true. Poll ticks pass false, so the running timer keeps
 * its schedule instead of restarting.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.welvanex.maplibrary.bean.RouteDetailBean;

class RouteDetailSubscriber extends ResultSubscriber<RouteDetailBean> {
        final RoutePresenter presenter;
        final boolean autoRefresh;

        RouteDetailSubscriber(RoutePresenter presenter, boolean autoRefresh) {
            this.presenter = presenter;
            this.autoRefresh = autoRefresh;
        }

        @Override
        public void onSuccess(RouteDetailBean result) {
            // The coordinates are written back as they come out of an AMap LatLng built from them.
            LatLng latLng = new LatLng(result.getLatitude(), result.getLongitude());
            result.setLatitude(latLng.latitude);
            result.setLongitude(latLng.longitude);
            presenter.view.showRouteDetail(result);
            if (autoRefresh) {
                presenter.startPolling();
            }
        }

        @Override
        public void onFailure(String message) {
            presenter.view.showToastMessage(message);
            // The first query starts polling even when it fails, so later ticks try again.
            if (autoRefresh) {
                presenter.startPolling();
            }
        }
    }
