/*
 * Runnable, posted 1000 ms after the has-order toast, that opens the payment screen from the
 * fragment reached through the callback chain, converting the stored order state when it runs.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

class PayOrderDelayTask implements Runnable {
    final OrderStateCheckCallback callback;
    final OrderStateBean orderState;
    PayOrderDelayTask(OrderStateCheckCallback callback, OrderStateBean orderState) {
        this.callback = callback;
        this.orderState = orderState;
    }

    @Override
    public void run() {
        OrderPayActivity.start(callback.parent.fragment.getActivity(), RouteFinishMapper.getInstance().convertOrderState(orderState));
    }
}
