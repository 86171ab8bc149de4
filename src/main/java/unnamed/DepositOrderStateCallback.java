/*
 * Result handler nested under a DepositCallback: it reads the order state and either moves toward
 * payment or continues the deposit flow with the certificate check. It reaches the
 * MapFloatFragment through the parent callback.
 */
package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

/**
 * Status 2 shows the has-order toast and opens payment 1000 ms later. Any other status checks
 * the real-name certificate. Failures are ignored.
 */
class DepositOrderStateCallback extends ResultSubscriber<OrderStateBean> {
    final DepositCallback parent;

    DepositOrderStateCallback(DepositCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(OrderStateBean result) {
        if (result.getStatus() == 2) {
            ToastUtils.show(R.string.map_main_toast_hasorder);
            // Posted on the fragment's ivClear view, so it runs on the main thread 1000 ms later;
            // PayOrderTask receives this callback and the order state.
            parent.fragment.ivClear.postDelayed(new PayOrderTask(this, result), 1000);
        } else {
            MapFloatFragment.startCertificateCheck(parent.fragment);
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
