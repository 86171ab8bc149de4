/*
 * Routes an order payment to Alipay or WeChat Pay through a singleton that holds the activity from
 * its first getInstance call.
 */
package unnamed;

import android.app.Activity;

import com.welvanex.paylibrary.controller.AlipayManager;

public class PayManager {

    private Activity activity;
    private static PayManager instance;

    private PayView payView;

    private PayManager(Activity activity) {
        this.activity = activity;
    }

    public PayManager(PayView payView) {
        this.payView = payView;
    }

    public static PayManager getInstance(Activity activity) {
        // Only the first call creates the instance, so its activity serves every later caller. The
        // public PayView constructor leaves activity null.
        if (instance == null) {
            synchronized (PayManager.class) {
                instance = new PayManager(activity);
            }
        }
        return instance;
    }

    public void pay(int orderType, OrderPayInfo orderInfo, AlipayManager.PayCallback callback) {
        // payType 1 (TYPE_TRIP) goes to AlipayManager with the callback. Any other value goes to
        // WechatPayManager, which takes no callback.
        if (orderInfo.getPayType() == OrderPayInfo.TYPE_TRIP) {
            AlipayManager.getInstance()
                    .pay(orderType, orderInfo, activity, callback);
        } else {
            WechatPayManager.getInstance()
                    .pay(orderInfo, orderType, activity);
        }
    }

}
