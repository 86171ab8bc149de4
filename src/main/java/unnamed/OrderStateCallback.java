/*
 * Passes a successful order state response straight to MapActivity.handleOrderState. A failure is
 * dropped without any message to the user.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;

public class OrderStateCallback extends ResultSubscriber<OrderStateBean> {
    final MapActivity activity;

    public OrderStateCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onSuccess(OrderStateBean data) {
        this.activity.handleOrderState(data);
    }

    @Override
    public void onFailure(String msg) {
    }
}
