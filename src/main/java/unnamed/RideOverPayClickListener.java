/*
 * Dialog button handler on RideOverActivity that chooses the next screen by the route's price and
 * then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.activity.OrderResultActivity;
import com.welvanex.maplibrary.ui.activity.RideOverActivity;

public class RideOverPayClickListener implements DialogInterface.OnClickListener {
    final RideOverActivity activity;
    final RouteDetailBean route;

    public RideOverPayClickListener(RideOverActivity rideOverActivity, RouteDetailBean routeDetailBean) {
        this.activity = rideOverActivity;
        this.route = routeDetailBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A price of zero or less opens OrderResultActivity for the order id. For example, 0.0
        // goes to the result screen, while 1.5 goes to OrderPayActivity with the converted detail.
        if (this.route.getPrice() <= 0.0f) {
            OrderResultActivity.start(this.activity, this.route.getOrderId());
        } else {
            OrderPayActivity.start(this.activity, RouteFinishMapper.getInstance().convertDetail(this.route));
        }
        // Finish runs on both branches.
        this.activity.finish();
    }
}
