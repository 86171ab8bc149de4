package unnamed;

import android.view.View;

import com.welvanex.maplibrary.ui.activity.WalkRouteNaviActivity;

public class WalkNaviClickListener implements View.OnClickListener {
    final WalkRouteNaviActivity activity;

    public WalkNaviClickListener(WalkRouteNaviActivity walkRouteNaviActivity) {
        this.activity = walkRouteNaviActivity;
    }

    @Override
    public void onClick(View view) {
        // Falls back to walkStart when no current point is set, before the ring request.
        if (WalkRouteNaviActivity.getCurrentLocation(this.activity) == null) {
            WalkRouteNaviActivity.setCurrentLocation(this.activity, this.activity.walkStart);
        }
        // The ring request is sent for the bike number, with a WalkNaviRingCallback bound to this
        // listener.
        RingManager.getInstance().requestRing(this.activity.mobile.getBikeNo(), WalkRouteNaviActivity.readCurrentLocation(this.activity).getLatitude(), WalkRouteNaviActivity.fetchCurrentLocation(this.activity).getLongitude(), new WalkNaviRingCallback(this));
    }
}
