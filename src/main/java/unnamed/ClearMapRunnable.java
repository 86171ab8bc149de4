/*
 * Switches MapActivity into riding mode when run: it clears everything drawn on the AMap, hides
 * the portrait and search views, then has the float fragment start riding with the stored order id
 * and bike code.
 */
package unnamed;

import android.view.View;

import com.welvanex.maplibrary.ui.activity.MapActivity;

public class ClearMapRunnable implements Runnable {
    final MapActivity activity;
    final String orderId;
    final String bikeCode;

    public ClearMapRunnable(MapActivity mapActivity, String orderId, String bikeCode) {
        this.activity = mapActivity;
        this.orderId = orderId;
        this.bikeCode = bikeCode;
    }

    @Override
    public void run() {
        MapActivity.getAMap(this.activity).clear();
        this.activity.portraitView.setVisibility(View.GONE);
        this.activity.searchView.setVisibility(View.GONE);
        this.activity.floatFragment.startRiding(this.orderId, this.bikeCode);
    }
}
