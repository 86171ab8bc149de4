/*
 * Checks the deposit state: any state other than 1 queries the order state with an
 * OrderStateCheckCallback linked back to this object, state 1 stops here, and failures are
 * toasted.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.DepositStateBean;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

public class DepositCheckCallback extends ResultSubscriber<DepositStateBean> {

    final MapFloatFragment fragment;

    public DepositCheckCallback(MapFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DepositStateBean bean) {
        if (bean.getState() != 1) {
            fragment.mapPresenter.queryOrderState(new OrderStateCheckCallback(this));
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(msg);
    }
}
