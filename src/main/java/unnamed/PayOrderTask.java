/*
 * Runnable that opens the payment screen for an order state, reaching the fragment through the
 * DepositOrderStateCallback's parent and converting the state with RouteFinishMapper when it runs.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

class PayOrderTask implements Runnable {
    final DepositOrderStateCallback callback;
    final OrderStateBean orderState;
    PayOrderTask(DepositOrderStateCallback callback, OrderStateBean orderState) {
        this.callback = callback;
        this.orderState = orderState;
    }

    @Override
    public void run() {
        OrderPayActivity.start(callback.parent.fragment.getActivity(), RouteFinishMapper.getInstance().convertOrderState(orderState));
    }
}
