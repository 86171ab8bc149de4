package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

/**
 * Posted on the fragment's ivClear. Opens payment for the captured order state after converting it
 * with RouteFinishMapper.
 */
class PayOrderTask implements Runnable {
    final OrderStateCallback2 callback;
    final OrderStateBean orderState;
    PayOrderTask(OrderStateCallback2 callback, OrderStateBean orderState) {
        this.callback = callback;
        this.orderState = orderState;
    }

    @Override
    public void run() {
        OrderPayActivity.start(callback.parent.fragment.getActivity(), RouteFinishMapper.getInstance().convertOrderState(orderState));
    }
}
