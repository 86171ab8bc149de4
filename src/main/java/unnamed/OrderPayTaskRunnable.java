/*
 * Posted by HasOrderStateCallback for an order with status 2. It opens OrderPayActivity from the
 * callback's MapActivity with the order state converted by RouteFinishMapper.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;

class OrderPayTaskRunnable implements Runnable {
    final HasOrderStateCallback parent;
    final OrderStateBean orderState;

    OrderPayTaskRunnable(HasOrderStateCallback hasOrderStateCallback, OrderStateBean orderStateBean) {
        this.parent = hasOrderStateCallback;
        this.orderState = orderStateBean;
    }

    @Override
    public void run() {
        OrderPayActivity.start(this.parent.activity, RouteFinishMapper.getInstance().convertOrderState(this.orderState));
    }
}
