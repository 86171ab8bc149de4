/*
 * Dialog button handler that retries the unlock by asking the activity's presenter to unlock its
 * bikeBean's bike code, so bikeBean must already be set.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.ui.activity.OpenBikeResureActivity;

public class OpenBikeRetryListener implements DialogInterface.OnClickListener {
    final OpenBikeResureActivity activity;

    public OpenBikeRetryListener(OpenBikeResureActivity openBikeResureActivity) {
        this.activity = openBikeResureActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.presenter.unlock(this.activity.bikeBean.getBikeCode());
    }
}
