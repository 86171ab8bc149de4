/*
 * Starts walking navigation from the adapter's current location to a bike's coordinates when the
 * navigation button is tapped, passing the bike along; context and start point are read from the
 * adapter at click time.
 */
package unnamed;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.ui.activity.WalkRouteNaviActivity;

class BikeNaviClickListener implements View.OnClickListener {
    final BikeDetailPagerAdapter adapter;
    final NaviLatLng destination;
    final Mobile mobile;

    BikeNaviClickListener(BikeDetailPagerAdapter adapter, NaviLatLng destination, Mobile mobile) {
        this.adapter = adapter;
        this.destination = destination;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        WalkRouteNaviActivity.startWalk(adapter.context, adapter.currentLocation, destination, mobile);
    }
}
