/*
 * Handles an order state response on MapActivity. A status of 2 shows the has-order toast and
 * posts an OrderPayTaskRunnable that opens payment. Any other status opens the user center scheme,
 * and a failure toasts its message.
 */
package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.MapActivity;

public class HasOrderStateCallback extends ResultSubscriber<OrderStateBean> {
    final MapActivity activity;

    public HasOrderStateCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onSuccess(OrderStateBean data) {
        if (data.getStatus() == 2) {
            this.activity.showToast(R.string.map_main_toast_hasorder);
            MapActivity.postRunnable(this.activity, new OrderPayTaskRunnable(this, data));
            // Returning here keeps status 2 from also opening the user center.
            return;
        }
        HelpUtils.openScheme(AppConstants.userCenterScheme);
    }

    @Override
    public void onFailure(String msg) {
        this.activity.showToastMessage(msg);
    }
}
