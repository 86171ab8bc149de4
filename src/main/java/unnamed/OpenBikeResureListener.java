/*
 * Reacts to the unlock result on OpenBikeResureActivity. Result 1 hides loading, shows the success
 * page, and closes the activity one second later through FinishDelayRunnable. Any other result
 * shows the unlock-failed state.
 */
package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.receiver.OpenBikeReceiver;
import com.welvanex.maplibrary.ui.activity.OpenBikeResureActivity;

public class OpenBikeResureListener implements OpenBikeReceiver.OnBikeOpenedListener {
    final OpenBikeResureActivity activity;

    public OpenBikeResureListener(OpenBikeResureActivity openBikeResureActivity) {
        this.activity = openBikeResureActivity;
    }

    @Override
    public void onBikeOpened(int result, ConfirmOpenBikeBean data) {
        if (result == 1) {
            this.activity.dismissLoading();
            this.activity.showPage(R.string.map_bike_open_success, R.drawable.ic_big_correct);
            // View.postDelayed runs the close on the UI thread after 1000 ms.
            this.activity.tvOpenBikeTip.postDelayed(new FinishDelayRunnable(this), 1000L);
            return;
        }
        this.activity.showUnlockFailed();
    }
}
