/*
 * Handles the deposit state reply. State 2 queries the order state through the fragment's
 * presenter, with a DepositOrderStateCallback that keeps this object. Any other state opens the
 * deposit screen with the bean, and failures are toasted.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.DepositActivity;
import com.welvanex.baselibrary.common.bean.DepositStateBean;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

public class DepositCallback extends ResultSubscriber<DepositStateBean> {

    final MapFloatFragment fragment;

    public DepositCallback(MapFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DepositStateBean bean) {
        if (bean.getState() == 2) {
            fragment.mapPresenter.queryOrderState(new DepositOrderStateCallback(this));
        } else {
            DepositActivity.start(fragment.getActivity(), bean);
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(message);
    }
}
