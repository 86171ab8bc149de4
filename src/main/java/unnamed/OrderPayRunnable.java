/*
 * When run, opens OrderPayActivity from MapActivity with the stored order state converted by
 * RouteFinishMapper. The conversion happens at run time, not when the runnable is built.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;

public class OrderPayRunnable implements Runnable {
    final MapActivity activity;
    final OrderStateBean orderState;

    public OrderPayRunnable(MapActivity mapActivity, OrderStateBean orderStateBean) {
        this.activity = mapActivity;
        this.orderState = orderStateBean;
    }

    @Override
    public void run() {
        OrderPayActivity.start(this.activity, RouteFinishMapper.getInstance().convertOrderState(this.orderState));
    }
}
