/*
 * Confirm handler for the close-bike dialog on RideOverActivity. It shows the closing message,
 * stops the presenter's polling, then starts a trace query over the route detail's points.
 */
package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.ui.activity.RideOverActivity;

public class RideOverCallback implements CloseBikeDialogs.OnConfirmListener {
    final RideOverActivity activity;

    public RideOverCallback(RideOverActivity rideOverActivity) {
        this.activity = rideOverActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.showError(R.string.map_bike_close_ing);
        this.activity.presenter.stopPolling();
        RideOverActivity.startTraceQuery(this.activity, this.activity.routeDetail.getRoutePoints());
    }
}
