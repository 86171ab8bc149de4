/*
 * When run, asks the AMap of OrderResultActivity for a screenshot. It hands itself to a
 * MapScreenShotListener so the result reaches the activity and the stored callback, which may be
 * null.
 */
package unnamed;

import com.welvanex.maplibrary.ui.activity.OrderResultActivity;

public class MapScreenShotRunnable implements Runnable {
    final OrderResultActivity activity;
    final ResultSubscriber callback;

    public MapScreenShotRunnable(OrderResultActivity orderResultActivity, ResultSubscriber callback) {
        this.activity = orderResultActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        OrderResultActivity.getAMap(this.activity).getMapScreenShot(new MapScreenShotListener(this));
    }
}
