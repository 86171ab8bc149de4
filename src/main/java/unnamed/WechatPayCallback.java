/*
 * Handles the server's WeChat Pay prepay reply, using the activity its WechatPayManager last
 * stored. Mark 0 sends the payment request to WeChat, and mark 1 shows a payment-failed toast. Any
 * other mark means the order is already paid, so the activity finishes and a toast says so. A
 * request failure closes the loading indicator and shows the payment-failed toast.
 */
package unnamed;

import com.welvanex.paylibrary.BasePayActivity;
import com.welvanex.paylibrary.bean.PayBean;

class WechatPayCallback extends ResultSubscriber<PayBean> {

    final WechatPayManager manager;

    WechatPayCallback(WechatPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(PayBean bean) {
        if (bean.getMark() == 0) {
            manager.sendPayRequest(bean);
        } else {

            if (manager.activity instanceof BasePayActivity) {
                ((BasePayActivity) manager.activity).dismissLoading();
            }

            String toast = "";
            if (bean.getMark() == 1) {
                toast = "支付失败";
            } else {
                toast = "该订单已支付,请勿重复支付";
                manager.activity.finish();
            }
            ToastUtils.show(toast);

        }
    }

    @Override
    public void onFailure(String msg) {
        if (manager.activity instanceof BasePayActivity) {
            ((BasePayActivity) manager.activity).dismissLoading();
        }
        ToastUtils.show("支付失败");
    }
}
