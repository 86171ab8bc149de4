/*
 * Ride page callbacks for pause start, refreshed order state and lock results.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OrderStateBean;

public interface RideView extends PageView {
    void showRideStart(OrderStateBean orderState);
    void showRideState(OrderStateBean orderState);
    void showLockResult(OrderStateBean orderState);
}
