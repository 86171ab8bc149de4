/*
 * Runs one Alipay payment. run() calls PayTask.payV2 with the order string for the given activity.
 * It hands the returned result map to an AlipayResultAction on the Android main thread, which
 * reports to the manager's callback.
 */
package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.welvanex.paylibrary.controller.AlipayManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AlipayPayTask implements Runnable {

    final AlipayManager alipayManager;
    final Activity activity;
    final String orderString;

    public AlipayPayTask(AlipayManager alipayManager, Activity activity, String orderString) {
        this.alipayManager = alipayManager;
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 is evaluated inside run(), before observeOn, so only the delivery of its result
        // moves to the main thread.
        Observable.just(alipay.payV2(orderString, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlipayResultAction(this));
    }
}
