/*
 * Runnable that finishes the OpenBikeResureActivity it was built with each time it runs, for
 * places where closing the screen has to be posted.
 */
package unnamed;

import com.welvanex.maplibrary.ui.activity.OpenBikeResureActivity;

public class FinishRunnable implements Runnable {
    final OpenBikeResureActivity activity;

    public FinishRunnable(OpenBikeResureActivity openBikeResureActivity) {
        this.activity = openBikeResureActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
