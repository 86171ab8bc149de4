/*
 * Dialog button handler in ride navigation. It opens OrderPayActivity with the route detail
 * converted by RouteFinishMapper, then finishes the navigation activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.activity.RideRouteNaviActivity;

public class RideNaviPayClickListener implements DialogInterface.OnClickListener {
    final RideRouteNaviActivity activity;
    final RouteDetailBean route;

    public RideNaviPayClickListener(RideRouteNaviActivity rideRouteNaviActivity, RouteDetailBean routeDetailBean) {
        this.activity = rideRouteNaviActivity;
        this.route = routeDetailBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no price check here, unlike RideOverPayClickListener, so a zero-price route
        // also goes to the payment screen.
        OrderPayActivity.start(this.activity, RouteFinishMapper.getInstance().convertDetail(this.route));
        this.activity.finish();
    }
}
