/*
 * Handles the server's reply to an Alipay order request. On success it closes the progress dialog,
 * and the reply's mark decides whether payment starts or a toast explains why not. On failure it
 * closes both loading indicators and shows a payment-failed toast.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.welvanex.paylibrary.BasePayActivity;
import com.welvanex.paylibrary.bean.PayBean;
import com.welvanex.paylibrary.controller.AlipayManager;

public class AlipayResultCallback extends ResultSubscriber<PayBean> {

    final AlipayManager alipayManager;
    final ProgressDialog progressDialog;
    final Activity activity;

    public AlipayResultCallback(AlipayManager alipayManager, ProgressDialog progressDialog, Activity activity) {
        this.alipayManager = alipayManager;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayBean result) {
        progressDialog.dismiss();
        // Mark 0 starts the Alipay payment with the reply's full string. Mark 1 means the payment
        // failed. Any other mark means the order is already paid.
        if (result.getMark() == 0) {
            AlipayManager.startPayment(alipayManager, activity, result.getFullString());
        } else {
            if (activity instanceof BasePayActivity) {
                ((BasePayActivity)activity).dismissLoading();
            }
            String toast = "";
            if (result.getMark() == 1) {
                toast = "支付失败";
            } else {
                toast = "该订单已支付,请勿重复支付";
                // The activity is finished only in the already-paid case, and the toast still
                // shows afterwards.
                activity.finish();
            }
            ToastUtils.show(toast);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (activity instanceof BasePayActivity) {
            ((BasePayActivity)activity).dismissLoading();
        }
        progressDialog.dismiss();
        ToastUtils.show("支付失败");
    }

}
