package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

/**
 * Status 2 shows the has-order toast and opens payment 1000 ms later. Otherwise the real-name
 * certificate is checked. Failures are ignored.
 */
class OrderStateCheckCallback extends ResultSubscriber<OrderStateBean> {
    final DepositCheckCallback parent;

    OrderStateCheckCallback(DepositCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(OrderStateBean result) {
        if (result.getStatus() == 2) {
            ToastUtils.show(R.string.map_main_toast_hasorder);
            parent.fragment.ivClear.postDelayed(new PayOrderDelayTask(this, result), 1000);
        } else {
            MapFloatFragment.startCertificateCheck(parent.fragment);
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
